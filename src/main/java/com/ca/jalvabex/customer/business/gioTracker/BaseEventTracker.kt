package com.ca.jalvabex.customer.business.gioTracker

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.cache.IAppConfig

import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.bean.GoodsDetailsBean
import com.ca.jalvabex.customer.bean.ListTemplate.AdvertBannerBean
import com.ca.jalvabex.customer.bean.RestaurantsBean
import com.ca.jalvabex.customer.bean.SpecialGoodsBean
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
        private const val REST_ID = "restID"
        private const val GOODS_ID = "goodsID"
        private const val REST_ID_LIST = "restIDList"
        private const val GOODS_ID_LIST = "goodsIDList"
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
     * Base params plus the dish's restaurant and its own id, as strings under "restID" and
     * "goodsID"; a null bean adds nothing.
     */
    protected fun getRestIdAndGoodsIdJsonObj(bean: GoodsDetailsBean?): JSONObject {
        val params = getBaseParams()
        bean ?: return params
        params.put(REST_ID, bean.restaurant_id.toString())
        params.put(GOODS_ID, bean.id.toString())
        return params
    }

    /**
     * Base params plus "restIDList" and "goodsIDList", JSON arrays kept index-aligned, one entry
     * per dish, so restaurant ids repeat.
     */
    protected fun getRestIdsAndGoodsIdsJsonObj(list: List<GoodsDetailsBean>?): JSONObject {
        val restIdList = ArrayList<Int>()
        val goodsIdList = ArrayList<Int>()
        list?.forEach { bean ->
            restIdList.add(bean.restaurant_id)
            goodsIdList.add(bean.id)
        }
        val params = getBaseParams()
        params.put(REST_ID_LIST, Gson().toJson(restIdList))
        params.put(GOODS_ID_LIST, Gson().toJson(goodsIdList))
        return params
    }

    /**
     * Base params plus "goodsIDList", a JSON array of the hot dishes' ids in list order.
     */
    protected fun getHotGoodsIdsJsonObj(list: List<SpecialGoodsBean>?): JSONObject {
        // The hot-list entry built by its constructor leaves goods_id at 0; the dish is in goods.
        val goodsIdList = list?.map { it.goods?.id ?: it.goods_id } ?: emptyList()
        val params = getBaseParams()
        params.put(GOODS_ID_LIST, Gson().toJson(goodsIdList))
        return params
    }

    /**
     * Base params plus "goodsIDList", a JSON array of the dish ids in list order.
     */
    protected fun getRecGoodsIdsJsonObj(list: List<GoodsDetailsBean>?): JSONObject {
        val goodsIdList = list?.map { it.id } ?: emptyList()
        val params = getBaseParams()
        params.put(GOODS_ID_LIST, Gson().toJson(goodsIdList))
        return params
    }

    /**
     * Base params plus "restIDList", the restaurants' ids as a JSON array ("[]" for a null list).
     */
    protected fun getRestIdsJsonObj(list: List<RestaurantsBean>?): JSONObject {
        val restIdList = list?.map { it.id } ?: emptyList()
        val params = getBaseParams()
        params.put(REST_ID_LIST, Gson().toJson(restIdList))
        return params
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
