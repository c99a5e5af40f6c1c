/*
 * Logs in with a phone number the server doesn't know, then expects the server's message as a
 * toast and the login screen still open.
 */
package com.torrato.songqi.deliver.activity.user;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.torrato.songqi.deliver.R;

import org.junit.Test;

public class LoginActivityTest extends UserTestBase {

    @Test
    public void unknownPhoneGetsTheServersMessage() {
        Activity login = openApp();
        type(login, R.id.txtPhone, "13800000018");
        type(login, R.id.txtPassword, "123456");
        click(login, R.id.btnLogin);
        // The message comes back in the server's answer, so the test waits for it rather than
        // asserting it at once.
        waitFor(() -> "该手机号还没有注册".equals(lastToast()));
        assertFalse(login.isFinishing());
    }
}
