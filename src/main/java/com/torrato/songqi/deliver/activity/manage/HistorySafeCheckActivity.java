/*
 * Shows the deliverer's safety inspection records in pages and opens a chosen record in
 * SafeCheckActivity. An inner adapter reads the activity's result list directly and tags each row
 * with its position. A click on a row reaches processOtherClick through the activity's click
 * listener. Paging follows the usual pattern: page 0 replaces the list, and a page shorter than
 * ten items ends loading.
 */
package com.torrato.songqi.deliver.activity.manage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.songqi.common.activity.base.BaseNavTableActivity;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.CheckHistoryStruct;
import com.torrato.songqi.deliver.service.HistoryService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistorySafeCheckActivity extends BaseNavTableActivity {
    private ArrayList<CheckHistoryStruct> arrResult = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_general_history;
    }

    @Override
    protected boolean hasLoadMore() {
        return true;
    }

    /**
     * The adapter holds no list of its own; it reads the outer arrResult, so processLoadData only
     * has to notify it.
     */
    class HistorySafeCheckAdapter extends RecyclerView.Adapter<HistorySafeCheckAdapter.ViewHolder> {
        class ViewHolder extends RecyclerView.ViewHolder {
            public final ImageView icon;
            public final TextView  title;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.icon);
                title = itemView.findViewById(R.id.title);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_history, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            CheckHistoryStruct item = arrResult.get(position);
            // The icon depends on the record's cylinder type, mapped by Utils.getCylinderImage.
            holder.icon.setImageResource(Utils.getCylinderImage(item.cylinder_type));
            holder.title.setText("订单号: " + item.order_number);
            // The row's position is stored as its tag and read back in processOtherClick.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(HistorySafeCheckActivity.this);
        }

        @Override
        public int getItemCount() {
            return arrResult.size();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lblNavTitle.setText("巡检记录");
        listview.setAdapter(new HistorySafeCheckAdapter());

        processLoadData(0);
    }

    @Override
    protected void processLoadData(final int page) {
        // A full loading view is shown only for the first page.
        if (page == 0) {
            startLoadingView();
        }

        HistoryService.loadCheckHistory(page, new ObjectCallback() {
            @Override
            public void complete(int status, Object result) {
                // Cleared before checking the status, so a failed request still stops the
                // spinners.
                isInitLoaded = true;
                swipeRefreshLayout.setRefreshing(false);
                mScrollListener.setLoading(false);
                if (status == 0) {
                    // A fresh first page drops the old records before new ones are added.
                    if (page == 0) arrResult.clear();
                    JSONArray newItems = ((JSONObject) result).optJSONArray("data");
                    if (newItems != null) {
                        // Fewer than ten records, for example 4, marks the last page; a missing
                        // data array ends paging too.
                        if (newItems.length() < 10) isEnded = true;
                        for (int i = 0; i < newItems.length(); i++) {
                            CheckHistoryStruct item = new CheckHistoryStruct(newItems.optJSONObject(i));
                            arrResult.add(item);
                        }
                    } else {
                        isEnded = true;
                    }
                    listview.getAdapter().notifyDataSetChanged();
                } else {
                    // On error the list is left unchanged.
                    MessageDialog.showServerAlert(HistorySafeCheckActivity.this, status, (String) result);
                }
            }
        });
    }

    @Override
    protected void processOtherClick(View v) {
        if (v.getTag() == null || !(v.getTag() instanceof Integer))
            return;
        // Reads back the position set in onBindViewHolder.
        int position = (int) v.getTag();
        CheckHistoryStruct item = arrResult.get(position);
        Intent intent = new Intent(this, SafeCheckActivity.class);
        // The whole record goes as an extra, so it must travel as a Serializable or Parcelable.
        intent.putExtra("viewInfo", item);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
