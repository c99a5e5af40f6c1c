/*
 * Shows a paged history of either customer complaints or back-office violations, chosen by the
 * viewMode argument. newInstance stores the mode in the arguments, onCreate reads it back, and
 * initView attaches the adapter to arrResult and asks for page 0. Each page comes from
 * HistoryService and goes to processServerResult. It appends the parsed items, updates the title
 * count and the end-of-list flag, and refreshes the adapter. Any mode other than
 * TYPE_MODE_VIOLATION, including the default 0 when there are no arguments, is treated as
 * complaints everywhere.
 */
package com.torrato.songqi.deliver.activity.home.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.torrato.songqi.common.activity.base.BaseTableFragment;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.home.adapter.ComplainHistoryAdapter;
import com.torrato.songqi.deliver.model.ComplaintStruct;
import com.torrato.songqi.deliver.model.ViolationStruct;
import com.torrato.songqi.deliver.model.base.BaseComplainStruct;
import com.torrato.songqi.deliver.service.HistoryService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GeneralComplainFragment extends BaseTableFragment {
    public static final int TYPE_MODE_COMPLAIN = 1;
    public static final int TYPE_MODE_VIOLATION = 2;
    private int viewMode;
    private TextView lblTitle;
    /**
     * The adapter shares this list, so it is changed in place and the adapter notified, never
     * replaced.
     */
    private ArrayList<BaseComplainStruct> arrResult = new ArrayList<>();

    public static GeneralComplainFragment newInstance(int vMode) {
        GeneralComplainFragment fragment = new GeneralComplainFragment();
        Bundle args = new Bundle();
        args.putInt("viewMode", vMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            viewMode = getArguments().getInt("viewMode");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_general_title_listview;
    }

    @Override
    protected void initView(View view) {
        lblTitle = view.findViewById(R.id.lblContentTitle);
        lblTitle.setGravity(Gravity.CENTER);

        listview.setAdapter(new ComplainHistoryAdapter(viewMode, arrResult));

        // The title shows zero until a response carries a metainfo counter.
        refreshTitle(0);
        processLoadData(0);

    }


    /**
     * Puts the count into a coloured span through Html.fromHtml; with a count of 4, only the 4 is
     * highlighted in the heading.
     */
    private void refreshTitle(int complainCount) {
        if (viewMode == TYPE_MODE_VIOLATION) {
            lblTitle.setText(Html.fromHtml(String.format("被后台标记违规<font color='#1997eb'>%d</font>次。分别如下", complainCount)));

        } else {
            lblTitle.setText(Html.fromHtml(String.format("被客户投诉共<font color='#1997eb'>%d</font>次。分别如下", complainCount)));
        }

    }

    @Override
    protected void processLoadData(final int page) {
        // Only the first page shows the full loading view; later pages show none here.
        if (page == 0) {
            startLoadingView();

        }

        if (viewMode == TYPE_MODE_VIOLATION) {
            HistoryService.loadViolationHistory(page, new ObjectCallback() {
                @Override
                public void complete(int status, Object response) {
                    processServerResult(page, status, response);
                }
            });

        } else {
            HistoryService.loadComplainHistory(page, new ObjectCallback() {
                @Override
                public void complete(int status, Object response) {
                    processServerResult(page, status, response);
                }
            });

        }
    }

    private void processServerResult(int page, int status, Object object) {
        // These flags are reset before the status check, so the refresh spinner and the scroll
        // listener's loading state also stop when the request fails.
        isInitLoaded = true;
        swipeRefreshLayout.setRefreshing(false);
        mScrollListener.setLoading(false);
        if (status == 0) {
            // The list is cleared only after a successful page-0 response, so a failed refresh
            // leaves the old rows on screen.
            if (page == 0) {
                arrResult.clear();
            }
            // On success the response is read as a JSONObject; on failure it is read as a String
            // message.
            JSONObject jResult = (JSONObject) object;
            if (jResult.has("metainfo")) {
                int counter = jResult.optJSONObject("metainfo").optInt("counter");
                refreshTitle(counter);
            }

            JSONArray jData = jResult.optJSONArray("data");
            if (jData != null) {
                // A page with fewer than 10 items marks the end: 7 items set isEnded, while
                // exactly 10 leave it unchanged.
                if (jData.length() < 10) {
                    isEnded = true;
                }
                int size = jData.length();
                for (int i = 0; i < size; ++i) {
                    JSONObject jObject = jData.optJSONObject(i);
                    if (viewMode == TYPE_MODE_VIOLATION) {
                        arrResult.add(new ViolationStruct(jObject));
                    } else {
                        arrResult.add(new ComplaintStruct(jObject));
                    }

                }
            } else {
                // A response with no data array is also treated as the end of the list.
                isEnded = true;
            }
            listview.getAdapter().notifyDataSetChanged();

        } else {
            // Shows the server's message for the non-zero status, and the list keeps its current
            // contents.
            MessageDialog.showServerAlert(getActivity(), status, (String) object);
        }
    }

    @Override
    protected boolean hasLoadMore() {
        // Reports that this list loads further pages.
        return true;
    }

}
