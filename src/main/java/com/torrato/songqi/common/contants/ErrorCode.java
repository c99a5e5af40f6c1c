package com.torrato.songqi.common.contants;

/**
 * The server's error codes (the "error" field of every answer; 0 is success) and the client's own
 * network error.
 */
public enum ErrorCode {
    ERR_NETWORK_ERROR(-1),
    ERR_SYS_VERSION_DIFFERENT(100),
    ERR_USER_LOGINED_ANOTHER_DEVICE(200),
    ERR_USER_INVALID_VERIFY_CODE(201),
    ERR_USER_HAVE_IN_PROGRESS_ORDER(202),
    ERR_NOT_ENOUGH_DEPOSIT(300);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
