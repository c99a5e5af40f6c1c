/*
 * Shows either complaint or violation history in a RecyclerView, choosing by the mode passed to
 * the constructor rather than by each item's view type. The mode picks both the layout and holder
 * in onCreateViewHolder and the cast in onBindViewHolder, so the two methods must agree. Violation
 * rows add a third line showing the amount, marked with a leading minus sign. Complaint rows show
 * only the date and reason. The list passed in is held as given, and getItemCount reads its
 * current size.
 */
package com.torrato.songqi.deliver.activity.home.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.activity.home.fragment.GeneralComplainFragment;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.ComplaintStruct;
import com.torrato.songqi.deliver.model.ViolationStruct;
import com.torrato.songqi.deliver.model.base.BaseComplainStruct;

import java.util.List;

public class ComplainHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Compared only against GeneralComplainFragment.TYPE_MODE_VIOLATION; any other value takes the
     * complaint branch in both methods.
     */
    private int viewMode; //1：投诉 2：违规
    /**
     * Holds ComplaintStruct items in complaint mode or ViolationStruct items in violation mode,
     * never a mix, because each bind casts by mode.
     */
    private final List<BaseComplainStruct> arrItems;

    public ComplainHistoryAdapter(int type, List<BaseComplainStruct> items) {
        arrItems = items;
        viewMode = type;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row in one adapter uses the same layout and holder type.
        if (viewMode == GeneralComplainFragment.TYPE_MODE_VIOLATION) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_violation2_history, parent, false);
            return new ViolationHisotryViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_complain_history, parent, false);
            return new ComplainHisotryViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (viewMode == GeneralComplainFragment.TYPE_MODE_VIOLATION) {
            // In the violation mode every item must be a ViolationStruct, or this cast throws
            // ClassCastException.
            ViolationStruct violationStruct = (ViolationStruct) arrItems.get(position);
            ViolationHisotryViewHolder nHolder = (ViolationHisotryViewHolder) holder;
            nHolder.lblDate.setText(violationStruct.date);
            nHolder.lblReason.setText(violationStruct.type);
            // The amount goes through Utils.formatterNumber and is wrapped as "-" + number + "元",
            // so a violation amount always reads as a deduction.
            nHolder.lblResult.setText(String.format("-%s元", Utils.formatterNumber.format(violationStruct.amount)));
        } else {
            // In complaint mode every item must be a ComplaintStruct, and the holder is always a
            // ComplainHisotryViewHolder because onCreateViewHolder used the same mode.
            ComplaintStruct struct = (ComplaintStruct) arrItems.get(position);
            ComplainHisotryViewHolder nHolder = (ComplainHisotryViewHolder) holder;
            nHolder.lblDate.setText(struct.date);
            nHolder.lblReason.setText(struct.type);
        }

    }

    @Override
    public int getItemCount() {
        return arrItems.size();
    }

    /**
     * Row holder for complaint mode: date and reason only.
     */
    class ComplainHisotryViewHolder extends RecyclerView.ViewHolder {

        public final TextView lblDate;
        public final TextView lblReason;

        public ComplainHisotryViewHolder(@NonNull View itemView) {
            super(itemView);
            lblDate = itemView.findViewById(R.id.lblDate);
            lblReason = itemView.findViewById(R.id.lblReason);
        }
    }

    /**
     * Row holder for violation mode, adding lblResult for the deducted amount.
     */
    class ViolationHisotryViewHolder extends RecyclerView.ViewHolder {

        public final TextView lblDate;
        public final TextView lblReason;
        public final TextView lblResult;

        public ViolationHisotryViewHolder(@NonNull View itemView) {
            super(itemView);
            lblDate = itemView.findViewById(R.id.lblDate);
            lblReason = itemView.findViewById(R.id.lblReason);
            lblResult = itemView.findViewById(R.id.lblResult);
        }
    }


}
