package com.ca.jalvabex.customer.business.gioTracker

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.cache.IAppConfig

import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.bean.ListTemplate.AdvertBannerBean
import com.google.gson.Gson

import org.json.JSONObject

/**
 * 对接growing.io的埋点类
 */
open class BaseEventTracker {

    companion object {

        private const val isCrazy = false

        /**
         * lazy defaults to synchronized initialization, so all threads get the same instance.
         */
        private val instanceLazy: Lazy<BaseEventTracker> = lazy {
            BaseEventTracker()
        }

        fun getInstance(): BaseEventTracker {
            return instanceLazy.value
        }

        const val COMMON_COUNTRY = "country"
        const val COMMON_USER_ID = "userId"
        const val COMMON_WECHAT_ID = "wechatID"
        const val COMMON_LANGUAGE = "language"
        const val COMMON_AREA_ID = "areaId"

        const val COMMON_NEW_USER = "NewOrExistingUsers"
        const val COMMON_MEMBER_SHIP = "Membership"
        const val COMMON_DEVICE_ID = "deviceId"
        const val COMMON_DEVICE_TYPE = "deviceType"
        const val EMPTY = ""
        const val URL = "url"
        const val URL_LIST = "urlList"
        const val TITLE = "title"
        const val TITLE_LIST = "titleList"
        const val COMPTYPE = "compType" //列表组件类型
        const val GOODS_NUM = "goodsNum"
        const val REST_TYPE = "restType"
        const val DATA_SOURCE = "dataSource"// 数据来源
        const val DATA_SOURCE_LIST = "dataSourceList"// 数据来源列表
    }

    /**
     * This is read from the runtime class, so each subclass gets its own simple name.
     */
    val TAG: String by lazy {
        javaClass.simpleName
    }

    /**
     * Each call builds a new JSONObject from the geo map. Keys a caller adds never carry over into
     * other events.
     */
    protected fun getBaseParams(): JSONObject {
            val properties = JSONObject(ApplicationMemory.getInstance().ftGeoDto)
            // With no app config, only the geo fields are sent. Country, WeChat id and language
            // are left out.
            if (FTApplication.getConfig() == null) {
                return properties
            }
            val appConfig: IAppConfig = ApplicationMemory.getInstance()
            properties.put(COMMON_COUNTRY, appConfig.getCountryCode())
            properties.put(
                COMMON_WECHAT_ID,
                ApplicationMemory.getInstance().wechatId.toString()
            )

            properties.put(
                COMMON_LANGUAGE,
                InternationalLanguageManager.getInstance()
                    .getCachedLanguageType(FTApplication.getApp())
            )
            return properties
        }

    /**
     * Banner links as a JSON array, one entry per detail in order, with "" for a missing link so
     * positions still line up; "[]" when the banner has no value.
     */
    protected fun getUrlListStrFromBanner(advertBannerBean: AdvertBannerBean): String {
        val urlList: MutableList<String> = mutableListOf()
        advertBannerBean.value?.detail?.forEach { detail ->
            val url = detail.link
            urlList.add(if (url.isNullOrEmpty()) "" else url)
        }
        return Gson().toJson(urlList)
    }

    /**
     * 事件点 只打点点击等事件 不添加数据
     */
    protected fun sendEvent(eventMark: String) {
        // This event has no properties, not even baseParams.
        AnalyticsManager.getGrowingIOServer().event(
            AnalyticsEvent.create(eventMark, null)
        )
    }

    /**
     * 事件点埋点 需要存储数据时
     */
    open fun sendEvent(eventMark: String, jsonObject: JSONObject) {
        AnalyticsManager.getGrowingIOServer().event(
            eventMark, jsonObject
        )
    }


}
