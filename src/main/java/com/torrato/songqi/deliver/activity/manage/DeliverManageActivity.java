/*
 * Deliverer management screen. It shows the available balance, new-customer count and reward total
 * from GlobalInfo's deliverer info, above a paged list of reward log entries loaded through
 * HistoryService.loadDeliverRewardHistory. Three buttons open ReduceHistoryActivity,
 * HistorySafeCheckActivity and WithdrawDeliverMoneyActivity. The summary labels are re-read on
 * every onResume, while the list loads its first page in onCreate and further pages through the
 * inherited load-more path.
 */
package com.torrato.songqi.deliver.activity.manage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.activity.base.BaseNavTableActivity;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.manage.adapter.RewardLogAdapter;
import com.torrato.songqi.deliver.activity.withdraw.WithdrawDeliverMoneyActivity;
import com.torrato.songqi.deliver.model.DelivererInfoStruct;
import com.torrato.songqi.deliver.model.RewardLogStruct;
import com.torrato.songqi.deliver.service.HistoryService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeliverManageActivity extends BaseNavTableActivity {

    private ArrayList<RewardLogStruct> arrResult = new ArrayList<>();

    @BindView(R.id.btnReduceHistory)
    Button btnReduceHistory;
    @BindView(R.id.btnCheckHistory)
    Button btnCheckHistory;
    @BindView(R.id.lblRemain)
    TextView lblRemain;
    @BindView(R.id.btnWithdraw)
    Button btnWithdraw;
    //历史奖励总额
    @BindView(R.id.lblTotalHistoryMoney)
    TextView lblTotalHistoryMoney;
    //累计推荐人数
    @BindView(R.id.lblTotalNewCustomer)
    TextView lblTotalNewCustomer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_deliver_manager;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lblNavTitle.setText("配送员管理");
        // The activity is the click listener; processOtherClick below handles these three button
        // ids.
        btnReduceHistory.setOnClickListener(this);
        btnCheckHistory.setOnClickListener(this);
        btnWithdraw.setOnClickListener(this);
        listview.setAdapter(new RewardLogAdapter(arrResult));
        processLoadData(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // GlobalInfo is read again on every resume, so values that changed while another screen
        // was in front show up when the user returns.
        refreshUI();
    }

    private void refreshUI() {
        DelivererInfoStruct delivererInfo = GlobalInfo.getInstance().getDeliverInfo();
        lblRemain.setText(Utils.formatterNumber.format(delivererInfo.balance_available));
        // %d requires new_customer_num to be an integer type, or String.format throws; the
        // embedded newline puts the caption above the number.
        lblTotalNewCustomer.setText(String.format("新户开发\n%d个", delivererInfo.new_customer_num));
        // Money values go through Utils.formatterNumber before being placed into the label text.
        lblTotalHistoryMoney.setText(String.format("历史总额\n%s元", Utils.formatterNumber.format(delivererInfo.reward_total)));
    }

    @Override
    protected boolean hasLoadMore() {
        return true;
    }

    @Override
    protected void processLoadData(final int offset) {
        // Only the first page (offset 0) shows the full loading view.
        if (offset == 0)
            startLoadingView();
        HistoryService.loadDeliverRewardHistory(offset, new ObjectCallback() {

            @Override
            public void complete(int code, Object object) {
                // The indicators are reset on both success and failure, so a failed request does
                // not leave the spinner or the load-more flag stuck.
                isInitLoaded = true;
                swipeRefreshLayout.setRefreshing(false);
                mScrollListener.setLoading(false);
                if (code == 0) {
                    // Offset 0 means a refresh, so earlier rows are dropped before the new page is
                    // added.
                    if (offset == 0)
                        arrResult.clear();
                    JSONObject jsonObject = (JSONObject) object;
                    JSONArray arrData = jsonObject.optJSONArray("data");
                    if (arrData != null) {
                        // A page size of 10 is assumed: 10 rows keeps paging open, while 3 rows or
                        // a missing data array ends it.
                        if (arrData.length() < 10)
                            isEnded = true;
                        for (int i = 0; i < arrData.length(); i++) {
                            arrResult.add(new RewardLogStruct(arrData.optJSONObject(i)));
                        }
                    } else
                        isEnded = true;
                    // One notify after the whole page is appended redraws the list once per page.
                    listview.getAdapter().notifyDataSetChanged();
                } else {
                    // For a non-zero code the object is treated as the message string for the
                    // alert.
                    MessageDialog.showServerAlert(DeliverManageActivity.this, code, (String) object);
                }
            }
        });
    }

    @Override
    protected void processOtherClick(View v) {
        // Each button opens its screen through Utils.startNormalActivity; other ids fall through
        // and nothing happens.
        switch (v.getId()) {
            case R.id.btnReduceHistory:
                Utils.startNormalActivity(this, ReduceHistoryActivity.class);
                break;
            case R.id.btnCheckHistory:
                Utils.startNormalActivity(this, HistorySafeCheckActivity.class);
                break;
            case R.id.btnWithdraw:
                Utils.startNormalActivity(this, WithdrawDeliverMoneyActivity.class);
                break;
        }
    }
}
