package com.torrato.songqi.common.contants.enums;

/**
 * Cylinder sizes, as Utils.getCylinderType and getCylinderImage number them.
 */
public enum ProductType {
    YSP12(1),
    YSP15(2),
    YSP50(3);

    private final int value;

    ProductType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
