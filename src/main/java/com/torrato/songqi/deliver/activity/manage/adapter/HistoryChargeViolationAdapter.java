/*
 * Displays a flat list of BaseReduceStruct entries, one row per entry showing its time and its
 * amount in yuan, with no header, no click handling and no type switching; position maps directly
 * to list index.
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
import com.torrato.songqi.deliver.model.base.BaseReduceStruct;

import java.util.List;

public class HistoryChargeViolationAdapter extends RecyclerView.Adapter<HistoryChargeViolationAdapter.ViewHolder> {
    private final List<BaseReduceStruct> arrItems;

    public HistoryChargeViolationAdapter(List<BaseReduceStruct> arrItems) {
        this.arrItems = arrItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reduce_reward_history, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BaseReduceStruct item = arrItems.get(position);
        holder.lblTime.setText(item.time);
        // The amount goes through the shared number formatter, then the yuan character is
        // appended.
        holder.lblAmount.setText(Utils.formatterNumber.format(item.amount) + "元");
    }

    @Override
    public int getItemCount() {
        // With no header row the count equals the list size.
        return arrItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView lblTime;
        public final TextView lblAmount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            lblTime = itemView.findViewById(R.id.lblTime);
            lblAmount = itemView.findViewById(R.id.lblAmount);
        }
    }
}
