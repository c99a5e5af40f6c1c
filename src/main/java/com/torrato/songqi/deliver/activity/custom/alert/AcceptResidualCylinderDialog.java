/*
 * Takes the measured residual gas weight of a returned cylinder, shows its value at the cylinder's
 * per-kilogram price as the user types, and after a second confirmation posts the weight and value
 * to the server. onCreate adds a TextWatcher so every edit calls refreshCalculatedMoney, which
 * stores residualPrice and updates the label. onClick validates the text, asks ConfirmAlertDialog
 * for confirmation, then calls CommonService.acceptYsp50BoxFromCustomer. The dialog closes and
 * okAction is notified only when the reply code is 0.
 */
package com.torrato.songqi.deliver.activity.custom.alert;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torrato.songqi.common.custom.alert.ConfirmAlertDialog;
import com.torrato.songqi.common.service.CommonService;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.service.callback.OkActionCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.UIMaker;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.ScanCylinderStruct;

public class AcceptResidualCylinderDialog extends Dialog implements View.OnClickListener {
    private final Activity activity;
    private EditText txtAmount;
    /**
     * Equals the typed weight times unit_ysp50_remain_price. refreshCalculatedMoney keeps it
     * current, and it is the value posted to the server.
     */
    private double residualPrice;
    private final ObjectCallback okAction;
    private final ScanCylinderStruct cylinderInfo;
    private TextView lblRefundMoney;

    public static void showAlert(Activity parentActivity, ScanCylinderStruct cylinderInfo, ObjectCallback okAction) {
        showDialog(new AcceptResidualCylinderDialog(parentActivity, cylinderInfo, okAction));
    }

    private static void showDialog(AcceptResidualCylinderDialog dialog) {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // txtAmount is only assigned in onCreate, which runs inside show(), so focus is requested
        // afterwards.
        dialog.txtAmount.requestFocus();
    }

    public AcceptResidualCylinderDialog(Activity parentActivity, ScanCylinderStruct cylinderInfo, ObjectCallback okAction) {
        super(parentActivity);
        Utils.hideKeyboard(parentActivity);
        this.okAction = okAction;
        this.cylinderInfo = cylinderInfo;
        this.activity = parentActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_accept_residual_cylinder);

        Button btnOk = findViewById(R.id.btnOk);
        btnOk.setOnClickListener(this);

        Button btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        txtAmount = findViewById(R.id.txtAmount);
        txtAmount.setText("");
        // The field is cleared and limited to decimal-number input before the watcher is attached,
        // so setting the text here does not trigger a recalculation.
        UIMaker.initNumberDecimalInput(txtAmount);
        txtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshCalculatedMoney();
            }
        });

        TextView lblUnitPrice = findViewById(R.id.lblUnitPrice);
        String unitPrice = String.format("当前余气单价是<b><font color='#ff0000'>%s元</font>/kg</b>",
                Utils.formatterNumber.format(cylinderInfo.unit_ysp50_remain_price));
        lblUnitPrice.setText(Html.fromHtml(unitPrice));

        lblRefundMoney = findViewById(R.id.lblRefundMoney);
        // Called once so the amount label is filled in before any typing.
        refreshCalculatedMoney();

        // The user has to press a button; an outside touch does not close the dialog.
        setCanceledOnTouchOutside(false);
    }

    private void refreshCalculatedMoney() {
        // Parses the field with getSafeDouble and multiplies it by the unit price. For example,
        // 3.5 kg at 4 per kg gives 14.0.
        residualPrice = Utils.getSafeDouble(txtAmount.getText().toString()) * cylinderInfo.unit_ysp50_remain_price;
        lblRefundMoney.setText(String.format("余气金额 : %s元", Utils.formatterNumber.format(residualPrice)));
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden for either button before any alert appears.
        Utils.hideKeyboard(this);
        if (view.getId() == R.id.btnOk) {
            // Recomputed before validation so residualPrice matches the text being submitted.
            refreshCalculatedMoney();

            if (txtAmount.getText().toString().length() < 1) {
                MessageDialog.showWarningAlert(getContext(), "请输入真实余气重量");
                return;
            } else {
                double amount = Utils.getSafeDouble(txtAmount.getText().toString());
                // Weights of 20 or more are rejected, so 19.9 passes and 20 does not.
                if (amount >= 20) {
                    MessageDialog.showWarningAlert(getContext(), "余气重量不得超过20kg");
                    return;
                }

                //do confirm for post
                ConfirmAlertDialog.showConfirmAlertForResidual(activity, txtAmount.getText().toString(), new OkActionCallback() {
                    @Override
                    public void okAction() {
                        CommonService.acceptYsp50BoxFromCustomer(cylinderInfo.id, amount, residualPrice, cylinderInfo.processType, new ObjectCallback() {
                            @Override
                            public void complete(int code, Object message) {
                                if (code == 0) {
                                    // Closes the dialog before notifying the caller, and passes
                                    // the server's code and payload on unchanged.
                                    dismiss();
                                    if (okAction != null) {
                                        okAction.complete(code, message);
                                    }
                                } else {
                                    // On failure the dialog stays open so the weight can be
                                    // corrected. The message is cast to String for the server
                                    // alert.
                                    MessageDialog.showServerAlert(activity, code, (String) message);
                                }
                            }
                        });
                    }
                });
            }
        } else if (view.getId() == R.id.btnCancel) {
            dismiss();
        }
    }
}
