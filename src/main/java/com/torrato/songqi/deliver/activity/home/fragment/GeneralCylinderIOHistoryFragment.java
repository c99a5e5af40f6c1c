/*
 * Shows a paged history of cylinders handed out or taken in, chosen by the type argument.
 * newInstance stores the type, onCreate reads it, and initView sets the header's name column for
 * that direction and asks for page 0. Each page from HistoryService.loadInOutCylinders is appended
 * to arrResult by processServerResult before the adapter is notified. The type goes straight to
 * the service, so it picks the server-side list as well as the header text.
 */
package com.torrato.songqi.deliver.activity.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrato.songqi.common.activity.base.BaseTableFragment;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.home.adapter.CylinderIOHistoryAdapter;
import com.torrato.songqi.deliver.model.CylinderIOHistoryStruct;
import com.torrato.songqi.deliver.service.HistoryService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GeneralCylinderIOHistoryFragment extends BaseTableFragment {
    /**
     * Stays 0 when no arguments are given, and the header then labels the list the same way as
     * output history.
     */
    private int type;
    public static final int TYPE_OUTPUT_HISTORY = 1;
    public static final int TYPE_INPUT_HISTORY = 2;
    private ArrayList<CylinderIOHistoryStruct> arrResult = new ArrayList<>();

    public static GeneralCylinderIOHistoryFragment newInstance(int type) {
        GeneralCylinderIOHistoryFragment fragment = new GeneralCylinderIOHistoryFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_general_cylinder_io_history;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected void initView(View view) {
        listview.setAdapter(new CylinderIOHistoryAdapter(arrResult));

        // The name label sits inside the header view, so it is looked up through viewHeader and
        // not from the root.
        TextView lblName = view.findViewById(R.id.viewHeader).findViewById(R.id.lblName);
        // Input history names the previous person in the chain; any other type names the next one.
        if (type == TYPE_INPUT_HISTORY) {
            lblName.setText("上一棒姓名");
        } else {
            lblName.setText("下一棒姓名");
        }

        processLoadData(0);

    }

    @Override
    protected void processLoadData(final int page) {
        // Only the first page shows the full loading view.
        if (page == 0) {
            startLoadingView();

        }
        HistoryService.loadInOutCylinders(type, page, new ObjectCallback() {
            @Override
            public void complete(int status, Object response) {
                processServerResult(page, status, response);
            }
        });
    }

    private void processServerResult(int page, int status, Object object) {
        // Reset before the status check, so the loading indicators stop even when the request
        // fails.
        isInitLoaded = true;
        swipeRefreshLayout.setRefreshing(false);
        mScrollListener.setLoading(false);
        if (status == 0) {
            // Cleared only after a successful first page, so a failed refresh keeps the earlier
            // rows.
            if (page == 0) {
                arrResult.clear();
            }
            JSONObject jResult = (JSONObject) object;
            JSONArray jData = jResult.optJSONArray("data");
            if (jData != null) {
                // Fewer than 10 rows means this is the last page: 3 rows set isEnded, while
                // exactly 10 leave it unchanged.
                if (jData.length() < 10) {
                    isEnded = true;
                }
                int size = jData.length();
                for (int i = 0; i < size; ++i) {
                    JSONObject jObject = jData.optJSONObject(i);
                    arrResult.add(new CylinderIOHistoryStruct(jObject));
                }
            } else {
                // A response with no data array also ends paging.
                isEnded = true;
            }
            listview.getAdapter().notifyDataSetChanged();

        } else {
            // On failure the response is read as a message string for the server alert.
            MessageDialog.showServerAlert(getActivity(), status, (String) object);
        }
    }

    @Override
    protected boolean hasLoadMore() {
        return true;
    }

    @Override
    protected boolean isShowSeperator() {
        return false;
    }

}
