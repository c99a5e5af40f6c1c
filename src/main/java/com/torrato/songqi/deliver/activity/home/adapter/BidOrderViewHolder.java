/*
 * Extends the general order row holder with bid, contact-customer and show-route buttons that
 * share one click listener passed in by the adapter. Each button is tagged with the row position.
 * The listener can then read the tapped row from the tag and the action from the button itself.
 */
package com.torrato.songqi.deliver.activity.home.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.OrderStruct;

public class BidOrderViewHolder extends GeneralOrderViewHolder {

    public Button btnBidOrder;
    public Button btnContactCustomer;
    public Button btnShowRoute;

    public BidOrderViewHolder(@NonNull View itemView) {
        super(itemView);
        btnBidOrder = itemView.findViewById(R.id.btnBidOrder);
        btnContactCustomer = itemView.findViewById(R.id.btnContactCustomer);
        btnShowRoute = itemView.findViewById(R.id.btnShowRoute);
    }

    @Override
    public void initValue(OrderStruct info, int position, View.OnClickListener listener) {
        // Fills the inherited order fields first; only the buttons need the position and listener.
        super.initValue(info);
        btnBidOrder.setOnClickListener(listener);
        btnBidOrder.setTag(position);
        btnContactCustomer.setOnClickListener(listener);
        btnContactCustomer.setTag(position);
        btnShowRoute.setOnClickListener(listener);
        btnShowRoute.setTag(position);
    }

}
