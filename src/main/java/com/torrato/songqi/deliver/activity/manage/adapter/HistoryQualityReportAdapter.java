/*
 * Lists quality reports, one row per QualityReportStruct, showing only the time each was added.
 * Each row stores its position as a tag and uses the adapter as its click listener. onClick reads
 * that tag and hands the position to the ItemSelectListener so the caller can look up the report.
 */
package com.torrato.songqi.deliver.activity.manage.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.listener.ItemSelectListener;
import com.torrato.songqi.deliver.model.QualityReportStruct;

import java.util.List;

public class HistoryQualityReportAdapter extends RecyclerView.Adapter<HistoryQualityReportAdapter.ViewHolder> implements View.OnClickListener {
    private final List<QualityReportStruct> arrItems;
    private final ItemSelectListener listener;

    public HistoryQualityReportAdapter(List<QualityReportStruct> arrItems, ItemSelectListener listener) {
        this.arrItems = arrItems;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quality_report, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position equals list index because there is no header row.
        QualityReportStruct item = arrItems.get(position);
        holder.lblTime.setText(item.add_time);
        holder.itemView.setOnClickListener(this);
        // The tag is set on every bind so a recycled row reports its current position. It is read
        // only at click time, so its order relative to the listener line does not matter.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return arrItems.size();
    }

    @Override
    public void onClick(View v) {
        // A view without an Integer tag is ignored rather than reaching the cast below.
        if (v.getTag() == null || !(v.getTag() instanceof Integer)) {
            return;
        }

        int position = (int) v.getTag();
        listener.didItemSelected(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView lblTime;
        public final ImageView ivImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            lblTime = itemView.findViewById(R.id.lblTime);
            ivImage = itemView.findViewById(R.id.ivImage);
        }
    }
}
