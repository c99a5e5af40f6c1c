package com.torrato.songqi.common.contants.enums;

/**
 * Gas-station binding state, as the server sends it in bind_station_status (1 pending, 2 bound, 3 refused).
 */
public enum BindStatusType {
    REQUEST(1),
    BINDED(2);

    private final int value;

    BindStatusType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
