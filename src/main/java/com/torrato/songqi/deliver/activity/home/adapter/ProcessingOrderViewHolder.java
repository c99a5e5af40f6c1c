/*
 * Binds an order row that is being processed. The constructor finds six action buttons and hides
 * only the task-complete button. initValue fills the common fields through
 * GeneralOrderViewHolder's one-argument initValue, then attaches one shared listener to the five
 * remaining buttons and tags each with the row position.
 */
package com.torrato.songqi.deliver.activity.home.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.OrderStruct;

public class ProcessingOrderViewHolder extends GeneralOrderViewHolder {

    public Button btnContactCustomer;
    public Button btnShowRoute;
    public Button btnReceiveCylinder;
    public Button btnCheckCylinder;
    public Button btnOrderTransfer;
    public Button btnTaskComplete;

    public ProcessingOrderViewHolder(@NonNull View itemView) {
        super(itemView);
        btnContactCustomer = itemView.findViewById(R.id.btnContactCustomer);
        btnShowRoute = itemView.findViewById(R.id.btnShowRoute);
        btnReceiveCylinder = itemView.findViewById(R.id.btnReceiveCylinder);
        btnCheckCylinder = itemView.findViewById(R.id.btnCheckCylinder);
        btnOrderTransfer = itemView.findViewById(R.id.btnOrderTransfer);
        btnTaskComplete = itemView.findViewById(R.id.btnTaskComplete);

        // Task completion is not offered on order rows, so this button also gets no listener in
        // initValue.
        btnTaskComplete.setVisibility(View.GONE);

    }

    @Override
    public void initValue(OrderStruct order, final int position, View.OnClickListener clickListener) {
        // Calls only the one-argument parent form, so the listener wiring below is the only wiring
        // this row receives.
        super.initValue(order);

        btnContactCustomer.setOnClickListener(clickListener);
        btnContactCustomer.setTag(position);

        btnShowRoute.setOnClickListener(clickListener);
        btnShowRoute.setTag(position);

        // Unlike the kitchen holder, the receive and check cylinder buttons stay visible here and
        // are wired up.
        btnReceiveCylinder.setOnClickListener(clickListener);
        btnReceiveCylinder.setTag(position);

        btnCheckCylinder.setOnClickListener(clickListener);
        btnCheckCylinder.setTag(position);

        btnOrderTransfer.setOnClickListener(clickListener);
        btnOrderTransfer.setTag(position);


    }

}
