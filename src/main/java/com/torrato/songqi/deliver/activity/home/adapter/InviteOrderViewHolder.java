/*
 * Adds accept and decline buttons to a gas-order row, tagging both with the row position so the
 * adapter's onClick routes them to processAccept or processDecline.
 */
package com.torrato.songqi.deliver.activity.home.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.OrderStruct;

public class InviteOrderViewHolder extends GeneralOrderViewHolder {

    public Button btnAccept;
    public Button btnDecline;

    public InviteOrderViewHolder(@NonNull View itemView) {
        super(itemView);
        btnAccept = itemView.findViewById(R.id.btnAccept);
        btnDecline = itemView.findViewById(R.id.btnDecline);
    }

    @Override
    public void initValue(OrderStruct order, int position, View.OnClickListener listener) {
        // Uses the data-only fill, so the cylinders label stays hidden and the type and phone
        // labels get no listener in this row.
        super.initValue(order);
        btnAccept.setOnClickListener(listener);
        btnAccept.setTag(position);
        btnDecline.setOnClickListener(listener);
        btnDecline.setTag(position);
    }
}
