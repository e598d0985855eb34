/*
 * Sends the home screen's GET requests and turns each JSON response into beans for a listener.
 * Each public method builds a URL from the application's baseUrl plus a fixed path, adds headers
 * from RequestUtils.assembleRequestHeaders, builds the call with the caller's RequestCall list and
 * executes it with a BodyAndHeadersCallback. On success the body is parsed into one bean or a list
 * and passed to the matching CommonApiListener method. On failure that same method receives null
 * instead. The object keeps no state besides its log tag, so the requests are independent and may
 * be made in any order.
 */
package com.ca.jalvabex.customer.business.home

import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.bean.GoodsDetailsBean
import com.ca.jalvabex.customer.bean.ListTemplate.HomeTemplateBean
import com.ca.jalvabex.customer.bean.RestaurantsBean
import com.ca.jalvabex.customer.bean.TabBarThemeBean
import com.ca.jalvabex.customer.utils.JsonParseUtils
import com.ca.jalvabex.customer.utils.RequestUtils
import com.ca.jalvabex.customer.utils.log.LogUtils
import com.library.okhttp3.OkHttpUtils
import com.library.okhttp3.callback.BodyAndHeadersCallback
import com.library.okhttp3.request.RequestCall
import okhttp3.Headers

/**
 * 首页通用API请求管理器
 */
object CommonApiManager {

    /**
     * Log tag used by the merchants, hot goods, dash goods and tab bar requests.
     */
    private const val TAG = "CommonApiManager"

    /**
     * 页面模块化 API
     * @param theme 首页主题（default、departmentStore）
     * @param requestCallList RequestCall
     */
    fun requestModularTemplate(
        theme: String,
        requestCallList: List<RequestCall>,
        listener: CommonApiListener
    ) {
        //组装请求URL
        val app = FTApplication.getApp()
        // theme is appended without encoding, so "default" yields baseUrl +
        // "platform_modular_page?theme=default".
        val requestMerchantUrl =
            app.baseUrl + "platform_modular_page?theme=" + theme
        // The call is built with the caller's requestCallList, and results come back only through
        // the callback object, never as a return value.
        OkHttpUtils.get().url(requestMerchantUrl)
            .headers(RequestUtils.assembleRequestHeaders())
            .build(requestCallList)
            .execute(object : BodyAndHeadersCallback() {
                // The exception, status code and error body are all dropped, so a null template is
                // the listener's only sign of failure.
                override fun onFailed(e: Exception, code: Int, body: String) {
                    listener.onModularCallback(null)
                }

                override fun onSuccess(response: String, headers: Headers, code: Int) {
                    // Whether theme is "departmentStore" or anything else, the body is parsed as a
                    // HomeTemplateBean and handed to onModularCallback.
                    if (theme == "departmentStore") {
                        val departmentStoreTemplateBean = JsonParseUtils.parseObjectJson(
                            response,
                            HomeTemplateBean::class.java
                        )
                        listener.onModularCallback(departmentStoreTemplateBean)
                    } else {
                        val defaultTemplateBean = JsonParseUtils.parseObjectJson(
                            response,
                            HomeTemplateBean::class.java
                        )
                        listener.onModularCallback(defaultTemplateBean)
                    }
                }

                // Passes the callback's time string straight through; every request in this object
                // does the same.
                override fun onRequestTime(time: String) {
                    listener.onRequestTime(time)
                }
            })
    }


    /**
     * 多商家
     * @param characterId character_id
     * @param requestCallList RequestCall
     */
    fun requestMultipleMerchants(
        characterId: Int, requestCallList: List<RequestCall>,
        listener: CommonApiListener
    ) {
        //组装请求URL
        val app = FTApplication.getApp()
        // characterId is placed in the query as is, so 5 gives
        // "recommends/discount/restaurants/?character_id=5".
        val url =
            app.baseUrl + "recommends/discount/restaurants/?character_id=" + characterId
        OkHttpUtils.get().url(url)
            .headers(RequestUtils.assembleRequestHeaders())
            .build(requestCallList)
            .execute(object : BodyAndHeadersCallback() {
                override fun onFailed(e: Exception, code: Int, body: String) {
                    // This is the only failure path that logs the error body before reporting
                    // null.
                    LogUtils.d(TAG, "一行多个商家 error == $body")
                    listener.onMultipleMerchantsCallback(null)
                }

                override fun onSuccess(body: String, headers: Headers, code: Int) {
                    LogUtils.d(TAG, "一行多个商家 body == $body")
                    // The body is read as a JSON array, and each element becomes a RestaurantsBean
                    // in the list.
                    val restaurantList = JsonParseUtils.parseArrayJson(
                        body,
                        RestaurantsBean::class.java
                    )
                    listener.onMultipleMerchantsCallback(restaurantList)
                }

                override fun onRequestTime(time: String) {
                    listener.onRequestTime(time)
                }
            })
    }


    /**
     * 本周热卖 Api
     * @param requestCallList RequestCall
     */
    fun requestHotGoods(
        requestCallList: List<RequestCall>,
        listener: CommonApiListener
    ) {
        //组装请求URL
        val app = FTApplication.getApp()
        // The query values are fixed, and the pageinfo value is JSON text written into the URL
        // exactly as shown.
        val url =
            app.baseUrl + "types/hotgoods/adgoods?limit=15&end=8&pageinfo={\"limit\":30}"
        OkHttpUtils.get().url(url)
            .headers(RequestUtils.assembleRequestHeaders())
            .build(requestCallList)
            .execute(object : BodyAndHeadersCallback() {
                override fun onFailed(e: Exception, code: Int, body: String) {
                    // The failure is not logged; the listener only receives null.
                    listener.onWeekHotCallback(null)
                }

                override fun onSuccess(response: String, headers: Headers, code: Int) {
                    LogUtils.d(TAG, "请求\"本周热卖\"数据 body == $response")
                    // The body is read as a JSON array of GoodsDetailsBean, the same element type
                    // the dash goods request uses.
                    val weekHotGoods = JsonParseUtils.parseArrayJson(
                        response,
                        GoodsDetailsBean::class.java
                    )
                    listener.onWeekHotCallback(weekHotGoods)
                }

                override fun onRequestTime(time: String) {
                    listener.onRequestTime(time)
                }
            })
    }


    /**
     * 限量特惠 Api
     * @param requestCallList RequestCall
     */
    fun requestDashGoods(
        requestCallList: List<RequestCall>,
        listener: CommonApiListener
    ) {
        //组装请求URL
        val app = FTApplication.getApp()
        // This query is the same as the hot goods request, and only the path segment dashgoods
        // differs.
        val url =
            app.baseUrl + "types/dashgoods/adgoods?limit=15&end=8&pageinfo={\"limit\":30}"
        OkHttpUtils.get().url(url)
            .headers(RequestUtils.assembleRequestHeaders())
            .build(requestCallList)
            .execute(object : BodyAndHeadersCallback() {
                override fun onFailed(e: Exception, code: Int, body: String) {
                    listener.onDashGoodsCallback(null)
                }

                override fun onSuccess(response: String, headers: Headers, code: Int) {
                    LogUtils.d(TAG, "请求\"限量特惠\"数据 body == $response")
                    val dashGoodsList = JsonParseUtils.parseArrayJson(
                        response,
                        GoodsDetailsBean::class.java
                    )
                    // Results go to onDashGoodsCallback, so a listener that handles both goods
                    // requests can tell them apart even though they share a type.
                    listener.onDashGoodsCallback(dashGoodsList)
                }

                override fun onRequestTime(time: String) {
                    listener.onRequestTime(time)
                }
            })
    }


    /**
     * 主题TabBar
     */
    fun requestTabBarTheme(
        requestCallList: List<RequestCall>,
        listener: CommonApiListener
    ) {
        //组装请求URL
        val app = FTApplication.getApp()
        // This URL has no query parameters, so the caller supplies nothing beyond the call list
        // and listener.
        val url =
            app.baseUrl + "settings/tabbar_config"
        OkHttpUtils.get().url(url)
            .headers(RequestUtils.assembleRequestHeaders())
            .build(requestCallList)
            .execute(object : BodyAndHeadersCallback() {
                override fun onFailed(e: Exception, code: Int, body: String) {
                    listener.onTabBarThemeCallback(null)
                }

                override fun onSuccess(body: String, headers: Headers, code: Int) {
                    LogUtils.d(TAG, "请求\"TabBar主题\"数据 body == $body")
                    // Unlike the goods and merchants requests, this body is parsed as a single
                    // object rather than an array.
                    val tabBarThemeBean = JsonParseUtils.parseObjectJson(
                        body,
                        TabBarThemeBean::class.java
                    )
                    listener.onTabBarThemeCallback(tabBarThemeBean)
                }

                override fun onRequestTime(time: String) {
                    listener.onRequestTime(time)
                }
            })
    }


    /**
     * Every method has an empty default body, so a caller overrides only the callbacks for the
     * requests it starts. One instance can serve several requests because each request reports
     * through its own method, and every result parameter is nullable because failures pass null.
     */
    open class CommonApiListener {
        /**
         * Receives the request time from every request made through this object, so a listener
         * shared by several requests gets several calls.
         */
        open fun onRequestTime(time: String) = Unit

        open fun onModularCallback(homeTemplateBean: HomeTemplateBean?) = Unit

        open fun onMultipleMerchantsCallback(restaurantsList: List<RestaurantsBean>?) = Unit

        open fun onWeekHotCallback(hotGoodsList: List<GoodsDetailsBean>?) = Unit

        open fun onDashGoodsCallback(dashGoodsList: List<GoodsDetailsBean>?) = Unit

        open fun onTabBarThemeCallback(tabBarThemeBean: TabBarThemeBean?) = Unit
    }

}
