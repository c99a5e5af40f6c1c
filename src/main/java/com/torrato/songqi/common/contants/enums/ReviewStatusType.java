package com.torrato.songqi.common.contants.enums;

/**
 * Review state of a deliverer's papers (review_status). Routing compares with >= DECLINE, so a profile not yet completed ranks above a declined one.
 */
public enum ReviewStatusType {
    ACCEPT(0),
    IN_REVIEW(1),
    DECLINE(2),
    NOT_COMPLETED(3);

    private final int value;

    ReviewStatusType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
