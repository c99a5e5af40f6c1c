package com.torrato.songqi.common.contants.enums;

/**
 * Pay method, sent as pay_method; Utils.getPayTypeString reads 0 as Alipay and 1 as WeChat.
 */
public enum PaymentType {
    ALIPAY(0),
    WECHAT(1),
    BANK(2);

    private final int value;

    PaymentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
