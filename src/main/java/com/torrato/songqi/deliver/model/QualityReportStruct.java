/*
 * Holds one quality report entry parsed from JSON: the report image and the time it was added.
 */
package com.torrato.songqi.deliver.model;

import java.io.Serializable;

import org.json.JSONObject;

public class QualityReportStruct implements Serializable {
    /**
     * Both fields start as "", so the no-argument constructor and a null or empty object leave
     * empty strings rather than null.
     */
    public String quality_image = "";
    public String add_time = "";

    public QualityReportStruct() {
    }

    public QualityReportStruct(JSONObject obj) {
        initWithJson(obj);
    }

    public void initWithJson(JSONObject obj) {
        if (obj == null || obj.length() == 0)
            return;
        this.quality_image = obj.optString("quality_image");
        this.add_time = obj.optString("add_time");
    }
}
