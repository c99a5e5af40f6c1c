package com.torrato.songqi.deliver.activity.user;

import android.app.Activity;
import android.widget.TextView;

import com.torrato.songqi.AppTestBase;

/** What the sign-in and sign-up jobs share: the app's start, and typing into a field. */
public abstract class UserTestBase extends AppTestBase {

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
