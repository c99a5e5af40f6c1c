/*
 * Shows a compensation log as a list whose first row is a header with a control button and whose
 * other rows each show one CompensationLogStruct. Position 0 is always the header, so list index i
 * is drawn at position i + 1, and getItemCount adds one to the list size. Header button clicks go
 * to the adapter's own onClick, which passes only btnControl clicks on to the listener given to
 * the constructor.
 */
package com.torrato.songqi.deliver.activity.manage.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.CompensationLogStruct;

import java.util.ArrayList;

public class CompensationHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * The two mode values only need to differ from each other: getItemViewType returns them and
     * onCreateViewHolder compares against them to pick a layout.
     */
    private static int MODE_HEADER = 100;
    private static int MODE_ITEM = 102;

    /**
     * May be null, in which case getItemCount reports only the header row.
     */
    private final ArrayList<CompensationLogStruct> arrItems;
    /**
     * Receives only the header's control-button clicks, never clicks on log rows.
     */
    private final View.OnClickListener mListener;

    public CompensationHistoryAdapter(ArrayList<CompensationLogStruct> arrItems, View.OnClickListener listener) {
        this.arrItems = arrItems;
        this.mListener = listener;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView lblTitle;
        public final TextView lblHint;
        public final Button btnControl;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);

            lblTitle = itemView.findViewById(R.id.lblTitle);
            lblHint = itemView.findViewById(R.id.lblHint);
            btnControl = itemView.findViewById(R.id.btnControl);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView lblTime;
        public final TextView lblPaymentType;
        public final TextView lblPrice;
        public final TextView lblCylinderCode;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            lblTime = itemView.findViewById(R.id.lblTime);
            lblPaymentType = itemView.findViewById(R.id.lblPaymentType);
            lblPrice = itemView.findViewById(R.id.lblPrice);
            lblCylinderCode = itemView.findViewById(R.id.lblCylinderCode);
        }
    }

    @Override
    public void onClick(View view) {
        // The id check lets only the header button reach the outer listener.
        if (view.getId() == R.id.btnControl) {
            mListener.onClick(view);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == MODE_HEADER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_compensation_header, parent, false);
            return new HeaderViewHolder(itemView);
        }

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_compensation_history, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // The header sits at position 0 whatever the list holds.
        if (position == 0) {
            return MODE_HEADER;
        }
        return MODE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == MODE_HEADER) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            // The adapter itself is registered rather than mListener, so onClick's id filter
            // decides what gets forwarded.
            viewHolder.btnControl.setOnClickListener(this);
        } else {
            // One is subtracted to skip the header: position 1 reads arrItems.get(0) and position
            // 3 reads arrItems.get(2).
            CompensationLogStruct item = arrItems.get(position - 1);

            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.lblTime.setText("时间 : " + item.pay_time);
            viewHolder.lblPaymentType.setText("赔偿方式 : " + Utils.getPayTypeString(item.pay_method));
            // The price goes through the shared number formatter before the yuan suffix is
            // appended.
            viewHolder.lblPrice.setText("赔偿金额 : " + Utils.formatterNumber.format(item.price) + "元");
            viewHolder.lblCylinderCode.setText("赔偿钢瓶编号 : " + item.cylinder_code);
        }
    }

    @Override
    public int getItemCount() {
        // A null list still yields one row, so the header and its button stay visible.
        if (arrItems == null) {
            return 1;
        }

        // Three log entries give four rows: the header plus three items.
        return arrItems.size() + 1;
    }
}
