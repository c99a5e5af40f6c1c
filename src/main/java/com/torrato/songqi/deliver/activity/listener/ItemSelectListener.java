/*
 * Callback that reports the index of the item the user picked.
 */
package com.torrato.songqi.deliver.activity.listener;

public interface ItemSelectListener {

    void didItemSelected(int index);
}
