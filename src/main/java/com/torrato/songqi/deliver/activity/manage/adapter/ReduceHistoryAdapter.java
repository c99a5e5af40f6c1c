/*
 * Shows reward history for a fragment, using one row layout for the whole list chosen when the
 * adapter is built rather than per row. onCreateViewHolder and onBindViewHolder both test the
 * stored viewType against ReduceHistoryFragment.TYPE_REDUCE_EMPTY_CYLINDER_REWARD. Because that
 * field is final, the holder created and the holder cast at bind time always agree. The
 * empty-cylinder layout adds the user name beside time and amount; other types show only time and
 * amount.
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
import com.torrato.songqi.deliver.activity.manage.fragment.ReduceHistoryFragment;
import com.torrato.songqi.deliver.model.EmptyCylinderRewardStrcut;
import com.torrato.songqi.deliver.model.base.BaseReduceStruct;

import java.util.ArrayList;

/**
 * The viewType passed to the constructor, not a per-position type, chooses one row layout for the
 * whole list. TYPE_REDUCE_EMPTY_CYLINDER_REWARD gives the empty-cylinder rows; any other value
 * gives the general rows.
 */
public class ReduceHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<BaseReduceStruct> arrItems;
    /**
     * Fixed for the adapter's lifetime. getItemViewType is not overridden, so RecyclerView treats
     * every row as one type and may reuse any holder at any position; this works because every
     * holder comes from the same branch.
     */
    private final int viewType;

    public ReduceHistoryAdapter(int viewType, ArrayList<BaseReduceStruct> arrItems) {
        this.arrItems = arrItems;
        this.viewType = viewType;
    }

    public class GeneralReduceViewHolder extends RecyclerView.ViewHolder {
        public final TextView lblTime;
        public final TextView lblAmount;

        public GeneralReduceViewHolder(@NonNull View itemView) {
            super(itemView);

            lblTime = itemView.findViewById(R.id.lblTime);
            lblAmount = itemView.findViewById(R.id.lblAmount);
        }
    }

    public class EmptyCylinderReduceViewHolder extends RecyclerView.ViewHolder {
        public final TextView lblTime;
        public final TextView lblPhone;
        public final TextView lblAmount;

        public EmptyCylinderReduceViewHolder(@NonNull View itemView) {
            super(itemView);

            lblTime = itemView.findViewById(R.id.lblTime);
            lblPhone = itemView.findViewById(R.id.lblPhone);
            lblAmount = itemView.findViewById(R.id.lblAmount);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        if (viewType == ReduceHistoryFragment.TYPE_REDUCE_EMPTY_CYLINDER_REWARD) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reduce_empty_cylinder_history, parent, false);
            return new EmptyCylinderReduceViewHolder(itemView);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reduce_reward_history, parent, false);
        return new GeneralReduceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (viewType == ReduceHistoryFragment.TYPE_REDUCE_EMPTY_CYLINDER_REWARD) {
            // For empty-cylinder rewards, every element must be an EmptyCylinderRewardStrcut. Any
            // other BaseReduceStruct would throw ClassCastException on this cast.
            EmptyCylinderRewardStrcut item = (EmptyCylinderRewardStrcut) arrItems.get(position);

            // This cast matches because onCreateViewHolder built this holder under the same
            // condition.
            EmptyCylinderReduceViewHolder viewHolder = (EmptyCylinderReduceViewHolder) holder;
            viewHolder.lblTime.setText(item.time);
            // The entry's username is shown in the lblPhone field.
            viewHolder.lblPhone.setText(item.username);
            viewHolder.lblAmount.setText(Utils.formatterNumber.format(item.amount) + "元");
        } else {
            // The general layout needs only the base fields, so the element is not cast.
            BaseReduceStruct item = arrItems.get(position);

            GeneralReduceViewHolder viewHolder = (GeneralReduceViewHolder) holder;
            viewHolder.lblTime.setText(item.time);
            viewHolder.lblAmount.setText(Utils.formatterNumber.format(item.amount) + "元");
        }
    }

    @Override
    public int getItemCount() {
        // The count equals the list size because there is no header row.
        return arrItems.size();
    }
}
