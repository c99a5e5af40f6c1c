/*
 * Lists deposit records page by page and offers withdraw and deposit actions through the
 * ManageBoxListener callbacks that the adapter invokes. A single receiver, registered for both the
 * pay-deposit and pay-compensation notifications, reloads page 0. A return from either launched
 * activity with result code 100000 reloads page 0 as well. On success, page 0 replaces arrResult,
 * later pages append to it, and a short page ends paging.
 */
package com.torrato.songqi.deliver.activity.manage.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torrato.songqi.common.activity.DepositActivity;
import com.torrato.songqi.common.activity.base.BaseTableFragment;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.listener.ManageBoxListener;
import com.torrato.songqi.deliver.activity.manage.adapter.DepositHistoryAdapter;
import com.torrato.songqi.deliver.activity.withdraw.WithdrawDepositActivity;
import com.torrato.songqi.deliver.library.notification.NotificationCenter;
import com.torrato.songqi.deliver.library.notification.NotificationType;
import com.torrato.songqi.deliver.model.DepositLogStruct;
import com.torrato.songqi.deliver.service.ManageService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// 保证金 : fragment_general_listview
public class DepositManageFragment extends BaseTableFragment implements ManageBoxListener
{
    /**
     * One instance is registered for two notification types, and onDestroy passes this same
     * instance to removeObserver.
     */
    BroadcastReceiver socketReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Calls processLoadData(0) directly, which shows the loading view and replaces the
            // list; processLoadData itself never clears isEnded.
            processLoadData(0);
        }
    };
    private ArrayList<DepositLogStruct> arrResult = new ArrayList<>();
    
    public static DepositManageFragment newInstance() {
        DepositManageFragment fragment = new DepositManageFragment();
        return fragment;
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_general_listview;
    }
    
    @Override
    protected void initView(View view) {
        // This fragment is passed to the adapter as its ManageBoxListener, so the withdraw and
        // deposit actions arrive at the two methods at the end of this class.
        listview.setAdapter(new DepositHistoryAdapter(getActivity(), arrResult, this));
        NotificationCenter.addObserver(getContext(), NotificationType.kNotificationPayDeposit, socketReceiver);
        // Compensation payments reload this list too, not only deposit payments.
        NotificationCenter.addObserver(getContext(), NotificationType.kNotificationPayCompensation, socketReceiver);
        processLoadData(0);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.removeObserver(getContext(), socketReceiver);
    }
    
    
    @Override
    protected void processLoadData(final int page) {
        if (page == 0) {
            startLoadingView();
        }
        ManageService.loadDepositHistory(page, new ObjectCallback() {
            @Override
            public void complete(int code, Object obj) {
                isInitLoaded = true;
                swipeRefreshLayout.setRefreshing(false);
                // These resets run before the result check, so a failed load still stops the
                // refresh spinner and clears the loading flag.
                mScrollListener.setLoading(false);
                if (code == 0) {
                    // Old rows stay on screen if the reload fails, because clearing waits for a
                    // successful reply.
                    if (page == 0) {
                        arrResult.clear();
                    }
                    JSONObject result = (JSONObject) obj;
                    JSONArray data = result.optJSONArray("data");
                    if (data != null) {
                        // Each page is taken to hold 10 rows; for example, a page of 4 sets
                        // isEnded, and so does a missing data array.
                        if (data.length() < 10) {
                            isEnded = true;
                        }
                        for (int i = 0; i < data.length(); i++) {
                            DepositLogStruct cls = new DepositLogStruct(data.optJSONObject(i));
                            arrResult.add(cls);
                        }
                    } else {
                        isEnded = true;
                    }
                    listview.getAdapter().notifyDataSetChanged();
                } else {
                    MessageDialog.showServerAlert(getActivity(), code, (String) obj);
                }
            }
        });
    }
    
    
    @Override
    protected boolean hasLoadMore() {
        return true;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 100000 triggers a reload; requestCode is not checked, and any other
        // result leaves the list as it is.
        if (resultCode == 100000) {
            processLoadData(0);
        }
    }
    
    @Override
    public void onWithdrawClick() {
        // Both actions use request code 1000, and onActivityResult does not tell them apart.
        Intent intent = new Intent(getActivity(), WithdrawDepositActivity.class);
        // Started from this fragment, so the result reaches its own onActivityResult.
        startActivityForResult(intent, 1000);
        getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
    
    @Override
    public void onDepositClick() {
        Intent intent = new Intent(getActivity(), DepositActivity.class);
        startActivityForResult(intent, 1000);
        getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
