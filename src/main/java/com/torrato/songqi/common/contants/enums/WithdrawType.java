package com.torrato.songqi.common.contants.enums;

/**
 * Which money a withdrawal takes: the delivery reward or the gas-station charge money.
 */
public enum WithdrawType {
    DELIVER_REWARD(1),
    DELIVER_CHARGE_REWARD(2);

    private final int value;

    WithdrawType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
