/*
 * Supplies the Firebase analytics library with the country code, WeChat id and UI language of the
 * app. Each getter reads FTApplication's config again on every call, and returns an empty string
 * when no config is loaded. getJson joins the first two values into a one-entry JSON map.
 */
package com.ca.jalvabex.customer.app.analytics.firebase;

import ca.jalvabex.android.analytics.firebase.FireBaseInterface;

import com.ca.jalvabex.customer.base.ConfigApplication;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;

import java.util.HashMap;
import java.util.Map;

public class FireBaseBridge implements FireBaseInterface{
    @Override
    public String getEventCountry() {
        ConfigApplication.Config config = FTApplication.getConfig();
        return config != null ? config.getCountryCode() : "";
    }

    @Override
    public String getWechatID() {
        ConfigApplication.Config config = FTApplication.getConfig();
        return config != null ? String.valueOf(config.getWechatId()) : "";
    }

    @Override
    public String getEventLanguage() {
       // Any language other than English is reported as "zh-CN".
       return CacheManager.isEnglishLanguage(FTApplication.getApp()) ? "en" : "zh-CN";
    }

    public String getJson() {
        Map<String, String> map = new HashMap<>();
        // The two values are joined with an underscore, so with no config the value is just "_".
        map.put("country_wechatID",getEventCountry() +"_"+getWechatID());
        return JsonParseUtils.parseObjectToJson(map);
    }
}
