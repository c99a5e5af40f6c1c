/*
 * Serializable prepayment record in which only paySn and notifyUrl are read from JSON; payType,
 * amount and both titles stay at their defaults unless assigned directly.
 */
package com.torrato.songqi.common.model;

import com.torrato.songqi.common.contants.AppConstants;
import com.torrato.songqi.common.contants.enums.PaymentType;

import java.io.Serializable;

import org.json.JSONObject;

public class PrepayStruct implements Serializable {
	public PaymentType payType;
	public String paySn;
	public double amount;
	public String notifyUrl;
	public String title;
	public String titleEng;

	public PrepayStruct() {

	}

	public PrepayStruct(JSONObject json) {
		initWithJson(json);
	}

	public void initWithJson(JSONObject json){
		if(json == null || json.length() == 0){
			return;
		}
		this.paySn = json.optString("pay_sn");
		this.notifyUrl = json.optString("notify_url");
	}

	public String getPaymentUrl(){
		// notifyUrl is appended as a suffix to the payment base URL; if no JSON was applied it is
		// null, and the result ends in the text "null".
		return AppConstants.kBasePaymentNotifyUrl + this.notifyUrl;
	}
}
