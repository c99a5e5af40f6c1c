/*
 * Shows a list of reward records in a RecyclerView, one row per entry of the list handed to the
 * constructor, with time, order number, reward type and formatted amount. Each row is inflated
 * once, its text views are cached in a ViewHolder, and the views are refilled with new text each
 * time the row is bound.
 */
package com.torrato.songqi.deliver.activity.manage.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.RewardLogStruct;

import java.util.ArrayList;

public class RewardLogAdapter extends RecyclerView.Adapter<RewardLogAdapter.ViewHolder>
{
    /**
     * Holds the same list object the caller passes in, not a copy, so rows the caller adds appear
     * once the caller notifies the adapter; the adapter itself never changes the list.
     */
    private final ArrayList<RewardLogStruct> arrItems;
    
    public RewardLogAdapter(ArrayList<RewardLogStruct> mArrItems)
    {
        arrItems = mArrItems;
    }
    
    @NonNull
    @Override
    public RewardLogAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reward_history, parent, false);
        return new ViewHolder(v);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        RewardLogStruct obj = arrItems.get(position);
        holder.lblTime.setText("时间: " + obj.add_time);
        holder.lblOrderNumber.setText("订单号: " + obj.order_number);
        holder.lblRewardType.setText("奖励类型：" + obj.getRewardType());
        // The amount goes through the shared number formatter before the yuan suffix is added.
        holder.lblAmount.setText("金额：" + Utils.formatterNumber.format(obj.amount) + "元");
    }
    
    @Override
    public int getItemCount()
    {
        return arrItems.size();
    }
    
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView lblTime;
        public final TextView lblOrderNumber;
        public final TextView lblRewardType;
        public final TextView lblAmount;
        
        /**
         * Looks up the four labels once per inflated row, so rebinding a recycled row only sets
         * text.
         */
        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            lblTime = itemView.findViewById(R.id.lblTime);
            lblOrderNumber = itemView.findViewById(R.id.lblOrderNumber);
            lblRewardType = itemView.findViewById(R.id.lblRewardType);
            lblAmount = itemView.findViewById(R.id.lblAmount);
        }
    }
}
