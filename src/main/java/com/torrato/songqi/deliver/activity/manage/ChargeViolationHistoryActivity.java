/*
 * Shows a paged list of deduction records fetched through HistoryService.loadReduceHistory,
 * passing 3 as its first argument. The first page loads in onCreate and later pages come through
 * the inherited load-more path. Each page's JSON "data" array becomes BaseReduceStruct items
 * appended to arrResult, which HistoryChargeViolationAdapter displays.
 */
package com.torrato.songqi.deliver.activity.manage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.torrato.songqi.common.activity.base.BaseNavTableActivity;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.manage.adapter.HistoryChargeViolationAdapter;
import com.torrato.songqi.deliver.model.base.BaseReduceStruct;
import com.torrato.songqi.deliver.service.HistoryService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChargeViolationHistoryActivity extends BaseNavTableActivity {

    /**
     * Backing list shared with the adapter; it is changed in place so notifyDataSetChanged can
     * redraw it without replacing the adapter.
     */
    private ArrayList<BaseReduceStruct> arrResult = new ArrayList<>();

    @BindView(R.id.viewHeader)
    View viewHeader;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_violation_history;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lblNavTitle.setText("充装违规扣款记录");
        listview.setAdapter(new HistoryChargeViolationAdapter(arrResult));
        processLoadData(0);
    }

    @Override
    protected boolean hasLoadMore() {
        return true;
    }

    @Override
    protected void processNavAction() {

    }

    @Override
    protected void processLoadData(final int offset) {
        // Only a first-page load (offset 0) shows the full loading view; this method shows none
        // for later pages.
        if (offset == 0)
            startLoadingView();
        HistoryService.loadReduceHistory(3, offset, new ObjectCallback() {

            @Override
            public void complete(int code, Object object) {
                // The inherited loading indicators are reset before the code check, so both
                // success and failure end the refresh spinner and clear the scroll listener's
                // loading flag.
                isInitLoaded = true;
                swipeRefreshLayout.setRefreshing(false);
                mScrollListener.setLoading(false);
                if (code == 0) {
                    // A reload from offset 0 replaces the list instead of appending to it, so
                    // pull-to-refresh does not duplicate rows.
                    if (offset == 0)
                        arrResult.clear();
                    JSONObject jsonObject = (JSONObject) object;
                    JSONArray arrData = jsonObject.optJSONArray("data");
                    if (arrData != null) {
                        // Fewer than 10 rows marks the last page: 7 rows sets isEnded, while a
                        // full page of 10 leaves it unchanged so another request can follow.
                        if (arrData.length() < 10)
                            isEnded = true;
                        for (int i = 0; i < arrData.length(); i++) {
                            arrResult.add(new BaseReduceStruct(arrData.optJSONObject(i)));
                        }
                    } else
                        isEnded = true;
                    listview.getAdapter().notifyDataSetChanged();
                } else {
                    // On a non-zero code the callback's object is cast to String and shown as the
                    // server message.
                    MessageDialog.showServerAlert(ChargeViolationHistoryActivity.this, code, (String) object);
                }
            }
        });
    }

    @Override
    protected void processOtherClick(View v) {

    }
}
