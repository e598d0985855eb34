/*
 * Sets up the event tracker once at startup and gives it two lambdas that build user fields and
 * extra fields. create reads the tracker and Grafana server addresses and the channel from build
 * config, adds a HeaderInterceptor to the tracker's HTTP calls, and enables debug mode only for
 * non-official builds. userBlock and extraBlock are properties initialized at construction, so
 * they are ready when create reads them. Each time one of them is invoked, it reads login, cache
 * and device state afresh.
 */
package com.ca.jalvabex.customer.base.startup.preload

import android.content.Context

import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.tracker.FTTracker
import ca.jalvabex.android.tracker.OptionsConfiguration
import ca.jalvabex.android.tracker.TrackerOption
import ca.jalvabex.common.cache.AdjustDeepLinkDataCacheUtil
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.utils.FChannelHelper
import ca.jalvabex.common.utils.UserInfoHolder
import ca.jalvabex.common.utils.Utils

import com.ca.jalvabex.customer.base.BuildConfigCompat
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.base.startup.BasicStartupInitializer
import com.ca.jalvabex.datastore.BuildConfigDelegate
import com.ca.jalvabex.domain.DeviceUtils
import com.ca.jalvabex.domain.logic.request.HeaderInterceptor

import okhttp3.Interceptor

class TrackerStartupInitializer  : BasicStartupInitializer<Boolean>() {

    override fun create(context: Context): Boolean {
        FTTracker.getInstance().init(context, object : OptionsConfiguration {
            override fun config(option: TrackerOption) {
                val isOfficialVersion = BuildConfigCompat.isOfficialVersion()
                option.serverName = BuildConfigDelegate.TRACKER_URL
                option.grafanaServerName = BuildConfigDelegate.BASE_URL_V2
                option.interceptors = mutableListOf<Interceptor>(HeaderInterceptor())
                option.apply {
                        // Official builds never set debugMode here, so it keeps whatever default
                        // TrackerOption gives it.
                        if (!isOfficialVersion) {
                            debugMode = true
                        }
                        transportInterval = 60L
                        userBlock =
                            this@TrackerStartupInitializer.userBlock
                        extraBlock = this@TrackerStartupInitializer.extraBlock
                        channel = BuildConfigDelegate.CHANNEL
                    }
            }
        })
        return true
    }

    override fun callCreateOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread() = false

    private val userBlock =
        {
            val users = HashMap<String, String>()
            if (UserInfoHolder.getmInstance().isLogin()) {
                // When the user is logged out, the map is returned empty. When logged in, it holds
                // userId and loginType, and a login type number of 2 becomes the string "2".
                users["userId"] =
                    UserInfoHolder.getmInstance().getUserId()
                users["loginType"] = UserInfoHolder.getmInstance()
                    .getLoginTypeNum()
                    .toString()
            }
            users
        }

    /**
     * putAll from FChannelHelper runs last, so if the channel map has a key such as "country", its
     * value replaces the one set above.
     */
    private val extraBlock = {
        val extraInfo = HashMap<String, String>()
        extraInfo["wechatId"] =
            ApplicationMemory.getInstance().wechatId.toString()
        extraInfo["country"] = ApplicationMemory.getInstance().getNation()
        extraInfo["girdId"] = ApplicationMemory.getInstance().getGridId()
        extraInfo["deviceType"] =
            if (Utils.isHuaweiPhone()) "huawei" else "android"
        extraInfo["appLanguage"] = InternationalLanguageManager.getInstance()
            .getCachedLanguageType(FTApplication.getApp())
        extraInfo["deviceId"] =
            DeviceUtils.getUuid(FTApplication.getApp() as Context)
        val deepLinkDataCache = AdjustDeepLinkDataCacheUtil.getInstance().getCacheData()
        deepLinkDataCache?.let {
            // Deep-link keys are added only when cached deep-link data exists, and a null
            // channelCode or data becomes an empty string rather than dropping the key.
            extraInfo["WakeChannelCode"] = it.channelCode.orEmpty()
            extraInfo["WakeData"] = it.data.orEmpty()
        }
        extraInfo.putAll(FChannelHelper.getTrackerChanelMap())
        extraInfo
    }

}
