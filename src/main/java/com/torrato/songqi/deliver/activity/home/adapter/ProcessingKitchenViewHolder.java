/*
 * Binds a kitchen row that is being processed, adding action buttons to GeneralKitchenViewHolder.
 * The constructor hides the task-complete, receive-cylinder and check-cylinder buttons. On bind,
 * the parent's one-argument initValue fills the shared fields, and then the other three buttons
 * are wired to a shared listener.
 */
package com.torrato.songqi.deliver.activity.home.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.OrderStruct;

public class ProcessingKitchenViewHolder extends GeneralKitchenViewHolder {

    public Button btnContactCustomer;
    public Button btnShowRoute;
    public Button btnReceiveCylinder;
    public Button btnCheckCylinder;
    public Button btnOrderTransfer;
    public Button btnTaskComplete;

    public ProcessingKitchenViewHolder(@NonNull View itemView) {
        super(itemView);
        btnContactCustomer = itemView.findViewById(R.id.btnContactCustomer);
        btnShowRoute = itemView.findViewById(R.id.btnShowRoute);
        btnReceiveCylinder = itemView.findViewById(R.id.btnReceiveCylinder);
        btnCheckCylinder = itemView.findViewById(R.id.btnCheckCylinder);
        btnOrderTransfer = itemView.findViewById(R.id.btnOrderTransfer);
        btnTaskComplete = itemView.findViewById(R.id.btnTaskComplete);

        // These three buttons stay hidden for the whole life of the holder, and initValue attaches
        // no listener to them.
        btnTaskComplete.setVisibility(View.GONE);
        btnReceiveCylinder.setVisibility(View.GONE);
        btnCheckCylinder.setVisibility(View.GONE);

    }

    @Override
    public void initValue(OrderStruct order, final int position, View.OnClickListener clickListener) {
        // Only the parent's one-argument form runs, so any wiring the parent's three-argument form
        // does is not applied to this row.
        super.initValue(order);

        btnContactCustomer.setOnClickListener(clickListener);
        btnContactCustomer.setTag(position);

        btnShowRoute.setOnClickListener(clickListener);
        btnShowRoute.setTag(position);

        // Tagging each button with the position lets the shared listener find this row's order.
        btnOrderTransfer.setOnClickListener(clickListener);
        btnOrderTransfer.setTag(position);


    }

}
