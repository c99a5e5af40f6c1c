/*
 * Holds a deliverer's rating counters (complaints, violations, rejections, delays, online hours,
 * tasks and feedback), filled from one JSON object at construction.
 */
package com.torrato.songqi.deliver.model.base;

import java.io.Serializable;

import org.json.JSONObject;

public class BaseStarDataStruct implements Serializable
{

	public int complaint_count;
	public int violation_count;
	public int reject_count;
	public int delay_count;
	public int online_hours;
	public int task_count;
	public int feedback_count;

	public BaseStarDataStruct(JSONObject jsonObject)
	{
		initWithJson(jsonObject);
	}

	public void initWithJson(JSONObject json)
	{
		// A null or empty object returns early and leaves every counter at 0; a missing or
		// non-numeric key also yields 0 through optInt.
		if (json == null || json.length() == 0)
		{
			return;
		}
		complaint_count = json.optInt("complaint_count");
		violation_count = json.optInt("violation_count");
		reject_count = json.optInt("reject_count");
		delay_count = json.optInt("delay_count");
		online_hours = json.optInt("online_hours");
		task_count = json.optInt("task_count");
		feedback_count = json.optInt("feedback_count");
	}

}
