/*
 * Shows one of two reward histories, chosen by a view type given at creation: empty-cylinder
 * rewards or deliver rewards. The view type picks the layout, is sent to
 * HistoryService.loadReduceHistory, and decides which struct each row is parsed into. As a result,
 * arrResult holds BaseReduceStruct objects or instances of its subtype EmptyCylinderRewardStrcut.
 * Selecting a row does nothing.
 */
package com.torrato.songqi.deliver.activity.manage.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.torrato.songqi.common.activity.base.BaseTableFragment;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.listener.ItemSelectListener;
import com.torrato.songqi.deliver.activity.manage.adapter.ReduceHistoryAdapter;
import com.torrato.songqi.deliver.model.EmptyCylinderRewardStrcut;
import com.torrato.songqi.deliver.model.base.BaseReduceStruct;
import com.torrato.songqi.deliver.service.HistoryService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReduceHistoryFragment extends BaseTableFragment implements ItemSelectListener
{
    /**
     * The code tests only TYPE_REDUCE_EMPTY_CYLINDER_REWARD. Any other value, including
     * TYPE_REDUCE_DELIVER_REWARD or an unset 0, gets the reward layout and plain BaseReduceStruct
     * rows.
     */
    public static final int TYPE_REDUCE_EMPTY_CYLINDER_REWARD = 1;
    public static final int TYPE_REDUCE_DELIVER_REWARD = 2;
    private int viewType;
    private ArrayList<BaseReduceStruct> arrResult = new ArrayList<>();
    
    public static Fragment getInstance(int type) {
        ReduceHistoryFragment fragment = new ReduceHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("viewType", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    protected int getLayoutId() {
        // Branches on viewType, so viewType must already be set when this method is called.
        if (viewType == TYPE_REDUCE_EMPTY_CYLINDER_REWARD) {
            return R.layout.fragment_reduce_empty_cylinder;
        } else {
            return R.layout.fragment_reduce_reward;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so viewType is already set for any layout lookup made during
        // that call.
        if (getArguments() != null) {
            viewType = getArguments().getInt("viewType");
        }
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void initView(View view) {
        listview.setAdapter(new ReduceHistoryAdapter(viewType, arrResult));
        processLoadData(0);
    }
    
    
    @Override
    public void didItemSelected(int position) {
    }
    
    @Override
    protected boolean hasLoadMore() {
        return true;
    }
    
    
    @Override
    protected void processLoadData(final int page) {
        if (page == 0) {
            startLoadingView();
        }
        HistoryService.loadReduceHistory(viewType, page, new ObjectCallback() {
            @Override
            public void complete(int code, Object object) {
                // Reset before the result check, so a failed load still stops the spinner and
                // clears the loading flag.
                isInitLoaded = true;
                swipeRefreshLayout.setRefreshing(false);
                mScrollListener.setLoading(false);
                if (code == 0) {
                    if (page == 0) {
                        // Cleared only on a successful page-0 reply; on failure the old rows
                        // remain.
                        arrResult.clear();
                    }
                    JSONObject result = (JSONObject) object;
                    JSONArray data = result.optJSONArray("data");
                    if (data != null) {
                        // Each page is taken to hold 10 rows, and a shorter page or a missing data
                        // array ends paging.
                        if (data.length() < 10) {
                            isEnded = true;
                        }
                        for (int i = 0; i < data.length(); i++) {
                            BaseReduceStruct struct;
                            // Parsed according to viewType: type 1 makes each row an
                            // EmptyCylinderRewardStrcut, while type 2 makes a plain
                            // BaseReduceStruct, and both kinds go into the same list.
                            if (viewType == TYPE_REDUCE_EMPTY_CYLINDER_REWARD) {
                                struct = new EmptyCylinderRewardStrcut(data.optJSONObject(i));
                            } else {
                                struct = new BaseReduceStruct(data.optJSONObject(i));
                            }
                            arrResult.add(struct);
                        }
                    } else {
                        isEnded = true;
                    }
                    listview.getAdapter().notifyDataSetChanged();
                } else {
                    // On failure, object is cast to String and shown as the server message.
                    MessageDialog.showServerAlert(getActivity(), code, (String) object);
                }
            }
        });
    }
}
