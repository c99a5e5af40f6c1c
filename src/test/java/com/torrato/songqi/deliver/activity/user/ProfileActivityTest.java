/*
 * Covers member 50's profile: its header fields, the screen each of the first five rows opens, and
 * two ways of being logged out. One logout goes through the logout row; the other follows a token
 * replaced on the server. assertLoggedOutTo checks both, expecting LoginActivity started with
 * FLAG_ACTIVITY_CLEAR_TASK, the login state cleared and the member's socket closed.
 */
package com.torrato.songqi.deliver.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.activity.ChangePasswordActivity;
import com.torrato.songqi.common.custom.alert.ConfirmAlertDialog;
import com.torrato.songqi.common.custom.alert.InfoAlertDialog;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.home.CylinderIOHistoryActivity;
import com.torrato.songqi.deliver.activity.manage.DeliverManageActivity;
import com.torrato.songqi.deliver.activity.manage.GasBoxManageActivity;
import com.torrato.songqi.deliver.activity.manage.GasShopManageActivity;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Test;

public class ProfileActivityTest extends AccountTestBase {

    @Test
    public void profileShowsTheMemberOpensEachAreaAndLogsOutToLoginAlone() {
        Activity profile = profile();
        // The header views are looked up through the window's decor view.
        View header = profile.getWindow().getDecorView();
        assertEquals("周师傅", text(header, R.id.lblName));
        assertEquals(3, ((MaterialRatingBar) profile.findViewById(R.id.ratingBar)).getRating(), 0);
        assertEquals("13800000050", text(header, R.id.lblPhone));
        assertEquals("京E56789", text(header, R.id.lblCarNumber));
        assertEquals("外部人员", text(header, R.id.lblAddress));
        Class<?>[] screens = {GasBoxManageActivity.class, DeliverManageActivity.class, GasShopManageActivity.class,
                ChangePasswordActivity.class, CylinderIOHistoryActivity.class};
        // Rows 0 to 4 each open the screen at the same index in screens, and every open starts
        // from the same profile.
        for (int row = 0; row < screens.length; row++) {
            assertEquals(screens[row], open(profile, row).getClass());
        }
        // Row 5 holds the logout button instead of opening a screen.
        item(profile.findViewById(R.id.listview), 5).findViewById(R.id.btnLogout).performClick();
        dialog(ConfirmAlertDialog.class).findViewById(R.id.btnOk).performClick();
        assertLoggedOutTo(profile);
    }

    /** A call made with a token that a login elsewhere replaced logs out, once the user reads why. */
    @Test
    public void loginOnAnotherDeviceLogsOutAtTheNextCall() throws Exception {
        Activity profile = profile();
        // Replacing the stored token leaves the app's token stale, so the next call, made by the
        // screen behind row 0, is refused.
        server.find("members", "member_id", 50).put("token", "another-device");
        Activity manage = open(profile, 0);
        // Logout happens only after the dialog's OK is pressed.
        dialog(InfoAlertDialog.class).findViewById(R.id.btnOk).performClick();
        assertLoggedOutTo(manage);
    }

    private static void assertLoggedOutTo(Activity from) {
        Intent login = shadowOf(from).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Masking the flags checks that CLEAR_TASK is set whatever other flags come with it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertFalse(GlobalInfo.getInstance().isLoggedIn());
        // The socket closes some time after logout, so the test waits for it.
        waitFor(() -> !server.isConnected(50));
    }
}
