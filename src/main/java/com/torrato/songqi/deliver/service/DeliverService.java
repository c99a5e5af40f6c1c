/*
 * Static wrappers for the deliverer-side server calls: most methods take a parameter set from
 * APIManager.getRequestParam(), add their fields, and hand the relative path, params and callback
 * to BaseService. ObjectCallback methods go through processRequestWithJsonObject and
 * StringCallback ones through processRequestWithString, so the callback type fixes how the reply
 * is read. Every method returns void, so results reach the caller only through that callback. The
 * class keeps no state, and images become Base64 text through BaseService.base64StringFromBitmap
 * before going into the params.
 */
package com.torrato.songqi.deliver.service;

import android.graphics.Bitmap;

import com.loopj.android.http.RequestParams;
import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.contants.AppConstants;
import com.torrato.songqi.common.contants.enums.MemType;
import com.torrato.songqi.common.library.security.RSACrypto;
import com.torrato.songqi.common.service.BaseService;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.service.callback.StringCallback;
import com.torrato.songqi.common.service.core.APIManager;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.model.CheckHistoryStruct;

import java.util.Calendar;

public class DeliverService
{
	/**
	 * 配送费提现
	 */
	public static void requestWithdrawDeliverMoney(String money,
			ObjectCallback objectCallback)
	{
		RequestParams requestParams = APIManager.getRequestParam();
		// The amount goes out as the caller's string, unparsed; requestWithdraw uses the same key
		// for the gas-money path.
		requestParams.put("amount", money);
		BaseService.processRequestWithJsonObject("/withdraw/deliverMoney",
				requestParams, objectCallback);
	}

	/**
	 * 开工收工
	 */
	public static void updateOnlineStatus(boolean isOnline, Bitmap bitmap,
			double latitude, double longitude, ObjectCallback objectCallback)
	{
		RequestParams requestParams = APIManager.getRequestParam();
		requestParams.put("status", isOnline ? 1 : 2); // 1 开工 2 收工
		// Longitude goes under locationx and latitude under locationy, the reverse of the
		// parameter order; uploadLoaction uses the same mapping.
		requestParams.put("locationx", longitude);
		requestParams.put("locationy", latitude);

		// The photo is optional: with a null bitmap the request carries only status and location.
		if (bitmap != null)
		{
			String base64Photo = BaseService.base64StringFromBitmap(bitmap);
			requestParams.put("photo", base64Photo);
		}

		BaseService.processRequestWithJsonObject(
				"/deliver/updateOnlineStatus", requestParams, objectCallback);
	}

	/**
	 * 上传位置
	 */
	public static void uploadLoaction(double latitude, double longitude,
			StringCallback stringCallback)
	{
		RequestParams requestParams = APIManager.getRequestParam();
		requestParams.put("locationx", longitude);
		requestParams.put("locationy", latitude);
		// The reply is handed back as a plain string rather than parsed JSON.
		BaseService.processRequestWithString("/deliver/setLocation",
				requestParams, stringCallback);
	}

	/**
	 * 配送员星级页基础数据
	 */
	public static void loadDeliverStarBaseData(ObjectCallback objectCallback)
	{
		RequestParams requestParams = APIManager.getRequestParam();
		BaseService.processRequestWithJsonObject(
				"/sd/history/loadDeliverStarBaseData", requestParams,
				objectCallback);

	}

	/**
	 * 获取站点列表
	 */
	public static void loadStationList(ObjectCallback objectCallback)
	{
		RequestParams requestParams = APIManager.getRequestParam();
		BaseService.processRequestWithJsonObject(
				"/deliver/setting/loadStationList", requestParams,
				objectCallback);

	}

	/**
	 * 已绑定站点信息
	 */
	public static void loadBindStationInfo(ObjectCallback objectCallback)
	{
		// Passes null where most other calls pass a params object from
		// APIManager.getRequestParam().
		BaseService.processRequestWithJsonObject(
				"/deliver/setting/loadBindStationInfo", null, objectCallback);
	}

	/**
	 * 获取可提现金额
	 */
	public static void getWithdrawInfo(ObjectCallback objectCallback)
	{
		// Also passes null instead of a params object; the reply is read as a JSON object.
		BaseService.processRequestWithJsonObject(
				"/withdraw/getWithdrawInfo", null, objectCallback);
	}

	/**
	 * 提现
	 * @param objectCallback
	 */
	public static void requestWithdraw(String amount, ObjectCallback objectCallback)
	{
		RequestParams requestParams = APIManager.getRequestParam();
		// Same amount key as requestWithdrawDeliverMoney, but posted to the gas-money withdraw
		// path.
		requestParams.put("amount", amount);
		BaseService.processRequestWithJsonObject("/withdraw/gasMoney",
				requestParams, objectCallback);
	}

	/**
	 * 判断提现密码
	 * 
	 * @param withdrawPassword
	 * @param stringCallback
	 */
	public static void checkWithdrawPassword(
			String withdrawPassword, StringCallback stringCallback)
	{
		RequestParams requestParams = APIManager.getRequestParam();
		// The password is sent as given, and the check result comes back as a string.
		requestParams.put("withdraw_password", withdrawPassword);

		BaseService.processRequestWithString(
				"/withdraw/checkWithdrawPassword", requestParams,
				stringCallback);
	}

	/**
	 * 质量问题上报
	 */
	public static void uploadQualityImage(
			Bitmap bitmap, StringCallback stringCallback)
	{
		RequestParams requestParams = APIManager.getRequestParam();

		// Here the image is required: it is always encoded and sent as quality_image.
		String base64Photo = BaseService.base64StringFromBitmap(bitmap);
		requestParams.put("quality_image", base64Photo);

		BaseService.processRequestWithString(
				"/deliver/setting/uploadQualityReport", requestParams,
				stringCallback);
	}

	/**
	 * 获取最近一次质量报告
	 */
	public static void loadLastQualityReport(ObjectCallback objectCallback)
	{
		RequestParams requestParams = APIManager.getRequestParam();

		BaseService.processRequestWithJsonObject(
				"/deliver/setting/loadLastQualityReport", requestParams,
				objectCallback);
	}

	/**
	 * 注册
	 */
	public static void register(
			String realname, String mobile,
			String password, String carno, String inviteCode,
			MemType deliverType, ObjectCallback objectCallback)
	{
		RequestParams requestParams = APIManager.getRequestParam();
		requestParams.put("name", realname);
		// The mobile number is sent as the username.
		requestParams.put("username", mobile);
		requestParams.put("carnum", carno);
		requestParams.put("code", inviteCode);
		// A null deliverType throws NullPointerException here, before any request is sent.
		requestParams.put("memtype", deliverType.getValue());
		// The timestamp is computed once so the plain datetime field and the text inside the
		// encrypted password carry the same value.
		String datetime = GlobalInfo.defaultDateFormat.format(Calendar
				.getInstance().getTime());
		requestParams.put("datetime", datetime);
		// The encrypted plaintext is the datetime string with the password appended, not the
		// password alone.
		requestParams.put("password",
				RSACrypto.getInstance().encrypt(datetime + password));
		requestParams.put("version_code", AppConstants.VERSION_CODE);
		requestParams.put("device_type", 0); // 设备类型 0 Android
		requestParams.put("device_no", Utils.getDeviceId()); // 设备编号
		BaseService.processRequestWithJsonObject("/deliver/register",
				requestParams, objectCallback);
	}

	/**
	 * 上传证件信息
	 * @param imageBitmap
	 * @param typeFlag
	 *            图片类型
	 * @param objectCallback
	 */
	public static void uploadAuthImage(
			Bitmap imageBitmap, String typeFlag,
			ObjectCallback objectCallback)
	{
		RequestParams requestParams = APIManager.getRequestParam();
		// The image is always encoded; typeFlag is passed through unchanged as type.
		requestParams.put("image",
				BaseService.base64StringFromBitmap(imageBitmap));
		requestParams.put("type", typeFlag);
		BaseService.processRequestWithJsonObject("/main/uploadImage",
				requestParams, objectCallback);
	}

	/**
	 * 完善资料
	 * 
	 * @param areaId
	 *            区域id
	 * @param storeId
	 *            门店id
	 * @param kind
	 *            类型
	 * @param identifyNum
	 *            身份证号
	 */
	public static void completeProfile(
			int areaId, int storeId, int kind,
			String identifyNum, ObjectCallback objectCallback)
	{
		RequestParams params = APIManager.getRequestParam();
		// Ids go as ints and identifyNum as given, all under snake_case keys.
		params.put("area_id", areaId);
		params.put("store_id", storeId);
		params.put("kind", kind);
		params.put("identify_num", identifyNum);
		BaseService.processRequestWithJsonObject(
				"/deliver/completeProfile", params, objectCallback);

	}

	/**
	 * 绑定站点
	 */
	public static void bindStation(int stationId,
			StringCallback stringCallback)
	{
		RequestParams params = APIManager.getRequestParam();
		params.put("station_id", stationId);
		BaseService.processRequestWithString(
				"/deliver/setting/bindStation", params, stringCallback);
	}

	/**
	 * 提交检查结果
	 * 
	 * @param orderListId
	 * @param checkHistoryStruct
	 * @param image
	 * @param signatureBitmap
	 * @param objectCallback
	 */
	public static void uploadCheckResult(
			int orderListId, CheckHistoryStruct checkHistoryStruct,
			Bitmap image, Bitmap signatureBitmap,
			StringCallback objectCallback)
	{
		RequestParams requestParams = APIManager.getRequestParam();
		// The signature is always encoded and sent; the photo is added only when image is not
		// null.
		String signature = BaseService
				.base64StringFromBitmap(signatureBitmap);
		requestParams.put("signature", signature);
		if (image != null)
		{
			requestParams.put("image",
					BaseService.base64StringFromBitmap(image));
		}
		requestParams.put("order_list_id", orderListId);
		// Each check item is copied from the matching CheckHistoryStruct field, so a null
		// checkHistoryStruct throws NullPointerException here.
		requestParams.put("storage_environment",
				checkHistoryStruct.storage_environment);
		requestParams.put("hose", checkHistoryStruct.hose);
		requestParams.put("pressure_regulator",
				checkHistoryStruct.pressure_regulator);
		requestParams.put("gas_interface", checkHistoryStruct.gas_interface);
		requestParams.put("cooker", checkHistoryStruct.cooker);
		requestParams.put("other", checkHistoryStruct.other);

		// Although named objectCallback, the callback is a StringCallback, so the reply is read as
		// a string.
		BaseService.processRequestWithString("/deliver/saveCheckResult",
				requestParams, objectCallback);
	}

}
