/*
 * Shows withdrawal records in a RecyclerView, one row per WithdrawHistoryStruct, with its time,
 * withdrawal number and amount. The adapter keeps the list it was given rather than a copy, so the
 * owner of that list fills or clears it and then calls notifyDataSetChanged to redraw the rows;
 * the adapter itself never changes the list.
 */
package com.torrato.songqi.deliver.activity.withdraw.adapter;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.WithdrawHistoryStruct;

import java.util.List;

public class WithdrawDeliverMoneyHistoryAdapter extends RecyclerView.Adapter<WithdrawDeliverMoneyHistoryAdapter.ViewHolder> {
    /**
     * The same list object the caller passed in; it may be null, which getItemCount treats as
     * empty.
     */
    private final List<WithdrawHistoryStruct> arrItems;

    public WithdrawDeliverMoneyHistoryAdapter(List<WithdrawHistoryStruct> items) {
        this.arrItems = items;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_deliver_withraw_history, parent, false);
        return new ViewHolder(v);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // RecyclerView only binds positions below getItemCount, so a null list is never indexed
        // here.
        final WithdrawHistoryStruct struct = arrItems.get(position);

        holder.lblDate.setText("时间: " + struct.add_time);
        holder.lblWithdrawSn.setText("单号：" + struct.withdraw_no);
        // The amount goes through the shared number formatter before the currency suffix is
        // appended.
        holder.lblAmount.setText("金额：" + Utils.formatterNumber.format(struct.amount) + "元");
    }

    @Override
    public int getItemCount() {
        if (arrItems == null) {
            return 0;
        }
        return arrItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView lblDate;
        public final TextView lblWithdrawSn;
        public final TextView lblAmount;

        public ViewHolder(@NonNull View view) {
            super(view);
            // Each label is looked up once per inflated row, so binding only sets text; a missing
            // id in the layout would leave the field null.
            lblDate = (TextView) view.findViewById(R.id.lblDate);
            lblWithdrawSn = (TextView) view.findViewById(R.id.lblWithdrawSn);
            lblAmount = (TextView) view.findViewById(R.id.lblAmount);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
}
