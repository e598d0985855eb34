/*
 * Fetches the launch-screen advert script from the resource server into a cache, and turns cached
 * text into one randomly chosen AdvertBean. The two halves meet only through CacheManager:
 * requestLoadingAdvert stores a non-empty response body, and getOpenScreenAdvertData reads
 * whatever was stored earlier, so a fetch serves a later call rather than the current one.
 */
package com.ca.jalvabex.customer.manager;

import android.text.TextUtils;

import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.AdvertBean;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.List;
import java.util.Random;

import okhttp3.Headers;

public class AdvertManager {

    /**
     * 获取启动广告的缓存数据
     */
    public static AdvertBean getOpenScreenAdvertData() {
        AdvertBean advertBean = null;
        // Returns null when nothing is cached or the cached text lacks the expected shape.
        String oldVersionCacheAdvert = CacheManager.getLoadingAdvertData(FTApplication.getApp());
        if (!TextUtils.isEmpty(oldVersionCacheAdvert)) {
            advertBean = formatLoadingAdvertData(oldVersionCacheAdvert);
        }
        return advertBean;
    }

    /**
     * 从服务器加载远程启动页
     */
    public static void requestLoadingAdvert(String delayTime) {
        // The language picks the file name: with delayTime "3", an English setting requests
        // loadings_3_en.js and any other setting loadings_3.js, both under the resource URL's
        // /ads/loadings/ path.
        boolean englishLanguage = CacheManager.isEnglishLanguage(FTApplication.getApp());
        String params;
        if (englishLanguage) {
            params = FTApplication.getConfig().getResourceUrl() + "/ads/loadings/loadings_" + delayTime + "_en.js";
        } else {
            params = FTApplication.getConfig().getResourceUrl() + "/ads/loadings/loadings_" + delayTime + ".js";
        }
        //加时间戳，避免取到缓存
        params = params + "?" + System.currentTimeMillis();
        OkHttpUtils
                .get()
                .url(params)
                .build()
                .execute(new BodyAndHeadersCallback() {

                    @Override
                    public void onFailed(Exception e, int stateCode, String state) {
                        // Failures are only logged, so whatever advert was cached before stays in
                        // place.
                        LogUtils.d("广告数据", "加载---广告数据---error:" + e.toString());
                    }

                    @Override
                    public void onSuccess(String body, Headers headers, int stateCode) {
                        LogUtils.d("广告数据", "加载---广告数据---response:" + body);
                        //缓存data，取用时随机选一条
                        if (!TextUtils.isEmpty(body)) {
                            CacheManager.setLoadingAdvertData(FTApplication.getApp(), body);
                        }
                    }
                });
    }

    /**
     * 格式化启动广告：去掉前18个字符的前缀，解析广告列表并随机取一条
     */
    private static AdvertBean formatLoadingAdvertData(String loadingData) {
        String jsonLoadingData = loadingData.substring(18);
        // The text left after the prefix must look like a JSON array of objects; anything else
        // yields null without parsing.
        if (jsonLoadingData.startsWith("[{") && jsonLoadingData.endsWith("}]")) {
            List<AdvertBean> advertBeanList = JsonParseUtils.parseArrayJson(jsonLoadingData, AdvertBean.class);
            // Each call draws a fresh index from 0 to size-1, so repeated reads of one cached list
            // can give different adverts.
            int random_1 = new Random().nextInt(advertBeanList.size());
            return advertBeanList.get(random_1);
        }
        return null;
    }
}
