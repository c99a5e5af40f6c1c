/*
 * Checks the change-password screen opened from the profile. Empty fields and a confirmation that
 * does not match are refused with a toast before any dialog appears. Once the confirmation
 * matches, the server's success dialog is shown, and its OK button closes the screen.
 */
package com.torrato.songqi.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.torrato.songqi.common.custom.alert.InfoAlertDialog;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.user.AccountTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ChangePasswordActivityTest extends AccountTestBase {

    /** Empty or unequal fields are refused on the device; a change sent shows the server's message. */
    @Test
    public void passwordChangeShowsTheServersMessageAndGoesBack() {
        // The profile row at position 3 is the one this test expects to lead to the
        // change-password screen.
        Activity change = open(profile(), 3);
        click(change, R.id.btnConfirm);
        assertEquals("请输入当前密码！", lastToast());
        type(change, R.id.txtCurrentPass, "123456");
        type(change, R.id.txtNewPass, "654321");
        // The confirmation differs from the new password only by two swapped digits, so nothing
        // but the equality check can refuse it.
        type(change, R.id.txtConfirmPass, "654312");
        click(change, R.id.btnConfirm);
        assertEquals("两次输入的密码不一致！", lastToast());
        // After a mismatch the focus is moved to the confirmation field, so the user can retype it
        // directly.
        assertTrue(change.findViewById(R.id.txtConfirmPass).isFocused());
        // No dialog has appeared yet, so neither refusal reached the point where the success
        // dialog would be shown.
        assertNull(ShadowDialog.getLatestDialog());
        type(change, R.id.txtConfirmPass, "654321");
        click(change, R.id.btnConfirm);
        Dialog done = dialog(InfoAlertDialog.class);
        assertEquals("密码修改成功", text(done.getWindow().getDecorView(), R.id.lblContent));
        done.findViewById(R.id.btnOk).performClick();
        assertTrue(change.isFinishing());
    }
}
