/*
 * Callback whose okAction receives a boolean outcome instead of no arguments.
 */
package com.torrato.songqi.common.service.callback;

public interface ResultActionCallback {
	public void okAction(boolean result);
}
