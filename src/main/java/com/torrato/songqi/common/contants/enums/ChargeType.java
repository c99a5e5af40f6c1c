package com.torrato.songqi.common.contants.enums;

/**
 * What PaymentSelectActivity is paying for (its "type" extra); client-side only.
 */
public enum ChargeType {
    CHARGE_DEPOSIT(1),
    CHARGE_COMPENSATION(2),
    CHARGE_DEPOSIT_DELIVER_REGISTER(3);

    private final int value;

    ChargeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
