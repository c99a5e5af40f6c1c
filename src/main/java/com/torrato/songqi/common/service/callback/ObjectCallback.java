/*
 * Completion callback that reports an integer error code with an untyped result object.
 */
package com.torrato.songqi.common.service.callback;

public interface ObjectCallback {
	public void complete(int errorCode, Object data);
}
