/*
 * Answers the GrowingIO analytics interface with the same values the Firebase bridge uses: the
 * country code and WeChat id from FTApplication's config, or empty strings when no config is
 * loaded, and a language tag from the cached language setting.
 */
package com.ca.jalvabex.customer.app.analytics.growingio;

import ca.jalvabex.android.analytics.growingio.GrowingIOInterface;

import com.ca.jalvabex.customer.base.ConfigApplication;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.manager.CacheManager;

public class GrowingIOBridge implements GrowingIOInterface {
    @Override
    public String getCountryCode() {
        ConfigApplication.Config config = FTApplication.getConfig();
        return config != null ? config.getCountryCode() : "";
    }

    @Override
    public String getWechatId() {
        ConfigApplication.Config config = FTApplication.getConfig();
        return config != null ? String.valueOf(config.getWechatId()) : "";
    }

    @Override
    public String getLanguage() {
        // Any language other than English is reported as "zh-CN".
        return CacheManager.isEnglishLanguage(FTApplication.getApp()) ? "en" : "zh-CN";
    }
}
