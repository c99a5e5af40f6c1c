/*
 * Prompts for a phone-number account, checks its format and hands the text to the caller's
 * InputActionCallback. showTransferDialog builds and shows the dialog. onCreate wires both buttons
 * and the input field. onClick checks the number on OK: a failed check keeps the dialog open,
 * while Cancel or a valid OK dismisses it.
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
import android.widget.EditText;

import com.torrato.songqi.common.service.callback.InputActionCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.UIMaker;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.common.utils.ValidatorUtils;
import com.torrato.songqi.deliver.R;

public class OrderTransferDialog extends Dialog implements View.OnClickListener{

    private final InputActionCallback okAction;
    private EditText txtCode;

    public static void showTransferDialog(Activity activity, InputActionCallback action){
        OrderTransferDialog dialog = new OrderTransferDialog(activity,action);
        OrderTransferDialog.showDialog(dialog);
    }

    private static void showDialog(OrderTransferDialog dialog) {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Focus is requested again after show(), because txtCode only exists once onCreate has run
        // inside show().
        dialog.txtCode.requestFocus();
    }


    public OrderTransferDialog(final Activity activity, final InputActionCallback okAction ) {
        super(activity);
        Utils.hideKeyboard(activity);
        this.okAction = okAction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_order_transfer);
        Button btn1 = (Button)this.findViewById(R.id.btnOk);
        btn1.setOnClickListener(this);

        btn1 = (Button)this.findViewById(R.id.btnCancel);
        btn1.setOnClickListener(this);

        this.txtCode = this.findViewById(R.id.txtCode);
        UIMaker.initPhoneField(this.txtCode,"输入其他送气员账号");

        // Outside taps are ignored, so a half-typed number is not dropped by a stray touch.
        setCanceledOnTouchOutside(false);
        this.txtCode.requestFocus();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btnOk)
        {
            String phone = this.txtCode.getText().toString();

            // Only text that ValidatorUtils.isPhone accepts reaches the callback; otherwise a
            // warning appears and the return keeps the dialog open for correction.
            if(!ValidatorUtils.isPhone(phone))
            {
                MessageDialog.showWarningAlert(this.getContext(),"位数错误，请输入正确的手机号码");
                return;
            }

            // The callback receives exactly the string that passed the check, untrimmed and
            // unchanged.
            if(this.okAction!=null)
                this.okAction.okAction(phone);
        }
        this.dismiss();
    }


}
