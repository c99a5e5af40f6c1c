/*
 * Adds a linkAction hook to the okAction hook it inherits.
 */
package com.torrato.songqi.common.service.callback;

public interface OkLinkActionCallback extends OkActionCallback {
	public void linkAction();
}
