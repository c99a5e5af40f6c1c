/*
 * Shows a read-only list of the cylinder codes attached to an order. showAlert keeps the caller's
 * list and shows the dialog. onCreate relabels the single button as a close button, sets the title
 * and binds a RecyclerView to the inner adapter. The adapter keeps no data of its own: it reads
 * the outer arrCylinderInfos on every count and bind, so it works on the same list object the
 * caller passed in. A click on the button closes the dialog.
 */
package com.torrato.songqi.deliver.activity.custom.alert;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.torrato.songqi.common.custom.WrapContentLinearLayoutManager;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.OrderCylinderStruct;

import java.util.ArrayList;

public class OrderCylinderListDialog extends Dialog implements View.OnClickListener{

    private RecyclerView listview;
    /**
     * Stored by reference and must not be null, because getItemCount calls size() on it once the
     * RecyclerView lays out; an empty list just shows no rows.
     */
    private ArrayList<OrderCylinderStruct> arrCylinderInfos;

    public static void showAlert(Activity activity, final ArrayList<OrderCylinderStruct> arrInfo){
        OrderCylinderListDialog dialog = new OrderCylinderListDialog(activity,arrInfo);
        OrderCylinderListDialog.showDialog(dialog);
    }

    private static void showDialog(Dialog dialog) {
        // Clearing the window background lets the layout's own drawable define the dialog's look
        // instead of the default window frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public OrderCylinderListDialog(final Activity activity, final ArrayList<OrderCylinderStruct> arrInfo) {
        super(activity);
        Utils.hideKeyboard(activity);
        this.arrCylinderInfos = arrInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cylinder_list);
        Button btn = (Button)this.findViewById(R.id.btnOk);
        btn.setOnClickListener(this);
        // onClick dismisses for any view, so this button only ever closes the dialog.
        btn.setText("关闭");
        ((TextView)this.findViewById(R.id.lblTitle)).setText("钢瓶信息");

        this.listview = this.findViewById(R.id.listview);
        this.listview.setItemAnimator(new DefaultItemAnimator());
        this.listview.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        this.listview.setLayoutManager(layoutManager);
        this.listview.setAdapter(new CylinderCodesAdapter());
        this.listview.getAdapter().notifyDataSetChanged();


        // Unlike the input dialogs, a tap outside closes this one, since nothing entered here
        // would be lost.
        setCanceledOnTouchOutside(true);

    }


    @Override
    public void onClick(View v) {
        this.dismiss();
    }

    /**
     * A non-static inner class, so it can read arrCylinderInfos of the enclosing dialog directly;
     * it produces one row per list entry.
     */
    class CylinderCodesAdapter extends RecyclerView.Adapter<CylinderCodesAdapter.ViewHolder>
    {
        class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView lblCylinderCode;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                this.lblCylinderCode = itemView.findViewById(R.id.lblCylinderCode);
            }
        }

        @NonNull
        @Override
        public CylinderCodesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_cylinder_code, parent, false);
            CylinderCodesAdapter.ViewHolder viewHolder = new CylinderCodesAdapter.ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull CylinderCodesAdapter.ViewHolder holder, int position) {
            // position runs from 0 to getItemCount()-1, so a list of three entries binds rows 0, 1
            // and 2, each taken from the list as it is at bind time.
            OrderCylinderStruct info = arrCylinderInfos.get(position);
            // String concatenation turns a null cylinder_code into the text "null" rather than
            // throwing.
            holder.lblCylinderCode.setText("钢瓶码: "+info.cylinder_code);
        }

        @Override
        public int getItemCount() {
            return arrCylinderInfos.size();
        }


    }
}
