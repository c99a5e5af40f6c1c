/*
 * Static request builders for the paged history and record screens: each takes params from
 * APIManager.getRequestParam(), adds its page number or filter, and passes them with its path and
 * callback to BaseService. Most replies are read as a JSON object, while the cylinder search and
 * the monthly gas statistics use processRequestWithJsonArray, so their callbacks receive an array.
 * Page numbers and filter codes are passed through unchecked, and the class holds no state.
 */
package com.torrato.songqi.deliver.service;

import com.loopj.android.http.RequestParams;
import com.torrato.songqi.common.contants.enums.WithdrawType;
import com.torrato.songqi.common.service.BaseService;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.service.core.APIManager;

import java.util.Calendar;

public class HistoryService
{

	/**
	 * 违规记录
	 */
	public static void loadViolationHistory(int page,
			ObjectCallback objectCallback)
	{
		RequestParams params = APIManager.getRequestParam();
		// The page value is sent as given; no range check is made here.
		params.put("page", page);
		BaseService.processRequestWithJsonObject(
				"/sd/history/loadViolationHistory", params,
				objectCallback);
	}

	/**
	 * 投诉记录
	 */
	public static void loadComplainHistory(int page,
			ObjectCallback objectCallback)
	{
		RequestParams params = APIManager.getRequestParam();
		params.put("page", page);
		BaseService.processRequestWithJsonObject(
				"/sd/history/loadCompliantHistory", params,
				objectCallback);
	}

	/**
	 * 奖励
	 */
	public static void loadDeliverRewardHistory(int page,
			ObjectCallback objectCallback)
	{
		RequestParams params = APIManager.getRequestParam();
		params.put("page", page);
		BaseService.processRequestWithJsonObject(
				"/sd/history/loadRewardHistory", params,
				objectCallback);
	}

	/**
	 * 提现列表
	 */
	public static void loadWithdrawHistory(WithdrawType withdrawType,
			int withdrawStatus, int page, ObjectCallback objectCallback)
	{
		RequestParams params = APIManager.getRequestParam();
		// type is the enum's getValue() result and status the raw int; a null withdrawType throws
		// NullPointerException before anything is sent.
		params.put("type", withdrawType.getValue());
		params.put("status", withdrawStatus);
		params.put("page", page);
		BaseService.processRequestWithJsonObject(
				"/withdraw/loadWithdrawHistory", params,
				objectCallback);
	}

	/**
	 * 减款记录
	 * 
	 * @param withType
	 *            减款类型
	 */
	public static void loadReduceHistory(int withType, int page,
			ObjectCallback objectCallback)
	{
		RequestParams params = APIManager.getRequestParam();
		// The reduce type is a plain int, not an enum as in the withdraw history filter.
		params.put("type", withType);
		params.put("page", page);
		BaseService.processRequestWithJsonObject(
				"/sd/history/loadReduceHistory", params,
				objectCallback);
	}

	/**
	 * 搜索出入库气瓶记录
	 * 
	 * @param cylinderCode
	 */
	public static void searchIOCylinders(String cylinderCode,
			ObjectCallback objectCallback)
	{
		RequestParams params = APIManager.getRequestParam();
		// The cylinder code goes under keyword with no page, and the reply is read as a JSON
		// array.
		params.put("keyword", cylinderCode);
		BaseService.processRequestWithJsonArray(
				"/cylinder/searchIOCylinders", params, objectCallback);
	}

	/**
	 * 我的统一单价记录
	 */
	public static void loadUnitPriceHistory(int page, ObjectCallback objectCallback)
	{
		RequestParams params = APIManager.getRequestParam();
		params.put("page", page);
		BaseService.processRequestWithJsonObject(
				"/sd/history/loadStationPriceHistory", params,
				objectCallback);
	}

	/**
	 * 月加气统计
	 */
	public static void loadMonthlyGasStatistics(
			Calendar calendar, ObjectCallback objectCallback)
	{
		RequestParams params = APIManager.getRequestParam();
		// Only year and month are read from the calendar; day and time are ignored.
		params.put("year", calendar.get(Calendar.YEAR));
		// Calendar.MONTH is zero-based, so the +1 gives 1 to 12: a calendar set to March reads 2
		// and sends 3.
		params.put("month", calendar.get(Calendar.MONTH) + 1);

		BaseService.processRequestWithJsonArray(
				"/sd/history/loadChargeGasStatistics", params,
				objectCallback);
	}

	/**
	 * 质量报告列表
	 */
	public static void loadQualityReport(int page, ObjectCallback objectCallback)
	{
		RequestParams params = APIManager.getRequestParam();
		params.put("page", page);
		BaseService.processRequestWithJsonObject(
				"/deliver/setting/loadQualityReport", params,
				objectCallback);
	}

	/**
	 * 气瓶出入库记录
	 * 
	 * @param type
	 *            出入库类型
	 */
	public static void loadInOutCylinders(
			int type, int page, ObjectCallback objectCallback)
	{
		RequestParams params = APIManager.getRequestParam();
		// The in/out type code is sent unchanged alongside the page.
		params.put("type", type);
		params.put("page", page);
		BaseService.processRequestWithJsonObject(
				"/cylinder/loadInOutCylinders", params,
				objectCallback);
	}

	/**
	 * 加载检查历史
	 * 
	 * @param page
	 * @param objectCallback
	 */
	public static void loadCheckHistory(int page,
			ObjectCallback objectCallback)
	{
		RequestParams params = APIManager.getRequestParam();
		params.put("page", page);
		BaseService.processRequestWithJsonObject(
				"/sd/history/loadCheckHistory", params,
				objectCallback);
	}

}
