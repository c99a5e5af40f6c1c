/*
 * Turns messages into long toasts through Utils.showLongToast, with one exception: the server
 * error for a login on another device. For that error it resets the deliverer's online status and
 * shows an error dialog, and tapping OK logs the user out. The warning, server and test paths drop
 * a null message and show nothing.
 */
package com.torrato.songqi.common.utils;

import android.app.Activity;
import android.content.Context;

import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.contants.ErrorCode;
import com.torrato.songqi.common.custom.alert.InfoAlertDialog;
import com.torrato.songqi.common.service.callback.OkActionCallback;

public class MessageDialog {

    public static void showWarningAlert(Context context, String message) {
        if (message == null) {
            return;
        }

        Utils.showLongToast(context, message);
    }


    public static void showServerAlert(final Activity activity, final int errorcode, String message) {
        if (activity == null) {
            return;
        }

        // This branch returns without a toast, so the dialog is the only feedback. online_status
        // is zeroed before the dialog, so it is already 0 whether or not OK is ever tapped.
        if (errorcode == ErrorCode.ERR_USER_LOGINED_ANOTHER_DEVICE.getValue()) {

            GlobalInfo.getInstance().getDeliverInfo().online_status = 0;
            InfoAlertDialog.showErrorAlert(activity, message, new OkActionCallback() {

                @Override
                public void okAction() {
                    // Logout happens only from the OK action, not when the dialog first appears.
                    GlobalInfo.getInstance().processLogout(activity, true);
                }
            });
            return;
        } else {
            // A network error replaces any server text, including null, with a fixed message, so
            // the null check below never hides it.
            if (errorcode == ErrorCode.ERR_NETWORK_ERROR.getValue()) {
                message = "无法链接到服务器，请稍后再链接";
            }
            if (message == null) {
                return;
            }
        }

        Utils.showLongToast(activity, message);
    }


    /**
     * Unlike the other methods, this one has no null check, so the message goes straight to the
     * toast helper.
     */
    public static void showInforAlert(Activity activity, String message) {
        Utils.showLongToast(activity, message);
    }


    public static void showTestMessage(Context context, String message) {
        if (message == null) {
            return;
        }
        Utils.showLongToast(context, message);
    }
}
