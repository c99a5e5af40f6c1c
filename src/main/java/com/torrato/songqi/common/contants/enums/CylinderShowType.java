package com.torrato.songqi.common.contants.enums;

/**
 * The server's processType for a scanned cylinder: which action the scan offers. A bare detail answer is SHOW_DETEAIL.
 */
public enum CylinderShowType {
    SHOW_DETEAIL(0),
    STORE_NEW_CYLINDER(1),
    STORE_RECEIVE_CYLINDER_FROM_RECEIVE(2),
    STORE_RECEIVE_CYLINDER_FROM_DELIVER(3),
    DELIVER_RECEIVE_CYLINDER_FROM_STORE(4),
    DELIVER_RECEIVE_CYLINDER_FROM_CUSTOMER(5),
    DELIVER_RECEIVE_CYLINDER_FROM_DELIVER(6),
    DELIVER_COLLECT_EMPTY_CYLINDER_FROM_CUSTOMER(7);

    private final int value;

    CylinderShowType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
