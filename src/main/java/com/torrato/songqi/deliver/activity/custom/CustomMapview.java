/*
 * Map view that, once a finger goes down, asks its parent not to intercept touch events, so a
 * scrolling container around it does not take over drags on the map. The request is withdrawn on
 * finger up. The four constructors only forward to MapView.
 */
package com.torrato.songqi.deliver.activity.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.MapView;

/**
 * 自己定义地图，解决listview与高德地图的滑动冲突的问题
 */
public class CustomMapview extends MapView {
    public CustomMapview(Context context) {
        super(context);
    }

    public CustomMapview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMapview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomMapview(Context context, AMapOptions aMapOptions) {
        super(context, aMapOptions);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时禁止父组件拦截触摸事件，由地图自己处理滑动
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Returns the map's own decision, so the only change here is in how the parent treats
        // interception.
        return super.onInterceptTouchEvent(ev);
    }
}
