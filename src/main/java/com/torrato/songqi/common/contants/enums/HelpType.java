package com.torrato.songqi.common.contants.enums;

/**
 * Which rule text /main/loadRuleContent returns (sent as ruletype).
 */
public enum HelpType {
    DELIVER_SIGNUP(1),
    DELIVER_MINUS_RULE(2),
    DELIVER_STAR_LEVEL_RULE(3),
    DELIVER_VILOATION_RULE(4);

    private final int value;

    HelpType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
