/*
 * Lists cylinder in/out history records in a RecyclerView, one layout per row. Each bound row
 * shows the record's add_time, the text from getName() and the cylinder_code. The adapter keeps
 * the list passed to its constructor and reads from it on every bind and count.
 */
package com.torrato.songqi.deliver.activity.home.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.CylinderIOHistoryStruct;

import java.util.List;

public class CylinderIOHistoryAdapter extends RecyclerView.Adapter<CylinderIOHistoryAdapter.CylinderIOHisotryViewHolder> {

    /**
     * Stored as passed in, so changes made to it by the caller show up after the usual
     * RecyclerView notify call.
     */
    private final List<CylinderIOHistoryStruct> arrItems;

    public CylinderIOHistoryAdapter(List<CylinderIOHistoryStruct> items) {
        arrItems = items;
    }

    @Override
    @NonNull
    public CylinderIOHisotryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cylinder_io_history, parent, false);
        // Every row uses item_cylinder_io_history; viewType is not used.
        return new CylinderIOHisotryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CylinderIOHisotryViewHolder holder, int position) {
        CylinderIOHistoryStruct struct = arrItems.get(position);
        holder.lblTime.setText(struct.add_time);
        // The name comes from the struct's getName() method rather than a raw field, so whatever
        // that method derives is what the row shows.
        holder.lblName.setText(struct.getName());
        holder.lblCylinderCode.setText(struct.cylinder_code);
    }

    @Override
    public int getItemCount() {
        // Row count follows the stored list's current size.
        return arrItems.size();
    }

    class CylinderIOHisotryViewHolder extends RecyclerView.ViewHolder {

        public final TextView lblTime;
        public final TextView lblName;
        public final TextView lblCylinderCode;

        public CylinderIOHisotryViewHolder(@NonNull View itemView) {
            super(itemView);
            lblTime = itemView.findViewById(R.id.lblTime);
            lblName = itemView.findViewById(R.id.lblName);
            lblCylinderCode = itemView.findViewById(R.id.lblCylinderCode);
        }
    }


}
