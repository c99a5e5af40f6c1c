/*
 * Shows deposit history as a header row followed by one row per DepositLogStruct, each drawn as
 * either a deposit record or a forfeit record depending on its type. The header reads the current
 * deposit from GlobalInfo's deliver info and wires its two buttons to the adapter, whose onClick
 * routes them to the ManageBoxListener's deposit or withdraw callback. Forfeit rows render the
 * cylinder code as a clickable span that opens the cylinder detail screen. That span uses the
 * Activity given to the constructor, which also resolves the link colour. List index i appears at
 * position i + 1 because of the header.
 */
package com.torrato.songqi.deliver.activity.manage.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.listener.ManageBoxListener;
import com.torrato.songqi.deliver.model.DepositLogStruct;

import java.util.ArrayList;

public class DepositHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private final ArrayList<DepositLogStruct> arrItems;
    private final ManageBoxListener mListener;
    /**
     * Used only inside forfeit-row spans, as the context for opening cylinder details and for
     * looking up the link colour.
     */
    private final Activity activity;

    /**
     * Three distinct values, compared in onCreateViewHolder to choose among three layouts.
     */
    private static int MODE_HEADER = 100;
    private static int MODE_DEPOSIT_ITEM = 102;
    private static int MODE_FORFEIT_ITEM = 103;

    public DepositHistoryAdapter(Activity activity, ArrayList<DepositLogStruct> arrItems, ManageBoxListener listener) {
        this.arrItems = arrItems;
        this.mListener = listener;
        this.activity = activity;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView lblTitle;
        public final TextView lblHint;
        public final Button btnControl;
        public final Button btnRefund;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);

            lblTitle = itemView.findViewById(R.id.lblTitle);
            lblHint = itemView.findViewById(R.id.lblHint);
            btnControl = itemView.findViewById(R.id.btnControl);
            btnRefund = itemView.findViewById(R.id.btnRefund);
        }
    }

    public class DepositItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView lblAmount;
        public final TextView lblTime;
        public final TextView lblStatus;
        public final TextView lblPaymentType;

        public DepositItemViewHolder(@NonNull View itemView) {
            super(itemView);

            lblAmount = itemView.findViewById(R.id.lblAmount);
            lblTime = itemView.findViewById(R.id.lblTime);
            lblStatus = itemView.findViewById(R.id.lblStatus);
            lblPaymentType = itemView.findViewById(R.id.lblPaymentType);
        }
    }

    public class DepositForfeitItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView lblAmount;
        public final TextView lblTime;
        public final TextView lblCylinderCode;

        public DepositForfeitItemViewHolder(@NonNull View itemView) {
            super(itemView);

            lblAmount = itemView.findViewById(R.id.lblAmount);
            lblTime = itemView.findViewById(R.id.lblTime);
            lblCylinderCode = itemView.findViewById(R.id.lblCylinderCode);
            // LinkMovementMethod lets the ClickableSpan set in onBindViewHolder receive taps. It
            // is set once here because the holder's TextView is reused across binds.
            lblCylinderCode.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void onClick(View view) {
        // Both header buttons share this listener and are told apart by view id; any other view is
        // ignored.
        if (view.getId() == R.id.btnControl) {
            mListener.onDepositClick();
        } else if (view.getId() == R.id.btnRefund) {
            mListener.onWithdrawClick();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == MODE_HEADER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deposit_history_header, parent, false);
            return new DepositHistoryAdapter.HeaderViewHolder(itemView);
        } else if (viewType == MODE_DEPOSIT_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deposit_history, parent, false);
            return new DepositHistoryAdapter.DepositItemViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deposit_forfeit_history, parent, false);
            return new DepositHistoryAdapter.DepositForfeitItemViewHolder(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header; for other positions the entry's type decides: type 1 gives a
        // deposit row, any other value a forfeit row.
        if (position == 0) {
            return MODE_HEADER;
        }
        // With a null list getItemCount returns 1, so only position 0 is asked for and this lookup
        // is not reached.
        DepositLogStruct item = arrItems.get(position - 1);
        if (item.type == 1) {
            return MODE_DEPOSIT_ITEM;
        } else {
            return MODE_FORFEIT_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position, so the holder casts below match the layout
        // onCreateViewHolder chose for the same type.
        int type = getItemViewType(position);
        if (type == MODE_HEADER) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            // The title comes from the global deliver info, not from arrItems, so it shows the
            // deposit as of the last bind of this row.
            viewHolder.lblTitle.setText(String.format("账号实时押金为%s元", Utils.formatterNumber.format(GlobalInfo.getInstance().getDeliverInfo().deposit_money)));
            viewHolder.lblHint.setText("交纳押金，使用更多钢瓶");

            viewHolder.btnControl.setOnClickListener(this);
            viewHolder.btnRefund.setOnClickListener(this);
        } else {
            // Shifted by one for the header, as in getItemViewType.
            DepositLogStruct item = arrItems.get(position - 1);
            if (type == MODE_DEPOSIT_ITEM) {
                DepositItemViewHolder viewHolder = (DepositItemViewHolder) holder;
                viewHolder.lblTime.setText("时间 : " + item.payment_time);
                viewHolder.lblAmount.setText("金额 : " + Utils.formatterNumber.format(item.amount) + "元");
                viewHolder.lblPaymentType.setText("支付／付款方式 : " + Utils.getPayTypeString(item.pay_method));
                viewHolder.lblStatus.setText("状态 : " + Utils.getDepositStatusString(item.status));
            } else {
                DepositForfeitItemViewHolder viewHolder = (DepositForfeitItemViewHolder) holder;
                viewHolder.lblTime.setText("时间 : " + item.payment_time);
                // The amount is negated before formatting, so a stored -50 is shown as 50 (as the
                // formatter renders it) followed by 元.
                viewHolder.lblAmount.setText(Utils.formatterNumber.format(-item.amount) + "元");

                String sGas = "钢瓶代码: " + item.cylinder_code;
                Spannable tourVariableMessage = Spannable.Factory.getInstance().newSpannable(sGas);
                // The span covers only the code itself: with code "A12", indexOf finds where "A12"
                // begins after the prefix and end is that start plus 3.
                int start = tourVariableMessage.toString().indexOf(item.cylinder_code);
                int end = start + item.cylinder_code.length();
                // A new span is made on each bind and captures this item, so a tap opens the
                // cylinder_id of the entry the row currently shows.
                tourVariableMessage.setSpan(new ClickableSpan() {
                                                @Override
                                                public void onClick(View view) {
                                                    Utils.showCylinderDetailActivity(activity, item.cylinder_id);
                                                }

                                                @Override
                                                public void updateDrawState(TextPaint ds) {
                                                    // linkColor is set before super.updateDrawState,
                                                    // which applies it as the text colour and adds the
                                                    // underline.
                                                    ds.linkColor = activity.getResources().getColor(R.color.appBlueColor);
                                                    super.updateDrawState(ds);
                                                }
                                            }
                        , start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                viewHolder.lblCylinderCode.setText(tourVariableMessage);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives a single header row.
        if (arrItems == null) {
            return 1;
        }

        return arrItems.size() + 1;
    }
}
