/*
 * Checks what the start screen does. An outdated app version leads to the update dialog, whose
 * confirm opens the download and closes the start screen. A logged-in account is routed by its
 * review status and deposit to the home, payment, in-review or authentication screen, both right
 * after login and when the app restarts with the saved session.
 */
package com.torrato.songqi.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.custom.alert.VersionUpdateDialog;
import com.torrato.songqi.deliver.activity.home.MainActivity;
import com.torrato.songqi.deliver.activity.user.AuthenticationActivity;
import com.torrato.songqi.deliver.activity.user.InReviewAccountActivity;
import com.torrato.songqi.deliver.activity.user.LoginActivity;
import com.torrato.songqi.deliver.activity.user.UserTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartActivityTest extends UserTestBase {

    @Test
    public void outdatedAppIsSentToTheUpdate() throws Exception {
        // Raising the server's version code above the app's is what makes the start screen treat
        // the app as outdated.
        server.state.getJSONObject("version").put("version_code", 2);
        Activity start = launch();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        Intent update = shadowOf(start).getNextStartedActivity();
        // The update intent carries the download address as its data.
        assertEquals("https://download.example.com/deliver.apk", update.getDataString());
        assertTrue(start.isFinishing());
    }

    /** Login, and the start with the saved session, route each review status and deposit alike. */
    @Test
    public void loginAndRestartRouteByReviewStatusAndDeposit() {
        // Each pair holds an account and the screen it must land on: approved, in review without
        // deposit, in review, or not yet authenticated.
        Object[][] routes = {{"13800000001", MainActivity.class}, {"13800000010", PaymentSelectActivity.class},
                {"13800000011", InReviewAccountActivity.class}, {"13800000012", AuthenticationActivity.class}};
        for (Object[] route : routes) {
            // Both paths, login and start-up with the saved session, must reach the same screen.
            assertEquals(route[1], logIn((LoginActivity) openApp(), (String) route[0]).getClass());
            assertEquals(route[1], openApp().getClass());
            // Clearing the saved profile makes the next openApp show the login screen again; the
            // cast to LoginActivity relies on this.
            GlobalInfo.getInstance().getMemberInfo().saveProfile(null);
        }
    }
}
