/*
 * Shows the gas station management menu: six fixed rows, a historical total and a remaining
 * balance, all read from the shared deliverer info. onCreate builds the row list and hands the
 * same list to ManageAdapter. onResume and the profile-updated notification both call refreshView,
 * which rewrites the first row's title and the two labels, and then rebind the rows. A row click
 * carries its position as the view tag to processOtherClick, which picks the screen to open. Until
 * the deliverer is bound to a station, only the join request row opens anything.
 */
package com.torrato.songqi.deliver.activity.manage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.activity.base.BaseNavTableActivity;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.withdraw.WithdrawDeliverMoneyActivity;
import com.torrato.songqi.deliver.activity.withdraw.WithdrawGasMoneyActivity;
import com.torrato.songqi.deliver.library.notification.NotificationCenter;
import com.torrato.songqi.deliver.library.notification.NotificationType;
import com.torrato.songqi.deliver.model.DelivererInfoStruct;
import com.torrato.songqi.deliver.model.ProfileItemStruct;

import java.util.ArrayList;
import java.util.List;

public class GasShopManageActivity extends BaseNavTableActivity {

    @BindView(R.id.lblHistoryAmount)
    TextView        lblHistoryAmount;
    @BindView(R.id.lblRemain)
    TextView        lblRemain;
    /**
     * Row models in display order; the switch in processOtherClick relies on this order, so
     * position 0 is the price row and position 4 is the join request.
     */
    private ArrayList<ProfileItemStruct> arrItems   = new ArrayList<>();
    /**
     * Taken from GlobalInfo once, when the activity object is created; refreshView and the binding
     * check read this reference.
     */
    private DelivererInfoStruct          deliverInfo = GlobalInfo.getInstance().getDeliverInfo();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gas_shop_manage;
    }

    @Override
    protected boolean isShowSeperator() {
        return false;
    }

    @Override
    protected boolean hasLoadMore() {
        return false;
    }

    /**
     * The rows are built locally in onCreate, so there is nothing to fetch per page.
     */
    @Override
    protected void processLoadData(int page) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lblNavTitle.setText("加气站管理");
        // Only this row has a subtitle, so getItemViewType gives it the detail layout and the
        // other five use the general one.
        arrItems.add(new ProfileItemStruct(R.drawable.icon_menu_gas_price, "加气单价", "查看历史单价"));
        arrItems.add(new ProfileItemStruct(R.drawable.icon_menu_cylinder, "查询加气统计"));
        arrItems.add(new ProfileItemStruct(R.drawable.icon_menu_gas_shop, "提取气款"));
        arrItems.add(new ProfileItemStruct(R.drawable.icon_menu_upload_report, "上传气质报告"));
        arrItems.add(new ProfileItemStruct(R.drawable.icon_menu_join_gas_shop, "申请加气站点"));
        arrItems.add(new ProfileItemStruct(R.drawable.icon_menu_violation, "充装违规扣款记录"));


        // The adapter keeps this same list, so later edits to arrItems show up after a notify
        // call.
        ManageAdapter adapter = new ManageAdapter(arrItems);
        listview.setAdapter(adapter);
        // Paired with removeObserver in onDestroy so the receiver does not outlive the activity.
        NotificationCenter.addObserver(this, NotificationType.kNotificationProfileUpdated, socketReceiver);
    }

    @Override
    protected void onDestroy() {
        NotificationCenter.removeObserver(this, socketReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so figures changed by another screen (for example
        // after a withdrawal) are shown again.
        refreshView();
        listview.getAdapter().notifyDataSetChanged();
    }

    private void refreshView() {
        // This rewrites the model title of item 0 in place; callers rebind the rows to show it.
        // With a bound station, a price of 3.5 gives a title with "3.5元/kg" appended
        // (in the formatter's style).
        arrItems.get(0).title = deliverInfo.isBindedStation() ? String.format("加气单价 %s元/kg", Utils.formatterNumber.format(deliverInfo.station_price)) : "加气单价";
        // For example, a total of 1200 becomes "历史总额：" followed by 1200 in the formatter's style,
        // then "元".
        lblHistoryAmount.setText(String.format("历史总额：%s元", Utils.formatterNumber.format(deliverInfo.charge_total_amount)));
        // The remaining balance is shown as the bare formatted number, with no label text.
        lblRemain.setText(Utils.formatterNumber.format(deliverInfo.charge_remain_amount));
    }

    @Override
    protected void processOtherClick(View v) {
        // Ignores clicks from views that have no Integer position tag; onBindViewHolder sets that
        // tag on each row.
        if (v.getTag() == null || !(v.getTag() instanceof Integer))
            return;

        int position = (int) v.getTag();
        // Only the join request is allowed before binding to a station
        if (!deliverInfo.isBindedStation() && position != 4) {
            MessageDialog.showWarningAlert(this, "您还没与气站绑定了，请先绑。");
            return;
        }
        switch (position) {
            case 0:
                Utils.startNormalActivity(this, HistoryUnitPriceActivity.class);
                break;
            case 1:
                Utils.startNormalActivity(this, MonthGasStatisticsActivity.class);
                break;
            case 2:
                // The withdrawal screen depends on membership, which is read fresh from GlobalInfo
                // at click time.
                if (GlobalInfo.getInstance().getDeliverInfo().isOrganMember())
                    Utils.startNormalActivity(this, WithdrawDeliverMoneyActivity.class);
                else
                    Utils.startNormalActivity(this, WithdrawGasMoneyActivity.class);
                break;
            case 3:
                Utils.startNormalActivity(this, UploadQualityReportActivity.class);
                break;
            case 4:
                Utils.startNormalActivity(this, RequestJoinGasShopActivity.class);
                break;
            case 5:
                Utils.startNormalActivity(this, ChargeViolationHistoryActivity.class);
                break;
        }
    }

    /**
     * Registered for the profile-updated notification. It refreshes the labels and rebinds every
     * row so that item 0 picks up the title changed by refreshView.
     */
    private BroadcastReceiver socketReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshView();
            listview.getAdapter().notifyDataSetChanged();
        }
    };

    /**
     * subtitle is null when the inflated layout has no view with that id, which is why
     * onBindViewHolder checks it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView  title;
        public final TextView  subtitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
        }
    }

    class ManageAdapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * View-type codes returned by getItemViewType and read back by onCreateViewHolder.
         */
        private final int                    ITEM_GENERAL = 0;
        private final int                    ITEM_DETAIL  = 1;
        private final List<ProfileItemStruct> arrItems;

        public ManageAdapter(List<ProfileItemStruct> items) {
            arrItems = items;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == ITEM_DETAIL) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_detail, parent, false);
                return new ViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_general, parent, false);
                return new ViewHolder(view);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // A row with a non-null subtitle gets the detail layout; for example, the price row
            // built with "查看历史单价" is ITEM_DETAIL.
            if (arrItems.get(position).subtitle != null) {
                return ITEM_DETAIL;
            } else {
                return ITEM_GENERAL;
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ProfileItemStruct model = arrItems.get(position);
            holder.icon.setImageResource(model.icon);
            holder.title.setText(model.title);
            // Both checks are needed: the model may have no subtitle and the general layout may
            // have no subtitle view.
            if (model.subtitle != null && holder.subtitle != null) {
                holder.subtitle.setText(model.subtitle);
            }
            // The position stored here is what processOtherClick reads to choose the screen;
            // because the listener is rebound every time, clicks are handled by the activity.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(GasShopManageActivity.this);
        }

        @Override
        public int getItemCount() {
            return arrItems.size();
        }
    }
}
