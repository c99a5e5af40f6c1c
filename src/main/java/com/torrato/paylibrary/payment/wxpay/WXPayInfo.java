/*
 * Plain data holder with seven public fields, six strings and a long timestamp, and no behavior or
 * checks.
 */
package com.torrato.paylibrary.payment.wxpay;

public class WXPayInfo {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String packageValue;
    public String noncestr;
    public long timestamp;
    public String sign;
}
