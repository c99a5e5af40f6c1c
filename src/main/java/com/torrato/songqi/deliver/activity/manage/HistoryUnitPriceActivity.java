/*
 * Lists the history of gas unit prices in pages and lets the user request a new price from the nav
 * button. processNavAction opens a price dialog; a status of 0 passes the entered value on to
 * submitSuggestionPrice. That method sends it to the server behind a progress HUD. Loading history
 * uses the same paging as the other history screens: page 0 replaces the list, and a page of fewer
 * than ten items ends loading.
 */
package com.torrato.songqi.deliver.activity.manage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.torrato.songqi.common.activity.base.BaseNavTableActivity;
import com.torrato.songqi.common.custom.ProgressHUD;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.custom.alert.GasPriceDialog;
import com.torrato.songqi.deliver.activity.manage.adapter.HistoryUnitPriceAdapter;
import com.torrato.songqi.deliver.model.GasPriceHistoryStruct;
import com.torrato.songqi.deliver.service.HistoryService;
import com.torrato.songqi.deliver.service.ManageService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryUnitPriceActivity extends BaseNavTableActivity {
    private ArrayList<GasPriceHistoryStruct> arrResult = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_unit_price;
    }

    @Override
    protected boolean hasLoadMore() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lblNavTitle.setText("历史单价");
        // The nav button starts the price change request handled in processNavAction.
        btnNavAction.setText("修改加气单价");
        listview.setAdapter(new HistoryUnitPriceAdapter(arrResult));
        processLoadData(0);
    }

    @Override
    protected void processNavAction() {
        GasPriceDialog.showAlert(this, new ObjectCallback() {
            @Override
            public void complete(int status, Object result) {
                // Any nonzero status from the dialog stops here, and nothing is submitted.
                if (status != 0)
                    return;
                // The dialog's result is unboxed as a double price.
                double price = (double) result;
                //提交数据
                submitSuggestionPrice(price);
            }
        });
    }

    private void submitSuggestionPrice(double price) {
        // The HUD is dismissed in the callback on success and on failure.
        final ProgressHUD progressHUD = ProgressHUD.show(this);
        ManageService.submitNewPrice(price, new ObjectCallback() {
            @Override
            public void complete(int status, Object result) {
                progressHUD.dismiss();
                if (status == 0) {
                    // A successful request only shows a notice; the history list is not reloaded
                    // here.
                    MessageDialog.showInforAlert(HistoryUnitPriceActivity.this, "申请成功，请耐心等待审核");
                } else {
                    MessageDialog.showServerAlert(HistoryUnitPriceActivity.this, status, (String) result);
                }
            }
        });
    }

    @Override
    protected void processOtherClick(View v) {
    }

    @Override
    protected void processLoadData(final int page) {
        // Only the first page shows the full loading view.
        if (page == 0) {
            startLoadingView();
        }

        HistoryService.loadUnitPriceHistory(page, new ObjectCallback() {
            @Override
            public void complete(int status, Object result) {
                // These resets run before the status check, so the UI leaves its loading state
                // even on error.
                isInitLoaded = true;
                swipeRefreshLayout.setRefreshing(false);
                mScrollListener.setLoading(false);
                if (status == 0) {
                    // Page 0 replaces the old entries; other pages append.
                    if (page == 0) arrResult.clear();
                    JSONArray newItems = ((JSONObject) result).optJSONArray("data");
                    if (newItems != null) {
                        // A short page, for example 3 entries, is taken as the last one.
                        if (newItems.length() < 10) {
                            isEnded = true;
                        }
                        for (int i = 0; i < newItems.length(); i++) {
                            GasPriceHistoryStruct item = new GasPriceHistoryStruct(newItems.optJSONObject(i));
                            arrResult.add(item);
                        }
                    } else {
                        isEnded = true;
                    }
                    listview.getAdapter().notifyDataSetChanged();
                } else {
                    // On error the current list stays as it is and the server message is shown.
                    MessageDialog.showServerAlert(HistoryUnitPriceActivity.this, status, (String) result);
                }
            }
        });
    }
}
