/*
 * Holds the signed-in member's profile and access token and keeps both in app SharedPreferences.
 * Construction opens the preference file and calls loadProfile, which reads the stored token and
 * profile JSON and passes the JSON to initWithJson. initWithJson fills the fields and writes the
 * JSON back through saveProfile. An empty or unparsable profile clears id and token and deletes
 * both stored keys, so the member reads as logged out. saveToken stores the token under its own
 * key, and isLoggedIn needs both a positive id and a non-empty token.
 */
package com.torrato.songqi.common.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.torrato.songqi.common.GlobalInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseMemberStruct {

	private static final String KEY_ACCESS_TOKEN = "accessToken";
	private static final String KEY_PROFILE = "profile";

	public String username;
	public String name;
	public String avatar;
	public String password;
	public int id;
	public String token;
	public int cylinder_ysp12_num, cylinder_ysp15_num, cylinder_ysp50_num;
	public int first_deposit_ysp12, first_deposit_ysp15, first_deposit_ysp50;
	public double deposit_money, balance_available, balance_freeze;
	public String identityNumber;
	public int status;
	public int verify_flag;
	public double total_compensation;
	public int area_id;
	public int memtype;

	private SharedPreferences sharedPreferences;

	public BaseMemberStruct() {
		id = 0;
		token = "";
		cylinder_ysp12_num = 0;
		cylinder_ysp15_num = 0;
		cylinder_ysp50_num = 0;
		first_deposit_ysp12 = 0;
		first_deposit_ysp15 = 0;
		first_deposit_ysp50 = 0;
		deposit_money = 0;
		balance_available = 0;
		balance_freeze = 0;
		total_compensation = 0;
		status = 0;
		verify_flag = 0;
		area_id = 0;
		// Must run before loadProfile, because every load and save goes through this preference
		// file; GlobalInfo.getApplication() has to return a live application by this point.
		sharedPreferences = GlobalInfo.getApplication().getSharedPreferences("QZD-DELIVER-PREFERENCE-KEY", Context.MODE_PRIVATE);
		loadProfile();
	}

	/**
	 * Missing keys fall back to 0 or "" through optInt and optString, and to 0 through the
	 * optDouble fallback; on load this saves the same JSON straight back.
	 */
	public void initWithJson(JSONObject json) {
		if (json == null || json.length() == 0) {
			// Only id, username and avatar are reset here; saveProfile then clears the token and
			// removes both stored keys.
			id = 0;
			username = "";
			avatar = "";
            saveProfile(json);
			return;
		}
		id = json.optInt("member_id");
		username = json.optString("username");
		name = json.optString("name");
		area_id = json.optInt("area_id");
		avatar = json.optString("avatar");
		cylinder_ysp12_num = json.optInt("cylinder_ysp12_num");
		cylinder_ysp15_num = json.optInt("cylinder_ysp15_num");
		cylinder_ysp50_num = json.optInt("cylinder_ysp50_num");
		first_deposit_ysp12 = json.optInt("first_deposit_ysp12");
		first_deposit_ysp15 = json.optInt("first_deposit_ysp15");
		first_deposit_ysp50 = json.optInt("first_deposit_ysp50");
		deposit_money = json.optDouble("deposit_money", 0);
		balance_available = json.optDouble("balance_available", 0);
		balance_freeze = json.optDouble("balance_freeze", 0);
		identityNumber = json.optString("identity_number");
		status = json.optInt("status");
		verify_flag = json.optInt("verify_flag");
		total_compensation = json.optDouble("total_compensation", 0);
		memtype = json.optInt("memtype");
        saveProfile(json);

	}

	public void saveProfile(JSONObject json) {
        if(json == null || json.length() < 1){
            this.id = 0;
            this.token = "";
            removePreference(KEY_PROFILE);
            removePreference(KEY_ACCESS_TOKEN);
        } else {
            savePreference(KEY_PROFILE, json.toString());
        }
	}

    private void removePreference(String key){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        // commit writes synchronously and blocks the calling thread until the preference file is
        // written.
        editor.commit();
    }

	public void loadProfile() {
		// Absent keys read as "", so on a fresh install new JSONObject("") throws and the catch
		// clears the state.
		token = getPreferenceString(KEY_ACCESS_TOKEN);
		String str = getPreferenceString(KEY_PROFILE);
		try {
			JSONObject jsonObject = new JSONObject(str);
			initWithJson(jsonObject);
		} catch (JSONException e) {
			initWithJson(null);
		}
	}

	/**
	 * 存储登录成功的AccessToken
	 * */
	public void saveToken(String token) {
		// Stored apart from the profile, so a later initWithJson with a non-empty profile leaves
		// the token in place.
		this.token = token;
		savePreference(KEY_ACCESS_TOKEN, token);
	}

	private String getPreferenceString(String key) {
		// Defaults to "" when the key is absent.
		return sharedPreferences.getString(key, "");
	}

	/**
	 * A value matching none of the type checks is not written, but the commit still runs.
	 */
	private void savePreference(String key, Object value) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Double) {
			editor.putFloat(key, (Float) value);
		} else if(value instanceof Boolean) {
			editor.putBoolean(key, (boolean) value);
		}
		editor.commit();
	}

	public boolean isLoggedIn() {
		// For example, id 5 with token "" is false; both the profile and a saved token are
		// required.
		return id > 0 && token.length() > 0;
	}

}
