/*
 * Callback with two no-argument hooks: one to show details, one for closing.
 */
package com.torrato.songqi.common.service.callback;

public interface CylinderControlCallback {
	public void showDetail();

	public void closed();
}
