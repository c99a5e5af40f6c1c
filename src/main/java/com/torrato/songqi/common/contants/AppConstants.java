package com.torrato.songqi.common.contants;

/**
 * Server addresses and app constants. The addresses are settings: the system properties
 * deliver.service.url and deliver.socket.url point the app at a server, this machine's by default.
 */
public class AppConstants {
    public static final String kBaseServiceUrl = System.getProperty("deliver.service.url", "http://localhost:8080");
    public static final String kBaseSocketURL = System.getProperty("deliver.socket.url", "ws://localhost:8081");
    public static final String kBasePaymentNotifyUrl = kBaseServiceUrl + "/";
    public static final int VERSION_CODE = 1;

    public static String getContactPhone() {
        return "4008001234";
    }
}
