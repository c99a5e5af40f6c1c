/*
 * Static request builders for the order workflow: accepting, declining, transferring and
 * completing one order, loading an order's cylinders, and paging the home order lists. The
 * single-order actions all key the order by order_list_id and read the reply as a string, while
 * the two loaders read JSON. loadOrderList picks its server path from the home screen's view mode.
 */
package com.torrato.songqi.deliver.service;

import com.loopj.android.http.RequestParams;
import com.torrato.songqi.common.service.BaseService;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.service.callback.StringCallback;
import com.torrato.songqi.common.service.core.APIManager;
import com.torrato.songqi.deliver.activity.home.adapter.GeneralHomeAdapter;

public class OrderService
{

	/**
	 * 完成订单
	 */
	public static void completeTask(int orderListId,
			StringCallback stringCallback)
	{
		RequestParams requestParams = APIManager.getRequestParam();
		// Complete, accept and decline differ only in path; each sends just order_list_id.
		requestParams.put("order_list_id", orderListId);
		BaseService.processRequestWithString("/deliver/completeTask",
				requestParams, stringCallback);
	}

	/***
	 * 接单
	 */
	public static void acceptOrder(int orderListId,
			StringCallback stringCallback)
	{
		RequestParams requestParams = APIManager.getRequestParam();
		requestParams.put("order_list_id", orderListId);
		BaseService.processRequestWithString("/deliver/order/accept",
				requestParams, stringCallback);
	}

	/**
	 * 拒绝订单
	 * 
	 * @param orderListId
	 * @param stringCallback
	 */
	public static void declineOrder(
			int orderListId, StringCallback stringCallback)
	{
		RequestParams requestParams = APIManager.getRequestParam();
		requestParams.put("order_list_id", orderListId);
		BaseService.processRequestWithString("/deliver/order/decline",
				requestParams, stringCallback);
	}

	/**
	 * 转单
	 * 
	 * @param orderListId
	 * @param username
	 * @param stringCallback
	 */
	public static void transferOrder(int orderListId,
			String username, StringCallback stringCallback)
	{
		RequestParams requestParams = APIManager.getRequestParam();
		requestParams.put("order_list_id", orderListId);
		// The target username is sent as given alongside the order id.
		requestParams.put("username", username);
		BaseService.processRequestWithString(
				"/deliver/order/transferOrder", requestParams,
				stringCallback);
	}

	/**
	 * 取订单气瓶信息
	 */
	public static void loadOrderCylinders(int orderId,
			ObjectCallback objectCallback)
	{
		RequestParams params = APIManager.getRequestParam();
		// This call keys by order_id, not order_list_id, and reads the reply as a JSON array.
		params.put("order_id", orderId);
		BaseService.processRequestWithJsonArray(
				"/deliver/order/loadOrderCylinders", params, objectCallback);
	}

	/**
	 * 首页订单列表
	 */
	public static void loadOrderList(GeneralHomeAdapter.ViewMode viewMode, int page,
			ObjectCallback objectCallback)
	{
		String address = "";
		RequestParams requestParams = APIManager.getRequestParam();
		// page is added before the switch, so it goes out with every view mode.
		requestParams.put("page", page);

		// Switching on a null viewMode throws NullPointerException; each listed mode maps to one
		// list endpoint.
		switch (viewMode)
		{
		case MODE_BID: // 抢单
			address = "/deliver/order/loadOrder";
			break;

		case MODE_INVITE: // 邀请单
			address = "/deliver/order/loadInvite";
			break;

		case MODE_PROCESSING: // 进行中订单
			address = "/deliver/order/loadProgress";
			break;

		case MODE_COMPLETED: // 已完成订单
			address = "/deliver/order/loadCompleted";
			break;

		case MODE_COMPLETED_NO_CYLINDER_RETURN:
			address = "/deliver/order/loadCompletedNoReturn"; // 已完成未还瓶订单
			break;

		default:
			break;
		}

		BaseService.processRequestWithJsonObject(address,
				requestParams, objectCallback);
	}

}
