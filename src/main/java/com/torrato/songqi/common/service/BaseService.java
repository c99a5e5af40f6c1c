/*
 * Sends API requests through the APIManager singleton and turns each JSON response into a single
 * callback call, plus one helper that turns a Bitmap into Base64 text. Every request method has an
 * overload without params that passes null, and the full version then falls back to
 * APIManager.getRequestParam(). Each full version wraps the caller's callback in a BaseJsonRes. On
 * success that handler reports code 0 with one field taken from the response ("data" as an array
 * or object, or "message" as text). On failure it passes the error code and payload through
 * unchanged. The RequestHandle from APIManager is returned so the caller can keep it.
 */
package com.torrato.songqi.common.service;

import android.graphics.Bitmap;

import com.loopj.android.http.Base64;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.service.callback.StringCallback;
import com.torrato.songqi.common.service.core.APIManager;
import com.torrato.songqi.common.service.core.BaseJsonRes;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

public class BaseService {

    /**
     * Passes null params, so the request goes out with only what APIManager.getRequestParam()
     * supplies.
     */
    public static RequestHandle processRequestWithJsonArray(final String uri, final ObjectCallback completion) {
        return processRequestWithJsonArray(uri, null, completion);
    }

    public static RequestHandle processRequestWithJsonArray(final String uri, RequestParams params,
                                                            final ObjectCallback completion) {
        // Caller-supplied params are sent as they are, so callers that need the default entries
        // build theirs from APIManager.getRequestParam(), as CommonService does.
        if (params == null) {
            params = APIManager.getRequestParam();
        }
        RequestHandle rh = APIManager.getInstance().processRequest(uri, params, new BaseJsonRes() {
            @Override
            public void onMySuccess(JSONObject obj) {
                // Success is always reported as code 0. optJSONArray yields null when "data" is
                // missing or is not an array, so a callback can get code 0 with a null value.
                completion.complete(0, obj.optJSONArray("data"));
            }

            @Override
            public void onMyFailure(int code, Object obj) {
                // The failure code and payload come straight from BaseJsonRes, with no mapping or
                // wrapping.
                completion.complete(code, obj);
            }
        });
        return rh;
    }

    public static RequestHandle processRequestWithJsonObject(final String uri, final ObjectCallback completion) {
        return processRequestWithJsonObject(uri, null, completion);
    }

    public static RequestHandle processRequestWithJsonObject(final String uri, RequestParams params,
                                                             final ObjectCallback completion) {
        if (params == null) {
            params = APIManager.getRequestParam();
        }

        RequestHandle rh = APIManager.getInstance().processRequest(uri, params, new BaseJsonRes() {
            @Override
            public void onMySuccess(JSONObject obj) {
                // Same contract as the array variant, but optJSONObject yields null when "data" is
                // missing or is not an object.
                completion.complete(0, obj.optJSONObject("data"));
            }

            @Override
            public void onMyFailure(int code, Object obj) {
                completion.complete(code, obj);
            }
        });
        return rh;
    }


    public static RequestHandle processRequestWithString(final String uri, final StringCallback completion) {
        return processRequestWithString(uri, null, completion);
    }

    public static RequestHandle processRequestWithString(final String uri, RequestParams params,
                                                         final StringCallback completion) {
        if (params == null) {
            params = APIManager.getRequestParam();
        }

        RequestHandle rh = APIManager.getInstance().processRequest(uri, params, new BaseJsonRes() {
            @Override
            public void onMySuccess(JSONObject obj) {
                // Only the "message" text is passed on; optString gives an empty string when the
                // key is absent, never null.
                completion.complete(0, obj.optString("message"));
            }

            @Override
            public void onMyFailure(int code, Object obj) {
                // The failure payload is cast to String, so this path expects the payload to be a
                // String or null; any other type throws ClassCastException inside the handler.
                completion.complete(code, (String) obj);
            }
        });
        return rh;
    }

    /**
     * Compresses the bitmap to JPEG at quality 80 in memory and Base64-encodes the bytes with
     * DEFAULT flags. The image must be non-null.
     */
    public static String base64StringFromBitmap(Bitmap image) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 80, stream);

        byte[] b = stream.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

}
