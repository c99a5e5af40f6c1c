/*
 * Binds a list of cylinder records to rows that each show a selection indicator and the cylinder
 * code, and passes row taps to a listener. The adapter only displays each record's isSelected flag
 * and never changes it, so an indicator changes only after something updates the flag and the row
 * is bound again.
 */
package com.torrato.songqi.common.activity.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.songqi.common.activity.listener.CylinderSelectListener;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.CylinderInfoStruct;

import java.util.List;

public class BoxLossSelectViewAdapter extends RecyclerView.Adapter<BoxLossSelectViewAdapter.ViewHolder> {

    private final List<CylinderInfoStruct> arrItems;
    /**
     * May be null; taps are then ignored instead of failing.
     */
    private final CylinderSelectListener mListener;

    public BoxLossSelectViewAdapter(List<CylinderInfoStruct> arrItems, CylinderSelectListener listener) {
        this.arrItems = arrItems;
        this.mListener = listener;
    }

    @Override
    public @NonNull
    ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_compensation_cylinder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The record is kept on the holder so that toString can report its code.
        holder.itemInfo = arrItems.get(position);
        final CylinderInfoStruct info = holder.itemInfo;
        // The indicator shows isSelected through the view's selected state, which the row's
        // drawables can react to.
        holder.btnCheckBox.setSelected(info.isSelected);
        holder.lblTitle.setText("钢瓶编号 " + info.cylinder_code);
        // A new listener replaces the old one on a recycled row. It captures this binding's
        // record, so a tap reports the record shown now and not one from an earlier position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.didSelectCylinder(info);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty list view instead of an exception.
        if(null == arrItems) {
            return 0;
        }
        return arrItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView btnCheckBox;
        public final TextView lblTitle;
        public CylinderInfoStruct itemInfo;

        public ViewHolder(@NonNull View view) {
            super(view);
            btnCheckBox = (ImageView) view.findViewById(R.id.btnCheckBox);
            lblTitle = (TextView) view.findViewById(R.id.lblTitle);
        }

        @Override
        public String toString() {
            return itemInfo.cylinder_code;
        }
    }
}
