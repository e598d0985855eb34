/*
 * Requests location data for a latitude and longitude from the app's base API and hands the parsed
 * result to a callback. requestGeos builds the query, sends a GET with the common request headers,
 * and on success pulls the response's data field and parses it into a GeosCompatBean; the listener
 * hears the outcome through GeosCompatListener. The single instance is created on the first
 * getInstance call.
 */
package com.ca.jalvabex.customer.manager;

import android.text.TextUtils;

import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.GeosCompatBean;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

/**
 * geos 简易版 接口
 * (商户列表 不筛选调用接口)
 */
public class GeosCompatManager {

    private static GeosCompatManager geosCompatManager;

    public static GeosCompatManager getInstance(){
        if (geosCompatManager == null){
            geosCompatManager = new GeosCompatManager();
        }
        return geosCompatManager;
    }

    public void requestGeos(double latitude, double longitude, int matchUser, GeosCompatListener listener){
        // The three values go out as strings under lng, lat and matchUser; the method takes
        // latitude first, so arguments passed in the other order swap the two query values.
        Map<String, String> params = new HashMap<>(3);
        params.put("lng",String.valueOf(longitude));
        params.put("lat",String.valueOf(latitude));
        params.put("matchUser",String.valueOf(matchUser));

        String url = FTApplication.getApp().getBaseUrl()+"api/search/poi/location";
        OkHttpUtils.get()
                .url(url)
                .params(params)
                .headers(RequestUtils.assembleRequestHeaders())
                .build()
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception e, int stateCode, String state) {
                        LogUtils.d("geos", "请求\"geos简易版\"数据 ---error--- " + state);
                        // Both callbacks are guarded, so a null listener is allowed and the
                        // request still runs.
                        if (listener != null){
                            listener.onLocationFailed();
                        }
                    }
                    @Override
                    public void onSuccess(String response, Headers headers, int stateCode) {
                        // An empty body, or a data field that does not parse into a bean, calls
                        // neither callback, so the listener hears nothing in those cases.
                        if (!TextUtils.isEmpty(response)) {
                            LogUtils.d("geos", "请求\"全局优惠券\"数据 --- " + response);
                            String dataBody = JsonParseUtils.getValueByKeyFromJson(response, "data");
                            GeosCompatBean geosCompatBean = JsonParseUtils.parseObjectJson(dataBody, GeosCompatBean.class);
                            if (geosCompatBean != null){
                                if (listener != null){
                                    listener.onLocationSuccess(geosCompatBean);
                                }
                            }
                        }
                    }
                });
    }

    public interface GeosCompatListener{

        /**
         * 定位成功回调
         */
        void onLocationSuccess(GeosCompatBean geosCompatBean);

        /**
         * 定位失败回调
         */
        void onLocationFailed();
    }
}
