/*
 * Callback that hands the entered text to a single okAction handler.
 */
package com.torrato.songqi.common.service.callback;

public interface InputActionCallback {
	public void okAction(String input);
}
