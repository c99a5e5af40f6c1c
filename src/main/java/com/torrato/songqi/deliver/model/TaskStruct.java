/*
 * Builds an order record of the admin-task kind from JSON: the constructor marks isAdminTask
 * before parsing, then initWithJson fills the inherited order fields plus the task's own type and
 * times.
 */
package com.torrato.songqi.deliver.model;

import com.torrato.songqi.deliver.model.base.BaseOrderStruct;

import java.io.Serializable;

import org.json.JSONObject;

public class TaskStruct extends BaseOrderStruct implements Serializable {

    public String reserve_time;
    public String add_time;
    public int type;

    public TaskStruct(JSONObject jsonObject) {
        // Set before the empty-input check in initWithJson, so even a null object yields a task
        // marked as admin.
        isAdminTask = true;
        initWithJson(jsonObject);
    }

    public void initWithJson(JSONObject jsonObject) {
        if (jsonObject == null || jsonObject.length() == 0)
            return;
        id = jsonObject.optInt("id");
        locationx = jsonObject.optDouble("locationx", 0);
        locationy = jsonObject.optDouble("locationy", 0);

        customerPhone = jsonObject.optString("phone");
        customerAddress = jsonObject.optString("address");

        orderState = jsonObject.optInt("state");
        orderListId = jsonObject.optInt("order_list_id");
        type = jsonObject.optInt("type");
        add_time = jsonObject.optString("add_time");
        reserve_time = jsonObject.optString("reserve_time");

    }

    public String getTaskTypeString(){
        // Any type other than 1 or 2, including the 0 given when the key is missing, gets the
        // third label.
        if(type == 1)
            return "要气";
        else if(type == 2)
            return "退瓶";
        else
            return "维修";
    }
}
