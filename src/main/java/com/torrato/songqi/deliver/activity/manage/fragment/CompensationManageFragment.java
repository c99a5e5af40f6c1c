/*
 * Lists compensation records page by page and lets the user start a compensation payment.
 * processLoadData fetches one page from ManageService and fills arrResult, the list behind the
 * adapter, and a pay-compensation notification triggers a refresh. A click routed through the
 * adapter loads the cylinder list and base info, shows a CompensationDialog, and opens
 * PaymentSelectActivity with the chosen data and amount. The receiver is registered in initView
 * and unregistered in onDestroy, so those two calls must stay paired.
 */
package com.torrato.songqi.deliver.activity.manage.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torrato.songqi.common.activity.PaymentSelectActivity;
import com.torrato.songqi.common.activity.base.BaseTableFragment;
import com.torrato.songqi.common.contants.enums.ChargeType;
import com.torrato.songqi.common.custom.ProgressHUD;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.custom.CompensationDialog;
import com.torrato.songqi.deliver.activity.listener.CompenstationSelectListener;
import com.torrato.songqi.deliver.activity.manage.adapter.CompensationHistoryAdapter;
import com.torrato.songqi.deliver.library.notification.NotificationCenter;
import com.torrato.songqi.deliver.library.notification.NotificationType;
import com.torrato.songqi.deliver.model.CompensationCylinderStruct;
import com.torrato.songqi.deliver.model.CompensationLogStruct;
import com.torrato.songqi.deliver.model.base.BaseCompensationInfoStruct;
import com.torrato.songqi.deliver.service.ManageService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompensationManageFragment extends BaseTableFragment implements View.OnClickListener
{
    BroadcastReceiver selectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Starts again from page 0 with paging on, as a pull-to-refresh does.
            onRefresh();
        }
    };
    /**
     * Backing list for the adapter; only processLoadData writes it, clearing it on a successful
     * page-0 load and appending later pages.
     */
    private ArrayList<CompensationLogStruct> arrResult = new ArrayList<>();
    
    public static CompensationManageFragment newInstance() {
        CompensationManageFragment fragment = new CompensationManageFragment();
        return fragment;
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_general_listview;
    }
    
    @Override
    protected void initView(View view) {
        // The fragment is passed to the adapter as its click listener, which is how clicks reach
        // onClick below.
        listview.setAdapter(new CompensationHistoryAdapter(arrResult, this));
        // The receiver is kept in a field so that onDestroy can pass this same instance to
        // removeObserver.
        NotificationCenter.addObserver(getContext(), NotificationType.kNotificationPayCompensation, selectReceiver);
        processLoadData(0);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.removeObserver(getContext(), selectReceiver);
    }
    
    
    @Override
    protected void processLoadData(final int page) {
        if (page == 0) {
            startLoadingView();
        }
        ManageService.loadCompensationHistory(page, new ObjectCallback() {
            @Override
            public void complete(int code, Object obj) {
                // These three resets run before the result code is checked, so a failed request
                // still stops the refresh spinner and clears the scroll listener's loading flag.
                isInitLoaded = true;
                swipeRefreshLayout.setRefreshing(false);
                mScrollListener.setLoading(false);
                if (code == 0) {
                    if (page == 0) {
                        // The list is cleared only after a successful reply, so a failed refresh
                        // leaves the old rows on screen.
                        arrResult.clear();
                    }
                    JSONObject result = (JSONObject) obj;
                    JSONArray data = result.optJSONArray("data");
                    if (data != null) {
                        // Each page is taken to hold 10 rows, and a shorter page ends paging. For
                        // example, 23 records arrive as pages of 10, 10 and 3, and the third page
                        // sets isEnded. When the count is an exact multiple of 10, paging ends
                        // only when a later page comes back empty or without data.
                        if (data.length() < 10) {
                            isEnded = true;
                        }
                        for (int i = 0; i < data.length(); i++) {
                            CompensationLogStruct cls = new CompensationLogStruct(data.optJSONObject(i));
                            arrResult.add(cls);
                        }
                    } else {
                        // A reply with no data array also ends paging.
                        isEnded = true;
                    }
                    listview.getAdapter().notifyDataSetChanged();
                } else {
                    // On failure, obj is cast to String and shown as the server message.
                    MessageDialog.showServerAlert(getActivity(), code, (String) obj);
                }
            }
        });
    }
    
    
    @Override
    protected boolean hasLoadMore() {
        // Always true, so paging stays on for this list.
        return true;
    }
    
    @Override
    public void onClick(View v) {
        // The callback dismisses the HUD first, whatever the result code.
        final ProgressHUD hud = ProgressHUD.show(getActivity());
        ManageService.loadCompensationBase(new ObjectCallback() {
            @Override
            public void complete(int code, Object obj) {
                hud.dismiss();
                if (code == 0) {
                    ArrayList<CompensationCylinderStruct> arrCylinders = new ArrayList<>();
                    JSONObject result = (JSONObject) obj;
                    // When the list key is missing, arrCylinders stays empty and the dialog is
                    // still shown.
                    JSONArray arr = result.optJSONArray("list");
                    if (arr != null) {
                        for (int i = 0; i < arr.length(); i++) {
                            CompensationCylinderStruct s = new CompensationCylinderStruct(arr.optJSONObject(i));
                            arrCylinders.add(s);
                        }
                    }
                    BaseCompensationInfoStruct base = new BaseCompensationInfoStruct(result.optJSONObject("base"));

                    CompensationDialog.showAlert(getActivity(), arrCylinders, base, new CompenstationSelectListener() {
                        @Override
                        public void didSelected(String data, double amount) {
                            // Passes on the data string and amount chosen in the dialog, with
                            // CHARGE_COMPENSATION's value as the type extra.
                            Intent intent = new Intent(getActivity(), PaymentSelectActivity.class);
                            intent.putExtra("data", data);
                            intent.putExtra("amount", amount);
                            intent.putExtra("type", ChargeType.CHARGE_COMPENSATION.getValue());
                            startActivity(intent);
                            // Swaps the default transition for the slide animations.
                            getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        }
                    });
                } else {
                    MessageDialog.showServerAlert(getActivity(), code, (String) obj);
                }
            }
        });
    }
}
