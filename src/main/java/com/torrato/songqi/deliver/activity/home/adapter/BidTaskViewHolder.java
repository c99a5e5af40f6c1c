/*
 * Extends the general task row holder with bid, contact-customer and show-route buttons, all wired
 * to one click listener supplied on each bind. Every button is tagged with the row position. The
 * listener can then find the tapped task through the tag and the action through the button.
 */
package com.torrato.songqi.deliver.activity.home.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.TaskStruct;

public class BidTaskViewHolder extends GeneralTaskViewHolder {

    public Button btnBidOrder;
    public Button btnContactCustomer;
    public Button btnShowRoute;

    public BidTaskViewHolder(@NonNull View itemView) {
        super(itemView);
        btnBidOrder = itemView.findViewById(R.id.btnBidOrder);
        btnContactCustomer = itemView.findViewById(R.id.btnContactCustomer);
        btnShowRoute = itemView.findViewById(R.id.btnShowRoute);
    }

    public void initValue(TaskStruct info, int position, View.OnClickListener listener) {
        // Fills the inherited task fields before wiring the three buttons.
        super.initValue(info);
        btnBidOrder.setOnClickListener(listener);
        btnBidOrder.setTag(position);
        btnContactCustomer.setOnClickListener(listener);
        btnContactCustomer.setTag(position);
        btnShowRoute.setOnClickListener(listener);
        btnShowRoute.setTag(position);
    }

}
