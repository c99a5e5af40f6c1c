/*
 * Fragment version of the paged list. onCreateView inflates getLayoutId and sets up the
 * RecyclerView with an optional divider. When hasLoadMore is true, it also adds a scroll listener
 * that requests the next page and calls hideKeyboard while scrolling. initView then runs with the
 * finished root view. onRefresh restarts at page 0, loadMoreItems advances one page at a time, and
 * every load goes through processLoadData. The SwipeRefreshLayout is optional here, and each use
 * of it checks for null.
 */
package com.torrato.songqi.common.activity.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrato.songqi.common.custom.EndlessRecyclerOnScrollListener;
import com.torrato.songqi.common.custom.WrapContentLinearLayoutManager;
import com.torrato.songqi.deliver.R;

public abstract class BaseTableFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    protected abstract int getLayoutId();
    protected abstract void processLoadData(int currentPageNo);
    protected abstract void initView(View ownerView);
    protected RecyclerView listview;
    protected SwipeRefreshLayout swipeRefreshLayout;

    protected boolean isShowSeperator() {
        return true;
    }
    /**
     * Does nothing here. It is called on each scroll event, but only when hasLoadMore caused the
     * scroll listener to be attached; a subclass can override it to dismiss its keyboard.
     */
    protected void hideKeyboard() {

    }
    protected EndlessRecyclerOnScrollListener mScrollListener = null;
    protected int mCurrentPageNo = 0;
    protected boolean isEnded = false;
    protected boolean isInitLoaded = false;
    protected abstract boolean hasLoadMore();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        listview = (RecyclerView) rootView.findViewById(R.id.listview);
        // This may be null: the layout then has no spinner, and loading more is never held back.
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
        }

        listview.setItemAnimator(new DefaultItemAnimator());
        if (isShowSeperator() == true) {
            // The divider uses the host activity as its context, so this must run while the
            // fragment is attached, as it is during onCreateView.
            listview.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        }

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        listview.setLayoutManager(layoutManager);

        if (hasLoadMore() == true) {
            mScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
                @Override
                public void onLoadMore() {
                    loadMoreItems();
                }
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    hideKeyboard();
                }
            };
            listview.addOnScrollListener(mScrollListener);
        }

        // Called last, so the subclass sees listview, swipeRefreshLayout and mScrollListener
        // already set up.
        initView(rootView);

        return rootView;
    }
    /**
     * isInitLoaded is not reset here, so the spinner appears only if the flag is still false when
     * the posted task runs.
     */
    protected void startLoadingView() {
        if (this.swipeRefreshLayout == null) {
            return;
        }
        this.swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (BaseTableFragment.this.isInitLoaded == false) {
                    BaseTableFragment.this.swipeRefreshLayout.setRefreshing(true);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Clearing isEnded lets paging resume after the list had reached its end.
        this.isEnded = false;
        this.mCurrentPageNo = 0;
        this.processLoadData(this.mCurrentPageNo);
    }
    public void loadMoreItems() {
        // With mCurrentPageNo at 3 and isEnded false, a call requests page 4; while the spinner
        // shows, the call returns and the counter stays at 3.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing() == true){
            return;
        }
        if (isEnded == false) {
            this.mCurrentPageNo ++;
            this.processLoadData(this.mCurrentPageNo);
        }
    }
}
