/*
 * Shows one kitchen-order row: the constructor looks up the labels and sets the fixed order-type
 * text, initValue(order) fills the rest from an OrderStruct, and the three-argument initValue also
 * makes the type and phone labels clickable, tagged with the row position for the adapter's
 * onClick.
 */
package com.torrato.songqi.deliver.activity.home.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.OrderStruct;

public class GeneralKitchenViewHolder extends RecyclerView.ViewHolder {

    public TextView lblOrderType;
    public TextView lblKitchenType;
    public TextView lblOrderTime;
    public TextView lblAddress;
    public TextView lblDistance;
    public TextView lblPhone;

    public GeneralKitchenViewHolder(@NonNull View itemView) {
        super(itemView);
        lblOrderType = itemView.findViewById(R.id.lblOrderType);
        lblKitchenType = itemView.findViewById(R.id.lblKitchenType);
        lblOrderTime = itemView.findViewById(R.id.lblOrderTime);
        lblAddress = itemView.findViewById(R.id.lblAddress);
        lblDistance = itemView.findViewById(R.id.lblDistance);
        lblPhone = itemView.findViewById(R.id.lblPhone);

        // Set once here because it is the same for every row, so rebinding a recycled holder need
        // not touch it.
        lblOrderType.setText("灶具\n订单");
    }

    /**
     * Fills data only and sets no listeners; subclasses call it directly and wire their own
     * buttons instead.
     */
    protected void initValue(OrderStruct order) {
        lblKitchenType.setText(Utils.getCylinderType(order.product_id));
        lblOrderTime.setText("参与充值赠送时间: " + order.payment_time);
        // The phone number sits in a font tag parsed by Html.fromHtml, so it shows coloured inside
        // the label.
        lblPhone.setText(Html.fromHtml(String.format("电话: <font color='#1997eb'>%s</font>", order.customerPhone)));
        lblAddress.setText(order.customerAddress);
        // Passes the order's locationy then locationx, then the device lat and lng from
        // GlobalInfo, and shows the text Utils.getDistance returns.
        lblDistance.setText(Utils.getDistance(order.locationy, order.locationx, GlobalInfo.getInstance().lat, GlobalInfo.getInstance().lng));
    }

    public void initValue(OrderStruct order, int position, View.OnClickListener listener) {
        lblOrderType.setOnClickListener(listener);
        lblOrderType.setTag(position);
        lblPhone.setOnClickListener(listener);
        lblPhone.setTag(position);
        initValue(order);
    }
}
