package com.torrato.songqi.deliver.library.map;

import java.util.Locale;

/**
 * Route times and lengths as shown to the user, in Chinese units.
 */
public class AMapUtils {

    /**
     * e.g. "1小时5分钟", "12分钟", "40秒".
     */
    public static String getFriendlyTime(int seconds) {
        if (seconds >= 3600) {
            return seconds / 3600 + "小时" + seconds % 3600 / 60 + "分钟";
        }
        if (seconds >= 60) {
            return seconds / 60 + "分钟";
        }
        return seconds + "秒";
    }

    /**
     * e.g. "3.2公里", "800米".
     */
    public static String getFriendlyLength(int metres) {
        if (metres >= 1000) {
            return String.format(Locale.US, "%.1f公里", metres / 1000.0);
        }
        return metres + "米";
    }
}
