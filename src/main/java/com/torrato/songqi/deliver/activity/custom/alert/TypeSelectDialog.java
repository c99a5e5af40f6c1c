/*
 * Offers a choice between two labelled options and returns the value attached to the chosen one.
 * The constructor takes a title and two label/value pairs. onCreate stores each value in its
 * button's tag, and onClick reads the tag of whichever button fired, so the callback gets the
 * value without knowing which button was pressed. showDeliverTypeDialog is a preset that uses the
 * integers 0 and 1.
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
import android.widget.TextView;

import com.torrato.songqi.common.service.callback.ObjectSelectCallback;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;

public class TypeSelectDialog extends Dialog implements View.OnClickListener{
    private final ObjectSelectCallback okAction;

    private final String title;

    private final String type1Label;
    /**
     * Can be any object, including null; it is handed back unchanged through the button tag.
     */
    private final Object objType1;

    private final String type2Label;
    private final Object objType2;


    public static void showDeliverTypeDialog(Activity activity, ObjectSelectCallback action){
        // The int literals are autoboxed to Integer, so the callback receives Integer 0 or Integer
        // 1 typed as Object.
        TypeSelectDialog dialog = new TypeSelectDialog(activity,"请选择申请类型","内部",0,"外部",1,action);
        TypeSelectDialog.showDialog(dialog);
    }

    private static void showDialog(Dialog dialog) {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public TypeSelectDialog(final Activity activity,final String title, final String type1Label,final Object objType1,final String type2Label,final Object objType2,final ObjectSelectCallback okAction) {
        super(activity);
        Utils.hideKeyboard(activity);
        this.okAction = okAction;
        this.title = title;
        this.type1Label = type1Label;
        this.objType1 = objType1;
        this.type2Label = type2Label;
        this.objType2 = objType2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_type_select);
        Button btn1 = (Button)this.findViewById(R.id.btnType1);
        btn1.setText(this.type1Label);
        btn1.setTag(this.objType1);
        btn1.setOnClickListener(this);

        btn1 = (Button)this.findViewById(R.id.btnType2);
        btn1.setText(this.type2Label);
        btn1.setTag(this.objType2);
        btn1.setOnClickListener(this);

        TextView lblTitle = this.findViewById(R.id.lblTitle);
        lblTitle.setText(this.title);

        // Outside taps are ignored and there is no cancel button, so the back key is the only way
        // to close without choosing, since cancelable keeps its default.
        setCanceledOnTouchOutside(false);
    }



    @Override
    public void onClick(View v) {
        // the clicked button's tag holds the selected type object
        if(this.okAction!=null)
            this.okAction.didSelected(v.getTag());
        // Dismissal comes after the callback, so the callback runs while the dialog is still
        // showing.
        this.dismiss();
    }
}
