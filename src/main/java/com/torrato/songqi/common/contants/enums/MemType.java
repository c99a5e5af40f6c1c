package com.torrato.songqi.common.contants.enums;

/**
 * Whether a deliverer signs up under a city or under an organisation (sent as memtype).
 */
public enum MemType {
    AREA(1),
    ORGAN(2);

    private final int value;

    MemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
