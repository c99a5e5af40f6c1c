/*
 * Callback with one no-argument okAction hook, extended by the link variant.
 */
package com.torrato.songqi.common.service.callback;

public interface OkActionCallback {
	public void okAction();
}
