/*
 * Computes an MD5 digest of a string and returns it as lowercase hex text. MD5Encode encodes the
 * string to bytes with the given charset, or the platform default when none is given. It hashes
 * those bytes, then builds the hex text one byte at a time through the two private helpers.
 */
package com.torrato.paylibrary.payment.wxpay.utils;

import java.security.MessageDigest;

public class MD5Util {

    /**
     * Lookup table indexed by a value from 0 to 15, giving that value's lowercase hex character.
     */
    private static final String hexDigits[] = {"0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /***
     * 字节数组转化为16进制字符串
     *
     * @param b
     */
    private static String byteArrayToHexString(byte[] b) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            result.append(byteToHexString(b[i]));
        }
        return result.toString();
    }

    /***
     * 字节转化为16进制字符串
     *
     * @param b
     * @return
     */
    private static String byteToHexString(byte b) {
        // Java bytes are signed, so a negative byte is shifted into the range 0 to 255. For
        // example, -1 becomes 255.
        int n = b;
        if (n < 0) {
            n = 256 + n;
        }
        // The high and low four bits become two characters, with a leading zero kept. For example,
        // 255 gives 15 and 15, which is "ff", and 10 gives 0 and 10, which is "0a".
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

    /***
     * MD5 编码
     *
     * @param origin   原始字符串
     * @param charsetname 字符集/utf-8
     * @return 经过MD5 之后的结果
     */
    public static String MD5Encode(String origin, String charsetname) {
        String resultString = null;
        try {
            // If origin is null, this constructor throws inside the try, and the method returns
            // null.
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null or empty charset name falls back to the platform default encoding.
            if (charsetname == null || "".equals(charsetname)) {
                resultString = byteArrayToHexString(md.digest(resultString.getBytes()));
            } else {
                resultString = byteArrayToHexString(md.digest(resultString.getBytes(charsetname)));
            }

        } catch (Exception ignored) {
        }
        // If the charset name is not supported, the exception is swallowed, and the unhashed copy
        // of origin is returned instead of a digest.
        return resultString;
    }
}
