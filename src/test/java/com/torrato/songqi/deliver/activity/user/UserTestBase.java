package com.torrato.songqi.deliver.activity.user;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.torrato.songqi.AppTestBase;
import com.torrato.songqi.common.activity.StartActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the sign-in and sign-up jobs share: the app's start, and typing into a field. */
public abstract class UserTestBase extends AppTestBase {

    /** The user allows what the screens ask for (else each asks with a screen of its own). */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Starts the app at its launcher activity and returns the screen the start leads to. */
    protected static Activity openApp() {
        return follow(Robolectric.buildActivity(StartActivity.class).setup().get());
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
