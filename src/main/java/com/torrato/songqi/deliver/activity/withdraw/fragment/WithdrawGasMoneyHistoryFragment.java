/*
 * Shows a paged list of charge-reward withdrawal records for one status, requested as
 * WithdrawType.DELIVER_CHARGE_REWARD, with rows that include bank details and a title showing the
 * total amount. The status travels through the fragment arguments into onCreate. initView attaches
 * the adapter to arrResult, sets the title to zero and loads index 0. Each HistoryService callback
 * stops the refresh indicators, replaces or extends arrResult, refreshes the title from the
 * metainfo total and sets isEnded when a batch comes back short. The list view, refresh layout,
 * scroll listener and paging flags are inherited from BaseTableFragment.
 */
package com.torrato.songqi.deliver.activity.withdraw.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrato.songqi.common.activity.base.BaseTableFragment;
import com.torrato.songqi.common.contants.enums.WithdrawStatusType;
import com.torrato.songqi.common.contants.enums.WithdrawType;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.withdraw.adapter.WithdrawGasMoneyHistoryAdapter;
import com.torrato.songqi.deliver.model.WithdrawHistoryStruct;
import com.torrato.songqi.deliver.service.HistoryService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WithdrawGasMoneyHistoryFragment extends BaseTableFragment {
    /**
     * The status filter sent with every page request; it is 0 when no arguments were set.
     */
    private int status;
    private TextView lblContentTitle;
    /**
     * The list the adapter reads from; the load callback is the only code that changes it.
     */
    private ArrayList<WithdrawHistoryStruct> arrResult = new ArrayList<>();

    public static WithdrawGasMoneyHistoryFragment newInstance(int status) {
        WithdrawGasMoneyHistoryFragment fragment = new WithdrawGasMoneyHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getInt("status");
        }
    }

    @Override
    protected boolean isShowSeperator() {
        // Returning false tells BaseTableFragment not to draw its separator for this list.
        return false;
    }

    @Override
    protected void initView(View rootView) {
        listview.setAdapter(new WithdrawGasMoneyHistoryAdapter(arrResult));
        lblContentTitle = (TextView) rootView.findViewById(R.id.lblContentTitle);
        lblContentTitle.setTextColor(getResources().getColor(R.color.appOrangeColor));
        // The title label must be looked up first, since refreshContentTitle writes to it straight
        // away.
        refreshContentTitle(0);
        processLoadData(0);
    }

    @Override
    protected void processLoadData(int currentIndex) {
        // Only a load from index 0 shows the loading view; later pages rely on the scroll
        // listener's own loading state.
        if (currentIndex == 0) {
            startLoadingView();
        }

        HistoryService.loadWithdrawHistory(WithdrawType.DELIVER_CHARGE_REWARD,
                status,
                currentIndex
                , new ObjectCallback() {
                    @Override
                    public void complete(int resultCode, Object data) {
                        // The indicators are cleared on success and failure alike, so neither can
                        // stay stuck after an error.
                        isInitLoaded = true;
                        swipeRefreshLayout.setRefreshing(false);
                        mScrollListener.setLoading(false);

                        if (resultCode == 0) {
                            // Clearing waits for a successful first-page reply, so earlier rows
                            // stay visible if the reload fails.
                            if (currentIndex == 0) {
                                arrResult.clear();
                            }

                            JSONObject result = (JSONObject) data;
                            if (result.has("metainfo")) {
                                // optDouble falls back to 0 when total is absent; without metainfo
                                // the previous title remains.
                                double total = result.optJSONObject("metainfo").optDouble("total", 0);
                                refreshContentTitle(total);
                            }

                            JSONArray array = result.optJSONArray("data");
                            if (array != null) {
                                // Fewer than 10 rows marks the end of paging: a batch of 4 appends
                                // 4 rows and sets isEnded.
                                if (array.length() < 10) {
                                    isEnded = true;
                                }

                                for (int i = 0; i < array.length(); i++) {
                                    arrResult.add(new WithdrawHistoryStruct(array.optJSONObject(i)));
                                }
                            } else {
                                // A missing data array ends paging as well.
                                isEnded = true;
                            }
                            listview.getAdapter().notifyDataSetChanged();
                        } else {
                            // Errors leave arrResult untouched and show the server message, with
                            // data cast to String.
                            MessageDialog.showServerAlert(getActivity(), resultCode, (String) data);
                        }
                    }
                });
    }

    private void refreshContentTitle(double total) {
        // IN_REVIEW gets the first title text, and any other status value gets the second.
        if (status == WithdrawStatusType.IN_REVIEW.getValue()) {
            lblContentTitle.setText("未到账号总额 : " + Utils.formatterNumber.format(total) + "元");
        } else {
            lblContentTitle.setText("已到账号总额 : " + Utils.formatterNumber.format(total) + "元");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_general_title_listview;
    }

    @Override
    protected boolean hasLoadMore() {
        return true;
    }
}
