package com.torrato.songqi.common.contants.enums;

/**
 * State of a deposit log row (status); 3 is a refunded deposit, as DepositLogStruct reads it.
 */
public enum DepositStatusType {
    REFUND_REQUEST(2),
    REFUND_ACCEPT(3);

    private final int value;

    DepositStatusType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
