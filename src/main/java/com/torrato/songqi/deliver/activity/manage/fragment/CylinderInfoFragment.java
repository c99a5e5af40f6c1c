/*
 * Shows the cylinders returned by ManageService.loadOwnCylinders for one view type chosen at
 * creation. A header shows the total count and, in every view except the charged one, the total
 * remaining gas. processLoadData loads pages into arrResult and updates the header from any reply
 * that carries metainfo. Selecting a row opens the cylinder detail screen by id. getInstance must
 * supply the view type in the arguments so that onCreate can read it.
 */
package com.torrato.songqi.deliver.activity.manage.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.torrato.songqi.common.activity.base.BaseTableFragment;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.listener.ItemSelectListener;
import com.torrato.songqi.deliver.activity.manage.adapter.CylinderViewAdapter;
import com.torrato.songqi.deliver.model.CylinderInfoStruct;
import com.torrato.songqi.deliver.service.ManageService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**钢瓶信息*/
public class CylinderInfoFragment extends BaseTableFragment implements ItemSelectListener
{
    /**
     * These three values are both sent to loadOwnCylinders and used to decide whether the
     * remaining-gas label is shown.
     */
    public static final int CYLINDER_VIEW_CHARGED = 0;
    public static final int CYLINDER_VIEW_EMPTY = 1;
    public static final int CYLINDER_VIEW_ALL = 2;
    /**
     * Stays 0, which is CYLINDER_VIEW_CHARGED, when the fragment has no arguments.
     */
    private int viewType;
    private TextView lblTotoalCount;
    private TextView lblRemain;
    private ArrayList<CylinderInfoStruct> arrResult = new ArrayList<>();
    
    public static Fragment getInstance(int type) {
        CylinderInfoFragment fragment = new CylinderInfoFragment();
        Bundle bundle = new Bundle();
        // Kept in the arguments so onCreate can read it back, including when the system recreates
        // the fragment.
        bundle.putInt("viewType", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cylinder_info;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            viewType = getArguments().getInt("viewType");
        }
    }
    
    @Override
    protected void initView(View view) {
        lblTotoalCount = view.findViewById(R.id.lblTotoalCount);
        lblRemain = view.findViewById(R.id.lblRemain);
        // Both labels show 0 until the first reply with metainfo arrives.
        lblTotoalCount.setText(String.format("钢瓶总量:  %d个", 0));
        lblRemain.setText(String.format("余气总量:  %dkg", 0));
        // The charged view hides the remaining-gas total; the empty and all views show it.
        if (viewType == CYLINDER_VIEW_CHARGED) {
            lblRemain.setVisibility(View.GONE);
        } else {
            lblRemain.setVisibility(View.VISIBLE);
        }
        listview.setAdapter(new CylinderViewAdapter(arrResult, this));
        processLoadData(0);
    }
    
    @Override
    protected void processLoadData(final int page) {
        if (page == 0) {
            startLoadingView();
        }
        ManageService.loadOwnCylinders(viewType, page, new ObjectCallback() {
            @Override
            public void complete(int code, Object object) {
                isInitLoaded = true;
                swipeRefreshLayout.setRefreshing(false);
                mScrollListener.setLoading(false);
                if (code == 0) {
                    if (page == 0) {
                        arrResult.clear();
                    }
                    JSONObject result = (JSONObject) object;
                    // 设置顶部的
                    if (result.has("metainfo")) {
                        JSONObject metainfo = result.optJSONObject("metainfo");
                        // residual falls back to 0, and optInt returns 0 when counter is missing.
                        double residual = metainfo.optDouble("residual", 0);
                        int bottleCount = metainfo.optInt("counter");
                        lblTotoalCount.setText(String.format("钢瓶总量:  %d个", bottleCount));
                        // Uses %s because the residual has already been formatted into a string,
                        // unlike the integer count.
                        lblRemain.setText(String.format("余气总量:  %skg", Utils.formatterNumber.format(residual)));
                    }
                    JSONArray data = result.optJSONArray("data");
                    if (data != null) {
                        // Uses the same 10-row page rule: a shorter page, or no data array at all,
                        // ends paging.
                        if (data.length() < 10) {
                            isEnded = true;
                        }
                        for (int i = 0; i < data.length(); i++) {
                            CylinderInfoStruct cls = new CylinderInfoStruct(data.optJSONObject(i));
                            arrResult.add(cls);
                        }
                    } else {
                        isEnded = true;
                    }
                    listview.getAdapter().notifyDataSetChanged();
                } else {
                    MessageDialog.showServerAlert(getActivity(), code, (String) object);
                }
            }
        });
    }
    
    
    @Override
    protected boolean hasLoadMore() {
        return true;
    }
    
    @Override
    public void didItemSelected(int position) {
        // The position indexes arrResult directly; this works because the adapter draws its rows
        // from the same list in the same order.
        CylinderInfoStruct struct = arrResult.get(position);
        Utils.showCylinderDetailActivity(getActivity(), struct.id);
    }
}
