/*
 * Collects a gas unit price in a modal dialog and hands it to the caller. showAlert builds the
 * dialog and shows it. onCreate runs on that first show: it inflates the layout, fills the station
 * field from the deliverer info in GlobalInfo and sets up the price field. onClick checks the
 * price on OK and passes it to the callback, then dismisses the dialog unless the check failed.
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

import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.UIMaker;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;

public class GasPriceDialog extends Dialog implements View.OnClickListener{

    private EditText txtGasStation;
    /**
     * Called only with a price that passed the checks in onClick; if it is null, OK just closes
     * the dialog.
     */
    private final ObjectCallback okAction;
    private EditText txtPrice;

    public static void showAlert(Activity activity,final ObjectCallback action){
        GasPriceDialog dialog = new GasPriceDialog(activity,action);
        GasPriceDialog.showDialog(dialog);
    }

    private static void showDialog(GasPriceDialog dialog) {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // This has to come after show(), because txtPrice is assigned in onCreate, which show()
        // runs the first time; before that the field is still null.
        dialog.txtPrice.requestFocus();
    }

    public GasPriceDialog(final Activity activity, final ObjectCallback okAction) {
        super(activity);
        Utils.hideKeyboard(activity);
        this.okAction = okAction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, or the window refuses the feature request.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_gas_price);
        Button btn1 = (Button)this.findViewById(R.id.btnOk);
        btn1.setOnClickListener(this);

        btn1 = (Button)this.findViewById(R.id.btnCancel);
        btn1.setOnClickListener(this);

        this.txtGasStation = this.findViewById(R.id.txtGasStation);
        this.txtGasStation.setText(GlobalInfo.getInstance().getDeliverInfo().station_name);

        this.txtPrice = (EditText)this.findViewById(R.id.txtPrice);
        UIMaker.initNumberDecimalInput(this.txtPrice);

        // Outside taps are ignored, so the dialog closes only through a button or the back key.
        setCanceledOnTouchOutside(false);

    }



    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btnOk)
        {
            if(this.txtPrice.getText().toString().length()<1)
            {
                MessageDialog.showWarningAlert(this.getContext(),"请输入修改单价");
                return;
            }
            double dVal = Utils.getSafeDouble(this.txtPrice.getText().toString());
            // Values under 1.0 get the same warning as an empty field: "0.5" parses to 0.5 and is
            // refused, while "1" parses to 1.0 and goes through.
            if(dVal<1.0)
            {
                MessageDialog.showWarningAlert(this.getContext(),"请输入修改单价");
                return;
            }

            if(this.okAction!=null)
                this.okAction.complete(0,dVal);
        }
        // Reached by Cancel and by a valid OK; the early returns above keep the dialog open so the
        // price can be corrected.
        this.dismiss();
    }

}
