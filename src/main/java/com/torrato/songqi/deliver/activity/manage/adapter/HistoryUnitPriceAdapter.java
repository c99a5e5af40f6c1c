/*
 * Shows gas unit price history, one row per GasPriceHistoryStruct with its effective time and its
 * price in yuan; there is no header and no click handling, position maps directly to list index,
 * and the count is the list size.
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
import com.torrato.songqi.deliver.model.GasPriceHistoryStruct;

import java.util.List;

public class HistoryUnitPriceAdapter extends RecyclerView.Adapter<HistoryUnitPriceAdapter.ViewHolder> {
    private final List<GasPriceHistoryStruct> arrItems;

    public HistoryUnitPriceAdapter(List<GasPriceHistoryStruct> arrItems) {
        this.arrItems = arrItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gas_unit_price_history, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position equals list index because there is no header row.
        GasPriceHistoryStruct item = arrItems.get(position);
        holder.lblTime.setText(item.effect_time);
        // The price goes through the shared number formatter, then the yuan character is appended.
        holder.lblAmount.setText(Utils.formatterNumber.format(item.price) + "元");
    }

    @Override
    public int getItemCount() {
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
