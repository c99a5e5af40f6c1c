/*
 * Shows a paged list of delivery-reward withdrawal records for one status, under a title showing
 * their total amount. newInstance stores the status in the arguments, onCreate reads it back, and
 * initView attaches the adapter to arrResult, sets the title to zero and requests the first page.
 * processLoadData asks HistoryService for the page at an index; its callback clears arrResult on a
 * successful first-page reply, appends the parsed rows, updates the title from the metainfo total
 * and sets isEnded once a short batch arrives. The list view, refresh layout, scroll listener and
 * paging flags come from BaseTableFragment.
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
import com.torrato.songqi.deliver.activity.withdraw.adapter.WithdrawDeliverMoneyHistoryAdapter;
import com.torrato.songqi.deliver.model.WithdrawHistoryStruct;
import com.torrato.songqi.deliver.service.HistoryService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WithdrawDeliverMoneyHistoryFragment extends BaseTableFragment {
    /**
     * The withdrawal status to filter by; it stays 0 if the fragment was created without
     * arguments.
     */
    private int status;
    private TextView lblContentTitle;
    /**
     * Handed to the adapter by reference, so rows added or cleared here are what the list shows
     * after notifyDataSetChanged.
     */
    private ArrayList<WithdrawHistoryStruct> arrResult = new ArrayList<>();

    public static WithdrawDeliverMoneyHistoryFragment newInstance(int status) {
        WithdrawDeliverMoneyHistoryFragment fragment = new WithdrawDeliverMoneyHistoryFragment();
        Bundle bundle = new Bundle();
        // Keeping status in the arguments Bundle lets onCreate read it again when the system
        // recreates the fragment.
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
    protected void initView(View rootView) {
        listview.setAdapter(new WithdrawDeliverMoneyHistoryAdapter(arrResult));
        lblContentTitle = (TextView) rootView.findViewById(R.id.lblContentTitle);
        lblContentTitle.setTextColor(getResources().getColor(R.color.appOrangeColor));
        // lblContentTitle must be found before this call, and the adapter set before the first
        // load, because the callback updates both.
        refreshContentTitle(0);
        processLoadData(0);
    }

    @Override
    protected void processLoadData(int currentIndex) {
        // Index 0 means a fresh load, so the full-screen loading view appears only then and not
        // for later pages.
        if (currentIndex == 0) {
            startLoadingView();
        }

        HistoryService.loadWithdrawHistory(WithdrawType.DELIVER_REWARD,
                status,
                currentIndex
                , new ObjectCallback() {
                    @Override
                    public void complete(int resultCode, Object data) {
                        // These flags are reset before the result is checked, so the refresh
                        // spinner and the scroll loader stop even when the request fails.
                        isInitLoaded = true;
                        swipeRefreshLayout.setRefreshing(false);
                        mScrollListener.setLoading(false);

                        if (resultCode == 0) {
                            // Old rows are cleared only after a first-page reply succeeds, so a
                            // failed reload keeps the rows already shown.
                            if (currentIndex == 0) {
                                arrResult.clear();
                            }

                            JSONObject result = (JSONObject) data;
                            if (result.has("metainfo")) {
                                // A missing total defaults to 0, and a reply without metainfo
                                // leaves the title unchanged.
                                double total = result.optJSONObject("metainfo").optDouble("total", 0);
                                refreshContentTitle(total);
                            }

                            JSONArray array = result.optJSONArray("data");
                            if (array != null) {
                                // A batch shorter than 10 rows is taken as the last one: with 7
                                // rows, all 7 are appended and isEnded is set.
                                if (array.length() < 10) {
                                    isEnded = true;
                                }

                                for (int i = 0; i < array.length(); i++) {
                                    arrResult.add(new WithdrawHistoryStruct(array.optJSONObject(i)));
                                }
                            } else {
                                // A reply with no data array also ends paging, though a first-page
                                // reply still leaves the list cleared.
                                isEnded = true;
                            }
                            listview.getAdapter().notifyDataSetChanged();
                        } else {
                            // On failure, data is cast to String for the alert and arrResult is
                            // left as it was.
                            MessageDialog.showServerAlert(getActivity(), resultCode, (String) data);
                        }
                    }
                });
    }

    private void refreshContentTitle(double total) {
        // Only IN_REVIEW selects the first title text; every other status uses the second.
        if (status == WithdrawStatusType.IN_REVIEW.getValue()) {
            lblContentTitle.setText(String.format("未到账号总额 : %s元", Utils.formatterNumber.format(total)));
        } else {
            lblContentTitle.setText(String.format("已到账号总额 : %s元", Utils.formatterNumber.format(total)));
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
