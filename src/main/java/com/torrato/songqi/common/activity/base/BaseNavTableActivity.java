/*
 * Adds a paged list below the navigation bar. onCreate finds a RecyclerView and a
 * SwipeRefreshLayout in the layout set by the parent class, adds an optional divider and, when
 * hasLoadMore is true, a scroll listener whose onLoadMore asks for the next page. Pull-to-refresh
 * resets the page counter to 0, each load-more raises it by one, and both paths end in
 * processLoadData. isEnded and isInitLoaded are shared flags: one stops further paging, the other
 * keeps the refresh spinner from appearing.
 */
package com.torrato.songqi.common.activity.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

import com.torrato.songqi.common.custom.EndlessRecyclerOnScrollListener;
import com.torrato.songqi.common.custom.WrapContentLinearLayoutManager;
import com.torrato.songqi.deliver.R;

public abstract class BaseNavTableActivity extends BaseNavActivity implements SwipeRefreshLayout.OnRefreshListener {
    protected RecyclerView listview;
    protected SwipeRefreshLayout swipeRefreshLayout;

    protected boolean isShowSeperator() {
        return true;
    }
    protected EndlessRecyclerOnScrollListener mScrollListener = null;
    /**
     * Pages start at 0; after one refresh and two load-more calls, the last request is for page 2.
     */
    protected int mCurrentPageNo = 0;
    protected boolean isEnded = false;
    protected boolean isInitLoaded = false;
    protected abstract boolean hasLoadMore();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the content view holding these ids is already set;
        // listview must exist, since it is used without a null check.
        listview = (RecyclerView) findViewById(R.id.listview);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
        }

        listview.setItemAnimator(new DefaultItemAnimator());
        if (isShowSeperator() == true) {
            listview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        listview.setLayoutManager(layoutManager);

        if (hasLoadMore() == true) {
            mScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
                @Override
                public void onLoadMore() {
                    loadMoreItems();
                }
            };
            listview.addOnScrollListener(mScrollListener);
        }
    }

    protected abstract void processLoadData(int currentPageNo);
    protected void startLoadingView() {
        this.isInitLoaded = false;
        // Posting delays the spinner until the view is ready; if isInitLoaded turns true before
        // the task runs, the spinner is never shown.
        this.swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (BaseNavTableActivity.this.isInitLoaded == false) {
                    BaseNavTableActivity.this.swipeRefreshLayout.setRefreshing(true);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        this.isEnded = false;
        this.mCurrentPageNo = 0;
        this.processLoadData(this.mCurrentPageNo);
    }
    public void loadMoreItems() {
        // While the refresh spinner is showing, load-more calls are dropped, so the page counter
        // does not move during a refresh.
        if (swipeRefreshLayout.isRefreshing() == true){
            return;
        }
        // Once isEnded is true, no further pages are requested until onRefresh clears it.
        if (isEnded == false) {
            this.mCurrentPageNo ++;
            this.processLoadData(this.mCurrentPageNo);
        }
    }
    @Override
    protected void processNavAction() {
    }
}
