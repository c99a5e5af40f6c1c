/*
 * Checks the password reset against the server's SMS code. A changed code is refused and focus
 * moves to the code field; the real code then resets the password, and an alert closes the screen.
 */
package com.torrato.songqi.deliver.activity.user;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torrato.songqi.common.custom.alert.InfoAlertDialog;
import com.torrato.songqi.deliver.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ResetPasswordActivityTest extends UserTestBase {

    /** A wrong SMS code is refused and points at the code; the right one resets the password. */
    @Test
    public void resetTakesOnlyTheCodeSent() throws Exception {
        Activity login = openApp();
        click(login, R.id.btnForgot);
        Activity reset = follow(login);
        type(reset, R.id.txtPhone, "13800000011");
        click(reset, R.id.btnSendCode);
        waitFor(() -> !reset.findViewById(R.id.btnSendCode).isEnabled());
        String code = server.find("codes", "phone", "13800000011").getString("code");
        // Swapping the first digit between 1 and 2 guarantees a wrong code: 1234 becomes 2234, and
        // 5678 becomes 1678.
        type(reset, R.id.txtCode, (code.startsWith("1") ? "2" : "1") + code.substring(1));
        type(reset, R.id.txtPassword, "654321");
        click(reset, R.id.btnUpdate);
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertTrue(reset.findViewById(R.id.txtCode).isFocused());
        type(reset, R.id.txtCode, code);
        click(reset, R.id.btnUpdate);
        // A successful reset shows an InfoAlertDialog, and its OK button finishes the screen.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof InfoAlertDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(reset.isFinishing());
    }
}
