/*
 * Lists the deliverer's quality report history one page at a time and opens the tapped report's
 * image in a preview screen. onCreate sets the adapter and asks for page 0. Later pages come
 * through processLoadData when the base class asks for more. Each response replaces the list on
 * page 0 or appends to it, and marks the end when a page has fewer than ten items.
 */
package com.torrato.songqi.deliver.activity.manage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.torrato.songqi.common.activity.ImagePreviewActivity;
import com.torrato.songqi.common.activity.base.BaseNavTableActivity;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.listener.ItemSelectListener;
import com.torrato.songqi.deliver.activity.manage.adapter.HistoryQualityReportAdapter;
import com.torrato.songqi.deliver.model.QualityReportStruct;
import com.torrato.songqi.deliver.service.HistoryService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryQualityReportActivity extends BaseNavTableActivity implements ItemSelectListener {
    private ArrayList<QualityReportStruct> arrResult = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_general_history;
    }

    @Override
    protected boolean hasLoadMore() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lblNavTitle.setText("气质报告-历史记录");
        listview.setAdapter(new HistoryQualityReportAdapter(arrResult, this));

        // Loads the first page at once, so the list does not wait for a pull-to-refresh.
        processLoadData(0);
    }

    @Override
    protected void processLoadData(final int page) {
        // The full loading view is shown only for the first page; later pages rely on the scroll
        // listener's loading state.
        if (page == 0) {
            startLoadingView();
        }

        HistoryService.loadQualityReport(page, new ObjectCallback() {
            @Override
            public void complete(int status, Object result) {
                // These resets run on success and on failure alike, so neither the refresh spinner
                // nor the load-more state stays stuck.
                isInitLoaded = true;
                swipeRefreshLayout.setRefreshing(false);
                mScrollListener.setLoading(false);
                if (status == 0) {
                    // Page 0 replaces the list, which covers pull-to-refresh; other pages append.
                    if (page == 0) arrResult.clear();
                    JSONArray newItems = ((JSONObject) result).optJSONArray("data");
                    if (newItems != null) {
                        // A short page means nothing is left to load; for example, 7 items sets
                        // isEnded, while exactly 10 leaves paging open.
                        if (newItems.length() < 10) isEnded = true;
                        for (int i = 0; i < newItems.length(); i++) {
                            QualityReportStruct item = new QualityReportStruct(newItems.optJSONObject(i));
                            arrResult.add(item);
                        }
                    } else {
                        isEnded = true;
                    }
                    listview.getAdapter().notifyDataSetChanged();
                } else {
                    // On failure the list keeps what it already had and an alert shows the server
                    // status and message.
                    MessageDialog.showServerAlert(HistoryQualityReportActivity.this, status, (String) result);
                }
            }
        });
    }

    @Override
    protected void processNavAction() {

    }

    @Override
    protected void processOtherClick(View v) {

    }

    @Override
    public void didItemSelected(int position) {
        // The position comes from the adapter and indexes the same list it displays.
        QualityReportStruct struct = arrResult.get(position);
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("imageurl", struct.quality_image);
        intent.putExtra("date", struct.add_time);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
