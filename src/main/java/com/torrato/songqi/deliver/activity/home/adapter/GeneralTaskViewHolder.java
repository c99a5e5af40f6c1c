/*
 * Shows one admin-task row: the constructor sets the fixed order-type text, and initValue fills
 * task type, publish and reserve times, phone, address and distance from a TaskStruct. It wires no
 * clicks itself; InviteTaskViewHolder adds buttons and listeners on top.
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
import com.torrato.songqi.deliver.model.TaskStruct;

public class GeneralTaskViewHolder extends RecyclerView.ViewHolder {

    public TextView lblOrderType;
    public TextView lblTask;
    public TextView lblOrderTime;
    public TextView lblOrderReverseTime;
    public TextView lblAddress;
    public TextView lblDistance;
    public TextView lblPhone;

    public GeneralTaskViewHolder(@NonNull View itemView) {
        super(itemView);
        lblOrderType = itemView.findViewById(R.id.lblOrderType);
        lblTask = itemView.findViewById(R.id.lblTask);
        lblOrderTime = itemView.findViewById(R.id.lblOrderTime);
        lblOrderReverseTime = itemView.findViewById(R.id.lblOrderReverseTime);
        lblAddress = itemView.findViewById(R.id.lblAddress);
        lblDistance = itemView.findViewById(R.id.lblDistance);
        lblPhone = itemView.findViewById(R.id.lblPhone);

        lblOrderType.setText("后台\n任务");
    }

    protected void initValue(TaskStruct task) {
        lblTask.setText(task.getTaskTypeString());
        lblOrderTime.setText("发布时间: " + task.add_time);
        lblOrderReverseTime.setText("时间: " + task.reserve_time);
        // Html.fromHtml renders the font tag, so the phone number appears coloured.
        lblPhone.setText(Html.fromHtml(String.format("电话: <font color='#1997eb'>%s</font>", task.customerPhone)));
        lblAddress.setText(task.customerAddress);
        // Same distance call as the order holders: task locationy, locationx, then the device lat
        // and lng from GlobalInfo.
        lblDistance.setText(Utils.getDistance(task.locationy, task.locationx, GlobalInfo.getInstance().lat, GlobalInfo.getInstance().lng));
    }
}
