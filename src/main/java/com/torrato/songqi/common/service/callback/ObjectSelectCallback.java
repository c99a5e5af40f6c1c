/*
 * Callback that receives the chosen object when a selection is made.
 */
package com.torrato.songqi.common.service.callback;

public interface ObjectSelectCallback {
	public void didSelected(Object object);
}
