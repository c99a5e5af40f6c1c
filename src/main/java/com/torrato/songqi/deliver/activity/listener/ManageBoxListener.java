/*
 * Callbacks for the deposit and withdraw buttons of the deposit management UI.
 */
package com.torrato.songqi.deliver.activity.listener;

/**
 * 押金管理的ui的按钮回调
 */
public interface ManageBoxListener {

    void onDepositClick();
    void onWithdrawClick();
}
