/*
 * Sends requests that add a restaurant to, or remove one from, the user's collects on the server,
 * and returns nothing to the caller. Both calls build the URL from the application's baseUrl and
 * attach RequestUtils.assembleRequestHeaders(). Results are only logged, so callers get no success
 * or failure signal. Removal is a DELETE with the id and type in the query string, while adding
 * POSTs a JSON body.
 */
package com.ca.jalvabex.customer.manager

import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.utils.RequestUtils
import com.ca.jalvabex.customer.utils.log.LogUtils
import com.google.gson.Gson
import com.library.okhttp3.OkHttpUtils
import com.library.okhttp3.callback.BodyAndHeadersCallback
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

object CollectManager {

    private val TAG = "CollectManager"

    /*请求 ， 取消商家收藏*/
    fun requestCollectionCancel(cid: Int) {
        // The restaurant id travels only as the cid query parameter behind a literal 0 path
        // segment, e.g. cid 42 gives baseUrl + collects/0?cid=42&ctype=Restaurant.
        val url = FTApplication.getApp().baseUrl + "collects/" + 0 + "?cid=" + cid + "&ctype=" + "Restaurant"
        OkHttpUtils
                .delete()
                .url(url)
                .headers(RequestUtils.assembleRequestHeaders())
                .build()
                .execute(object : BodyAndHeadersCallback() {
                    override fun onSuccess(body: String, headers: Headers, code: Int) {
                        LogUtils.d(TAG, "请求\"取消商家收藏\"数据 --- $body")
                    }

                    override fun onFailed(e: Exception, code: Int, body: String) {
                        LogUtils.d(TAG, "请求\"取消商家收藏\"数据error --- $body")
                    }

                })
    }

    /*请求 确定 （菜单页/店铺） 商家收藏*/
    fun requestCollectionSure(cid: Int, wechat_id: Int) {
        val params = HashMap<String, String>()
        params["cid"] = cid.toString() + ""
        params["ctype"] = "Restaurant"
        params["wechat_id"] = wechat_id.toString() + ""
        // Gson writes the map as a flat JSON object of string values, e.g.
        // {"cid":"42","ctype":"Restaurant","wechat_id":"7"}, with keys in HashMap iteration order.
        val json = Gson().toJson(params)
        val url = FTApplication.getApp().baseUrl + "collects"
        OkHttpUtils
                .postString()
                .url(url)
                .content(json)
                .mediaType("application/json; charset=utf-8".toMediaTypeOrNull())
                .headers(RequestUtils.assembleRequestHeaders())
                .build()
                .execute(object : BodyAndHeadersCallback() {
                    override fun onSuccess(body: String, headers: Headers, code: Int) {
                        LogUtils.d(TAG, "请求\"商家收藏\"接口-$body")
                    }

                    override fun onFailed(e: Exception, code: Int, body: String) {
                        LogUtils.d(TAG, "请求\"商家收藏\"接口-error$body")
                    }
                })


    }
}
