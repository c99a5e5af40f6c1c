/*
 * Callback that reports a picked compensation option's title and numeric value.
 */
package com.torrato.songqi.deliver.activity.listener;

public interface CompenstationSelectListener {

    void didSelected(String title, double value);
}
