/*
 * Shows one gas-order row and is the base for the invite order holder. initValue(order) fills
 * product, count, times, floor, phone, address, distance and the optional note, and hides the
 * cylinders label. The three-argument initValue then shows that label and makes it, the type label
 * and the phone label clickable, each tagged with the row position for the adapter.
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

public class GeneralOrderViewHolder extends RecyclerView.ViewHolder {

    public TextView lblOrderType;
    public TextView lblProductType;
    public TextView lblProductCount;
    public TextView lblOrderTime;
    public TextView lblOrderReverseTime;
    public TextView lblAddress;
    public TextView lblDistance;
    public TextView lblFloor;
    public TextView lblNote;
    public View viewNote;
    public TextView lblPhone;
    public TextView lblOrderCylinders;

    public GeneralOrderViewHolder(@NonNull View itemView) {
        super(itemView);
        lblOrderType = itemView.findViewById(R.id.lblOrderType);
        lblProductType = itemView.findViewById(R.id.lblProductType);
        lblProductCount = itemView.findViewById(R.id.lblProductCount);
        lblOrderTime = itemView.findViewById(R.id.lblOrderTime);
        lblOrderReverseTime = itemView.findViewById(R.id.lblOrderReverseTime);
        lblAddress = itemView.findViewById(R.id.lblAddress);
        lblDistance = itemView.findViewById(R.id.lblDistance);
        lblFloor = itemView.findViewById(R.id.lblFloor);
        lblNote = itemView.findViewById(R.id.lblNote);
        viewNote = itemView.findViewById(R.id.viewNote);
        lblPhone = itemView.findViewById(R.id.lblPhone);
        lblOrderCylinders = itemView.findViewById(R.id.lblOrderCylinders);

        lblOrderType.setText("燃气\n订单");
        // Hidden by default; only the three-argument initValue reveals it.
        lblOrderCylinders.setVisibility(View.GONE);
    }

    protected void initValue(OrderStruct order) {
        // Reset on each fill because holders are recycled: a holder last bound through the
        // three-argument form would otherwise keep the label visible when this form alone is
        // called.
        lblOrderCylinders.setVisibility(View.GONE);
        lblProductType.setText(order.getCylinderType());
        lblProductCount.setText("数量: " + order.product_num);
        lblOrderTime.setText("下单时间: " + order.payment_time);
        lblOrderReverseTime.setText("预约时间: " + order.getOrderTime());
        lblPhone.setText(Html.fromHtml(String.format("电话: <font color='#1997eb'>%s</font>", order.customerPhone)));
        lblAddress.setText(order.customerAddress);
        lblDistance.setText(Utils.getDistance(order.locationy, order.locationx, GlobalInfo.getInstance().lat, GlobalInfo.getInstance().lng));
        lblFloor.setText("楼层: " + order.receiver_floor);
        // Hidden first, then shown only when the order has a note, so a recycled row never keeps a
        // previous order's note visible.
        viewNote.setVisibility(View.GONE);
        if (order.hasNote()) {
            viewNote.setVisibility(View.VISIBLE);
            lblNote.setText(order.note);
        }
    }

    public void initValue(OrderStruct order, int position, View.OnClickListener listener) {
        // Filling first matters: it hides the cylinders label, which the next line shows again.
        initValue(order);
        lblOrderCylinders.setVisibility(View.VISIBLE);

        lblOrderType.setOnClickListener(listener);
        lblOrderType.setTag(position);
        lblOrderCylinders.setOnClickListener(listener);
        lblOrderCylinders.setTag(position);
        lblPhone.setOnClickListener(listener);
        lblPhone.setTag(position);
    }
}
