/*
 * Shows a fixed update prompt from its layout, with one confirm button. The public
 * showDialog(Activity, OkActionCallback) builds the dialog and passes it to the private
 * showDialog(Dialog) overload. Java picks that overload because the argument is a Dialog, not an
 * Activity. Confirm runs the callback and then dismisses.
 */
package com.torrato.songqi.deliver.activity.custom.alert;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.torrato.songqi.common.service.callback.OkActionCallback;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;

public class VersionUpdateDialog extends Dialog implements View.OnClickListener{

    private final OkActionCallback okAction;

    public static void showDialog(Activity activity, OkActionCallback action){
        VersionUpdateDialog dialog = new VersionUpdateDialog(activity,action);
        VersionUpdateDialog.showDialog(dialog);
    }

    private static void showDialog(Dialog dialog) {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public VersionUpdateDialog(final Activity activity, final OkActionCallback okAction) {
        super(activity);
        Utils.hideKeyboard(activity);
        this.okAction = okAction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_version_update);
        Button btn1 = (Button)this.findViewById(R.id.btnConfirm);
        btn1.setOnClickListener(this);


        // Outside taps are ignored, so the prompt closes through the confirm button or the back
        // key, and only the button runs the callback.
        setCanceledOnTouchOutside(false);
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btnConfirm)
        {
            if(this.okAction!=null)
                this.okAction.okAction();
        }

        this.dismiss();
    }
}
