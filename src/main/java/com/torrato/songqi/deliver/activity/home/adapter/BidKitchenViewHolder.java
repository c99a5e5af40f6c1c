/*
 * Extends the general kitchen row holder with bid, contact-customer and show-route buttons that
 * all report to one shared click listener. Each button is tagged with the row's adapter position.
 * The listener can then tell the row from the tag and the action from the button that was clicked.
 */
package com.torrato.songqi.deliver.activity.home.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.OrderStruct;

public class BidKitchenViewHolder extends GeneralKitchenViewHolder {

    public Button btnBidOrder;
    public Button btnContactCustomer;
    public Button btnShowRoute;

    public BidKitchenViewHolder(@NonNull View itemView) {
        super(itemView);
        btnBidOrder = itemView.findViewById(R.id.btnBidOrder);
        btnContactCustomer = itemView.findViewById(R.id.btnContactCustomer);
        btnShowRoute = itemView.findViewById(R.id.btnShowRoute);
    }

    @Override
    public void initValue(OrderStruct info, int position, View.OnClickListener listener) {
        // The inherited row fields are filled first, using the one-argument initValue, and the
        // position and listener only matter for the three buttons.
        super.initValue(info);
        btnBidOrder.setOnClickListener(listener);
        btnBidOrder.setTag(position);
        btnContactCustomer.setOnClickListener(listener);
        btnContactCustomer.setTag(position);
        btnShowRoute.setOnClickListener(listener);
        btnShowRoute.setTag(position);
    }

}
