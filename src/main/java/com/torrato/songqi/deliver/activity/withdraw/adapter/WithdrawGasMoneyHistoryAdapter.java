/*
 * Binds withdrawal records to RecyclerView rows the same way as the delivery history list, but
 * each row also shows the receiving bank name and card account. It reads straight from the
 * caller's list with no copy, so the list's owner changes it and then calls notifyDataSetChanged
 * to redraw. A null list shows no rows.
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

public class WithdrawGasMoneyHistoryAdapter extends RecyclerView.Adapter<WithdrawGasMoneyHistoryAdapter.ViewHolder> {
    /**
     * Shared by reference with the caller; getItemCount returns 0 when it is null.
     */
    private final List<WithdrawHistoryStruct> arrItems;

    public WithdrawGasMoneyHistoryAdapter(List<WithdrawHistoryStruct> items) {
        this.arrItems = items;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gas_withraw_history, parent, false);
        return new ViewHolder(v);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The position is always below getItemCount, so this lookup never runs against a null
        // list.
        final WithdrawHistoryStruct struct = arrItems.get(position);

        holder.lblDate.setText("时间: " + struct.add_time);
        holder.lblWithdrawSn.setText("单号：" + struct.withdraw_no);
        holder.lblAmount.setText("金额：" + Utils.formatterNumber.format(struct.amount) + "元");
        // bank_name and account are appended after their label prefixes as they are; if either is
        // a null reference, string concatenation shows the text null.
        holder.lblBank.setText("收款银行：" + struct.bank_name);
        holder.lblAccount.setText("收款银行卡号：" + struct.account);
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
        public final TextView lblBank;
        public final TextView lblAccount;

        /**
         * The five labels are looked up once per inflated row; each id must exist in
         * item_gas_withraw_history or that field ends up null and binding fails.
         */
        public ViewHolder(@NonNull View view) {
            super(view);
            lblDate = (TextView) view.findViewById(R.id.lblDate);
            lblWithdrawSn = (TextView) view.findViewById(R.id.lblWithdrawSn);
            lblAmount = (TextView) view.findViewById(R.id.lblAmount);
            lblBank = (TextView) view.findViewById(R.id.lblBank);
            lblAccount = (TextView) view.findViewById(R.id.lblAccount);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
}
