/*
 * Describes one scored item shown with an icon, a title and a progress bar. From a current and a
 * maximum count it builds a star label, a percent, a text color and a progress caption, with
 * showType choosing how the star label reads.
 */
package com.torrato.songqi.deliver.model;

import com.torrato.songqi.deliver.R;

import java.io.Serializable;

public class StarItemInfoStruct implements Serializable {

    public static final int TYPE_STAR = 0;
    public static final int TYPE_ADD = 1;
    public static final int TYPE_MINUS = 2;

    public int icon;
    public String title;
    private final int maxValue;
    private final int curValue;
    private final String strProgressTemplate;
    private final int showType;


    public StarItemInfoStruct(int icon, String title, int maxValue, int curValue, String strProgressTemplate,int showType) {
        this.icon = icon;
        this.title = title;
        this.maxValue = maxValue;
        this.curValue = curValue;
        this.strProgressTemplate = strProgressTemplate;
        this.showType = showType;
    }

    public String getStarMark() {
        if (showType == TYPE_ADD) {
            // Add items, and minus items whose maxValue is not 1, show 1 once curValue reaches
            // maxValue and 0 otherwise; a minus item with maxValue 1 shows curValue itself, so
            // curValue 3 gives 3.
            return String.format("加%d颗星", curValue < maxValue ? 0 : 1);
        } else if (showType == TYPE_MINUS) {
            if (maxValue == 1)
                return String.format("减%d颗星", curValue / maxValue);

            return String.format("减%d颗星", curValue < maxValue ? 0 : 1);
        } else {
            return String.format("%d颗星", curValue);
        }
    }

    public float getProgress() {
        if (maxValue == 0)
            return curValue * 100;
        // Integer division runs before the float conversion, so curValue 1 of maxValue 3 gives
        // 33.0, not 33.33; a zero maxValue skips the division and returns curValue times 100.
        return curValue * 100 / maxValue;
    }

    public int getProgressTextColor() {
        if (getProgress() > 30f) {
            return R.color.white;
        } else {
            return R.color.appTextColor;
        }
    }

    public String getProgressText() {
        return String.format(strProgressTemplate,curValue);
    }
}
