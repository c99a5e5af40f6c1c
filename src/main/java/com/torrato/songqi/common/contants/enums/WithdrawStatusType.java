package com.torrato.songqi.common.contants.enums;

/**
 * State of a withdrawal request, sent as status: paid out, or not yet.
 */
public enum WithdrawStatusType {
    ACCEPT(1),
    IN_REVIEW(2);

    private final int value;

    WithdrawStatusType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
