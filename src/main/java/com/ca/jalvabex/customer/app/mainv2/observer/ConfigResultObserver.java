/*
 * Turns the search configuration response into two abstract callbacks, requestSuccess and
 * requestFailed, which subclasses implement. Business errors, API errors and a successful response
 * with null data all go to requestFailed with a message. A non-null payload goes to requestSuccess
 * first. It then runs through field checks that send a monitoring report for each incomplete part
 * of the configuration.
 */
package com.ca.jalvabex.customer.app.mainv2.observer;

import android.text.TextUtils;

import ca.jalvabex.android.json.JsonParseUtils;
import ca.jalvabex.common.entity.SearchConfigBeanV2;
import ca.jalvabex.common.monitor.HRSentryMonitor;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

public abstract class ConfigResultObserver extends BizResultObserver<SearchConfigBeanV2, ExtraData> {

    /**
     * Module tag attached to every monitoring report that sentryReport sends.
     */
    public static String SEARCH_CONFIG_MODULE = "search/config";

    @Override
    protected void onBusinessError(int code, String errMsg, BaseResponse2<SearchConfigBeanV2, ExtraData> data) {
        requestFailed(errMsg);
    }

    @Override
    protected void onApiError(int code, String errMsg, Throwable throwable) {
        requestFailed(errMsg);
    }

    @Override
    protected void success(BaseResponse2<SearchConfigBeanV2, ExtraData> response) {
        if (response.getData() != null) {
            SearchConfigBeanV2 data = response.getData();
            // The caller gets the data before the checks run, and the checks never change what the
            // caller receives.
            requestSuccess(data);
            sentryReport(response, data);
        } else {
            requestFailed("data is null");
        }
    }

    /**
     * With an address present, three independent checks can each send their own report, so one
     * response can produce up to three reports. With no address, only the "config poi" report is
     * sent and the other checks are skipped. Each report carries the raw request, the raw response
     * and the payload serialized back to JSON.
     */
    private void sentryReport(BaseResponse2<SearchConfigBeanV2, ExtraData> response, SearchConfigBeanV2 data) {
        if (data.getAddress() != null) {
            // A wechatId of zero or less counts as missing.
            if (data.getWechatId() <= 0) {
                HRSentryMonitor.getInstance().reportSentryMetricsCommon(SEARCH_CONFIG_MODULE, "wechatId", response.getRequest(), response.getResponse(), JsonParseUtils.parseObjectToJson(data));
            }
            // If either domain is empty, a single "Launch_Config" report is sent.
            if (TextUtils.isEmpty(data.getDomain()) || TextUtils.isEmpty(data.getUserCenterDomain())) {
                HRSentryMonitor.getInstance().reportSentryMetricsCommon(SEARCH_CONFIG_MODULE, "Launch_Config", response.getRequest(), response.getResponse(), JsonParseUtils.parseObjectToJson(data));
            }
            if (data.getNationSettings() == null || TextUtils.isEmpty(data.getNation())) {
                HRSentryMonitor.getInstance().reportSentryMetricsCommon(SEARCH_CONFIG_MODULE, "nation", response.getRequest(), response.getResponse(), JsonParseUtils.parseObjectToJson(data));
            }
        } else {
            HRSentryMonitor.getInstance().reportSentryMetricsCommon(SEARCH_CONFIG_MODULE, "config poi", response.getRequest(), response.getResponse(), JsonParseUtils.parseObjectToJson(data));
        }
    }

    protected abstract void requestFailed(String err);

    protected abstract void requestSuccess(SearchConfigBeanV2 data);
}
