/*
 * Lists cylinder records, one row per CylinderInfoStruct with no header, showing status, code,
 * receive time, type, image and, for one product type, residual gas weight. Each row carries its
 * position as a view tag and uses the adapter as its click listener. onClick passes that position
 * to the ItemSelectListener, so the caller maps it back into its own list.
 */
package com.torrato.songqi.deliver.activity.manage.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.songqi.common.contants.enums.ProductType;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.listener.ItemSelectListener;
import com.torrato.songqi.deliver.model.CylinderInfoStruct;

import java.util.List;

public class CylinderViewAdapter extends RecyclerView.Adapter<CylinderViewAdapter.ViewHolder> implements View.OnClickListener {
    private final List<CylinderInfoStruct> arrItems;
    private final ItemSelectListener listener;

    public CylinderViewAdapter(List<CylinderInfoStruct> arrItems, ItemSelectListener listener) {
        this.arrItems = arrItems;
        this.listener = listener;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cylinder_info, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position equals list index because there is no header row.
        CylinderInfoStruct item = arrItems.get(position);
        String status;
        // An is_empty of 1 gives the red empty-cylinder label; any other value, 0 included, gives
        // the orange full label.
        if (item.is_empty == 1) {
            status = "<font color='#ff0000'>空瓶</font>";
        } else {
            status = "<font color='#ff7700'>满瓶</font>";
        }
        // Html.fromHtml turns the font tag into coloured text inside the status line.
        holder.lblStatus.setText(Html.fromHtml("状态: " + status));
        holder.lblCylinderCode.setText("钢瓶编号: " + item.cylinder_code);
        holder.lblTime.setText(item.final_operation_date + "接收");
        holder.lblModel.setText("钢瓶类型: " + Utils.getCylinderType(item.type));
        holder.ivImage.setImageResource(Utils.getCylinderImage(item.type));
        // This is reset to GONE on every bind so a recycled view that last showed a YSP50 row does
        // not keep its residual line.
        holder.lblRemain.setVisibility(View.GONE);
        // Only YSP50 cylinders show residual weight: the formatted residual is placed before "kg"
        // inside bold orange markup.
        if (item.type == ProductType.YSP50.getValue()) {
            holder.lblRemain.setVisibility(View.VISIBLE);
            holder.lblRemain.setText(Html.fromHtml(String.format("余气重量: <b><font color='#ff7700'>%skg</font></b>", Utils.formatterNumber.format(item.residual))));
        }
        // The tag is rewritten on every bind, so a recycled row reports the position it currently
        // shows.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        if (arrItems == null) {
            return 0;
        }
        return arrItems.size();
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag set in onBindViewHolder to get the adapter position.
        int position = (int) v.getTag();
        listener.didItemSelected(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView lblStatus;
        public final TextView lblCylinderCode, lblRemain;
        public final TextView lblTime;
        public final TextView lblModel;
        public final ImageView ivImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            lblStatus = itemView.findViewById(R.id.lblStatus);
            lblCylinderCode = itemView.findViewById(R.id.lblCylinderCode);
            lblRemain = itemView.findViewById(R.id.lblRemain);

            lblTime = itemView.findViewById(R.id.lblTime);
            lblModel = itemView.findViewById(R.id.lblModel);
            ivImage = itemView.findViewById(R.id.ivImage);
        }
    }
}
