/*
 * Static request builders for deposits, compensation records and base prices, owned cylinders and
 * the station unit price. Each names a server path, passes params (or null) and lets BaseService
 * deliver the JSON object reply to the callback. Only submitNewPrice reads shared state, taking
 * the station id from the GlobalInfo singleton.
 */
package com.torrato.songqi.deliver.service;

import com.loopj.android.http.RequestParams;
import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.service.BaseService;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.service.core.APIManager;

public class ManageService
{

    /**
     * 交押金/工抵押金获取列表
     */
    public static void loadDepositHistory(int page, ObjectCallback objectCallback)
    {
        RequestParams requestParams = APIManager.getRequestParam();
        requestParams.put("page", page);
        BaseService.processRequestWithJsonObject("/deposit/loadDepositHistoryV2",
                requestParams, objectCallback);
    }

    /**
     * 加载赔偿历史记录
     */
    public static void loadCompensationHistory(int page, ObjectCallback objectCallback)
    {
        RequestParams params = APIManager.getRequestParam();
        params.put("page", page);
        BaseService.processRequestWithJsonObject(
                "/cylinder/loadCompensationHistory", params, objectCallback);
    }

    /**
     * 加载基础赔偿基价
     */
    public static void loadCompensationBase(ObjectCallback objectCallback)
    {
        // Sends null instead of a params object; the reply is read as a JSON object.
        BaseService.processRequestWithJsonObject(
                "/cylinder/loadCompensationBase", null, objectCallback);
    }

    /**
     * 我的气瓶
     * 
     * @param type
     *            气瓶类型
     */
    public static void loadOwnCylinders(int type, int page, ObjectCallback objectCallback)
    {
        RequestParams params = APIManager.getRequestParam();
        // The cylinder type code and page are sent unchanged.
        params.put("type", type);
        params.put("page", page);
        BaseService.processRequestWithJsonObject(
                "/cylinder/loadCylindersList", params, objectCallback);
    }

    /**
     * 提交站点单价
     */
    public static void submitNewPrice(double price, ObjectCallback objectCallback)
    {
        RequestParams requestParams = APIManager.getRequestParam();
        requestParams.put("price", price);
        // The station id is read from GlobalInfo at call time, so deliver info must already be
        // set; a null from getDeliverInfo() throws NullPointerException here.
        requestParams.put("station_id", GlobalInfo.getInstance().getDeliverInfo().station_id);

        BaseService.processRequestWithJsonObject("/deliver/setting/provideStationPrice",
                requestParams, objectCallback);
    }

}
