package com.torrato.songqi.deliver.activity.custom.alert;

import android.app.Activity;

import com.torrato.songqi.common.custom.alert.ConfirmAlertDialog;
import com.torrato.songqi.common.service.callback.OkActionCallback;

/**
 * Asks the deliverer to confirm that a cylinder taken from the station has been charged there.
 */
public class ChargeAlertDialog {

    public static void showChargeAlert(Activity activity, OkActionCallback okAction) {
        ConfirmAlertDialog.showConfirmAlert(activity, "充装确认", "确认该钢瓶已在本站充装并领取？", "确认", okAction);
    }
}
