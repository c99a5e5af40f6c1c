/*
 * Binds one RecyclerView row for an order whose cylinders were not returned. The constructor looks
 * up the labels once and fixes the order-type text. The one-argument initValue fills the data
 * labels from an OrderStruct and keeps the cylinders label hidden. The three-argument overload
 * calls it, then shows that label and attaches one shared click listener, tagging each clickable
 * view with the row position.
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

public class OrderNoReturnCylinderViewHolder extends RecyclerView.ViewHolder {
    public TextView lblOrderType;
    public TextView lblProductType;
    public TextView lblProductCount;
    public TextView lblOrderTime;
    public TextView lblAddress;
    public TextView lblDistance;
    public TextView lblPhone;
    public TextView lblOrderCylinders;
    public TextView lblNoReturnHint;

    public OrderNoReturnCylinderViewHolder(@NonNull View itemView) {
        super(itemView);
        lblOrderType = itemView.findViewById(R.id.lblOrderType);
        lblProductType = itemView.findViewById(R.id.lblProductType);
        lblProductCount = itemView.findViewById(R.id.lblProductCount);
        lblOrderTime = itemView.findViewById(R.id.lblOrderTime);
        lblAddress = itemView.findViewById(R.id.lblAddress);
        lblDistance = itemView.findViewById(R.id.lblDistance);
        lblPhone = itemView.findViewById(R.id.lblPhone);
        lblOrderCylinders = itemView.findViewById(R.id.lblOrderCylinders);
        lblNoReturnHint = itemView.findViewById(R.id.lblNoReturnHint);

        // This text is the same for every row of this holder, so it is set once here rather than
        // on each bind.
        lblOrderType.setText("燃气\n订单");
        lblOrderCylinders.setVisibility(View.GONE);

    }

    protected void initValue(OrderStruct order) {
        // Hidden again on every bind because holders are recycled, and an earlier three-argument
        // bind may have made this label visible.
        lblOrderCylinders.setVisibility(View.GONE);
        lblProductType.setText(order.getCylinderType());
        lblOrderTime.setText("订单完成时间: " + order.payment_time);
        lblProductCount.setText("数量: " + order.product_num);
        // The phone number goes into a coloured span through Html.fromHtml, so only the number
        // itself is highlighted.
        lblPhone.setText(Html.fromHtml(String.format("电话: <font color='#1997eb'>%s</font>", order.customerPhone)));
        lblAddress.setText(order.customerAddress);
        // Distance is worked out from the order's stored coordinates and the current position held
        // in GlobalInfo, so it reflects wherever that position was last set.
        lblDistance.setText(Utils.getDistance(order.locationy, order.locationx, GlobalInfo.getInstance().lat, GlobalInfo.getInstance().lng));
        lblNoReturnHint.setText(order.getNoReturnHint());

    }

    /**
     * Each tag holds the adapter position, so one listener shared by all rows can tell which order
     * was tapped; a tap on row 3's phone label arrives with tag 3.
     */
    public void initValue(OrderStruct order, final int position, View.OnClickListener clickListener) {
        initValue(order);
        lblOrderCylinders.setVisibility(View.VISIBLE);

        lblOrderType.setOnClickListener(clickListener);
        lblOrderType.setTag(position);

        lblOrderCylinders.setOnClickListener(clickListener);
        lblOrderCylinders.setTag(position);
        lblPhone.setOnClickListener(clickListener);
        lblPhone.setTag(position);

    }

}
