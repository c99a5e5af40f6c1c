/*
 * Completion callback that reports an integer error code with a raw JSON string.
 */
package com.torrato.songqi.common.service.callback;

public interface StringCallback {
	public void complete(int errCode, String retJSONString);
}
