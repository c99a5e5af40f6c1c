/*
 * Loads the order list of one view mode from OrderService page by page and turns each row into a
 * TaskStruct or an OrderStruct in arrItems, which the list's adapter draws. The adapter reports
 * taps on a row back through the GeneralHomeActionListener methods, each by position in arrItems.
 * Most actions first show a dialog, then call OrderService. Accept, decline, complete, transfer
 * and bid all end in actionCallback, which reloads page 0 and asks the owning MainActivity to
 * refresh. The owner is optional: every use of it is guarded, so the fragment also works without
 * one.
 */
package com.torrato.songqi.deliver.activity.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torrato.songqi.common.activity.base.BaseTableFragment;
import com.torrato.songqi.common.contants.enums.HelpType;
import com.torrato.songqi.common.custom.ProgressHUD;
import com.torrato.songqi.common.custom.alert.ConfirmAlertDialog;
import com.torrato.songqi.common.custom.alert.RuleWebAlertDialog;
import com.torrato.songqi.common.library.qrcodelib.ScanActivity;
import com.torrato.songqi.common.service.callback.InputActionCallback;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.service.callback.OkActionCallback;
import com.torrato.songqi.common.service.callback.OkLinkActionCallback;
import com.torrato.songqi.common.service.callback.StringCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.custom.alert.ConfirmNumberInputDialog;
import com.torrato.songqi.deliver.activity.custom.alert.ConfirmPhoneCallDialog;
import com.torrato.songqi.deliver.activity.custom.alert.OrderCylinderListDialog;
import com.torrato.songqi.deliver.activity.custom.alert.OrderTransferDialog;
import com.torrato.songqi.deliver.activity.home.MainActivity;
import com.torrato.songqi.deliver.activity.home.RouteActivity;
import com.torrato.songqi.deliver.activity.home.adapter.GeneralHomeActionListener;
import com.torrato.songqi.deliver.activity.home.adapter.GeneralHomeAdapter;
import com.torrato.songqi.deliver.activity.manage.SafeCheckActivity;
import com.torrato.songqi.deliver.model.OrderCylinderStruct;
import com.torrato.songqi.deliver.model.OrderStruct;
import com.torrato.songqi.deliver.model.TaskStruct;
import com.torrato.songqi.deliver.model.base.BaseOrderStruct;
import com.torrato.songqi.deliver.service.OrderService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One order tab of the home screen (派, 抢 or 待处理): a paged list of orders and office tasks, and
 * the actions on them. processLoadData may run before the view exists: the rows are kept and shown
 * when it is made, and the tab badge goes through the owner.
 */
public class GeneralHomeFragment extends BaseTableFragment implements GeneralHomeActionListener {
    /**
     * Set only by newInstance and never restored from the arguments, so it is null after the
     * system rebuilds the fragment and in subclasses that do not set it.
     */
    protected MainActivity owner;
    protected GeneralHomeAdapter.ViewMode viewMode;
    /**
     * Handed to the adapter in initView; the fragment changes this list in place (clear, add) and
     * then calls notifyDataSetChanged, so it is never replaced by a new list.
     */
    protected ArrayList<BaseOrderStruct> arrItems = new ArrayList<>();

    public static GeneralHomeFragment newInstance(MainActivity owner, GeneralHomeAdapter.ViewMode viewMode) {
        GeneralHomeFragment fragment = new GeneralHomeFragment();
        fragment.owner = owner;
        fragment.viewMode = viewMode;
        Bundle args = new Bundle();
        // The mode is also kept as an integer in the arguments, so that onCreate can rebuild it
        // when the system recreates the fragment without calling newInstance.
        args.putInt("viewMode", GeneralHomeAdapter.ViewMode.integerValue(viewMode));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built without newInstance; the viewMode
        // field is then kept as it was.
        if (getArguments() != null) {
            viewMode = GeneralHomeAdapter.ViewMode.fromInteger(getArguments().getInt("viewMode"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_general_listview;
    }

    @Override
    protected void initView(View view) {
        // Each time the view is made, the adapter is set before the load, so rows that were loaded
        // while there was no view show at once, and then page 0 is fetched again.
        listview.setAdapter(new GeneralHomeAdapter(viewMode, arrItems, this));
        processLoadData(0);
    }

    @Override
    protected boolean hasLoadMore() {
        return true;
    }

    /**
     * Page 0 restarts paging: it resets the page counter and the end flag. The loading view is
     * started only once the view exists; later pages pass their number to the server unchanged.
     */
    @Override
    public void processLoadData(final int page) {
        if (page == 0) {
            mCurrentPageNo = 0;
            isEnded = false;
            if (swipeRefreshLayout != null) {
                startLoadingView();
            }
        }
        OrderService.loadOrderList(viewMode, page, new ObjectCallback() {
            @Override
            public void complete(int status, Object response) {
                processServerResult(page, status, response);
            }
        });
    }

    /**
     * The answer is {"metainfo":{"counter":total},"data":[rows]}; a row with is_admin_task 1 is an
     * office task, any other an order. A page of fewer than ten rows ends paging.
     */
    private void processServerResult(int page, int status, Object object) {
        // Set even when the load fails, so a failed first load still counts as the initial load.
        isInitLoaded = true;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (mScrollListener != null) {
            mScrollListener.setLoading(false);
        }
        // On failure the rows and the end flag stay as they were; only the refresh and load-more
        // spinners are stopped above.
        if (status != 0) {
            MessageDialog.showServerAlert(getActivity(), status, (String) object);
            return;
        }
        // Page 0 clears the old rows only after a successful answer, so a refresh that fails keeps
        // the previous list on screen.
        if (page == 0) {
            arrItems.clear();
        }
        JSONObject jResult = (JSONObject) object;
        JSONArray jData = jResult.optJSONArray("data");
        // With a page of 10 rows, paging stays open; with 7 rows, it ends. A last page of exactly
        // 10 rows therefore costs one more request, which returns fewer rows and ends paging.
        if (jData == null || jData.length() < 10) {
            isEnded = true;
        }
        for (int i = 0; jData != null && i < jData.length(); i++) {
            JSONObject jObject = jData.optJSONObject(i);
            if (jObject.optInt("is_admin_task") == 1) {
                arrItems.add(new TaskStruct(jObject));
            } else {
                arrItems.add(new OrderStruct(jObject));
            }
        }
        // With metainfo.counter 23 and 10 rows loaded, the badge shows 23. With no metainfo after
        // pages of 10 and 4 rows, it shows 14, the count of all rows loaded so far.
        int counter = jResult.has("metainfo") ? jResult.optJSONObject("metainfo").optInt("counter") : arrItems.size();
        if (owner != null) {
            owner.setTabBadge(viewMode, counter, counter == 0);
        }
        if (listview != null) {
            listview.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The common end of an order action: a failure shows the server's message; a success reloads
     * this list, the 待处理 tab and the badges.
     */
    private StringCallback actionCallback() {
        // The HUD appears as soon as this is called, which is when the request starts, and it is
        // dismissed on every answer, success or failure.
        final ProgressHUD hud = ProgressHUD.show(getActivity());
        return new StringCallback() {
            @Override
            public void complete(int errorCode, String message) {
                hud.dismiss();
                if (errorCode != 0) {
                    MessageDialog.showServerAlert(getActivity(), errorCode, message);
                    return;
                }
                processLoadData(0);
                if (owner != null) {
                    owner.refreshByAction(viewMode);
                    owner.processReloadTab(2);
                }
            }
        };
    }

    @Override
    public void processContactCustomer(int position) {
        // The number is read when the row is tapped and kept in a final local, so the call goes to
        // that customer even if the list reloads while the dialog is open.
        final String phone = arrItems.get(position).customerPhone;
        ConfirmPhoneCallDialog.showPhoneCallDialog(getActivity(), phone, new OkActionCallback() {
            @Override
            public void okAction() {
                Utils.startPhoneCall(getActivity(), phone);
            }
        });
    }

    @Override
    public void processShowRoute(int position) {
        BaseOrderStruct order = arrItems.get(position);
        Intent intent = new Intent(getActivity(), RouteActivity.class);
        // Latitude comes from locationy and longitude from locationx.
        intent.putExtra("lat", order.locationy);
        intent.putExtra("long", order.locationx);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    public void processAccept(int position) {
        // The id is captured before the dialog opens because the rows may be reloaded and shift
        // position while the user decides.
        final int orderListId = arrItems.get(position).orderListId;
        // The dialog's link shows the violation rules; only its OK button sends the accept.
        ConfirmAlertDialog.showConfirmAlertForOrderAccept(getActivity(), new OkLinkActionCallback() {
            @Override
            public void linkAction() {
                RuleWebAlertDialog.showRuleAlert(getActivity(), "关闭", HelpType.DELIVER_VILOATION_RULE);
            }

            @Override
            public void okAction() {
                OrderService.acceptOrder(orderListId, actionCallback());
            }
        });
    }

    @Override
    public void processDecline(int position) {
        // No confirmation is asked; the decline is sent at once.
        OrderService.declineOrder(arrItems.get(position).orderListId, actionCallback());
    }

    @Override
    public void processReceiveCylinder(int position) {
        String phone = arrItems.get(position).customerPhone;
        // "13812345678" gives "5678"; a number of four or fewer characters is shown whole. Only
        // after the user confirms is the scanner opened.
        String lastFour = phone.length() > 4 ? phone.substring(phone.length() - 4) : phone;
        ConfirmNumberInputDialog.showConfirmAlert(getActivity(), lastFour, new OkActionCallback() {
            @Override
            public void okAction() {
                startActivity(new Intent(getActivity(), ScanActivity.class));
            }
        });
    }

    @Override
    public void processCheckCylinder(int position) {
        Intent intent = new Intent(getActivity(), SafeCheckActivity.class);
        intent.putExtra("orderListId", arrItems.get(position).orderListId);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    public void processCompleteTask(int position) {
        final int orderListId = arrItems.get(position).orderListId;
        ConfirmAlertDialog.showConfirmAlertForCompleteTask(getActivity(), new OkActionCallback() {
            @Override
            public void okAction() {
                OrderService.completeTask(orderListId, actionCallback());
            }
        });
    }

    @Override
    public void processOrderTransfer(int position) {
        final int orderListId = arrItems.get(position).orderListId;
        OrderTransferDialog.showTransferDialog(getActivity(), new InputActionCallback() {
            @Override
            public void okAction(String phone) {
                OrderService.transferOrder(orderListId, phone, actionCallback());
            }
        });
    }

    @Override
    public void processBidOrder(int position) {
        // Sends the same request as processAccept, but without the confirmation dialog.
        OrderService.acceptOrder(arrItems.get(position).orderListId, actionCallback());
    }

    @Override
    public void showOrderCylinders(int position) {
        final ProgressHUD hud = ProgressHUD.show(getActivity());
        // Looks up the cylinders by the row's id, not by its orderListId. On success the answer is
        // a JSONArray; on failure it is the server's message string.
        OrderService.loadOrderCylinders(arrItems.get(position).id, new ObjectCallback() {
            @Override
            public void complete(int status, Object response) {
                hud.dismiss();
                if (status != 0) {
                    MessageDialog.showServerAlert(getActivity(), status, (String) response);
                    return;
                }
                ArrayList<OrderCylinderStruct> arrCylinders = new ArrayList<>();
                JSONArray jData = (JSONArray) response;
                // A null array gives an empty list, and the dialog is still shown.
                for (int i = 0; jData != null && i < jData.length(); i++) {
                    arrCylinders.add(new OrderCylinderStruct(jData.optJSONObject(i)));
                }
                OrderCylinderListDialog.showAlert(getActivity(), arrCylinders);
            }
        });
    }
}
