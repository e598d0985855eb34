/*
 * Wraps the server's geo endpoints: reverse lookup of a coordinate, keyword autocomplete, place-id
 * lookup for a full address, and a delivery-range check for a bulk order. Each request URL starts
 * from the application's baseUrl and runs asynchronously, reporting back through a GeosListener or
 * a BeyondAreaListener. Failures become null results or a beyond-range answer rather than
 * exceptions. convertFullAddress is a local string helper that trims a trailing country part from
 * an address.
 */
package com.ca.jalvabex.customer.manager

import android.text.TextUtils
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.bean.AutoCompleteBean
import com.ca.jalvabex.customer.bean.GeosBean
import com.ca.jalvabex.customer.utils.JsonParseUtils
import com.ca.jalvabex.customer.utils.RequestUtils
import com.ca.jalvabex.customer.utils.Utils
import com.ca.jalvabex.customer.utils.log.LogUtils
import com.library.okhttp3.OkHttpUtils
import com.library.okhttp3.callback.BodyAndHeadersCallback
import java.net.URLEncoder
import java.util.regex.Pattern
import okhttp3.Headers

object GeosManager {
    private val TAG = "GeosManager"

    /**
     * 请求地址（经纬度）
     */
    fun requestGoes(lat: Double, lng: Double, listener: GeosListener) {
        // A latitude or longitude of exactly 0.0 counts as unknown and asks for geos/city,
        // otherwise the path is geos/lat,lng, e.g. 43.65 and -79.38 give geos/43.65,-79.38. Unlike
        // the other requests here, no RequestUtils headers are sent.
        val url = StringBuilder().apply {
            append(FTApplication.getApp().baseUrl + "geos/")
            if (lat == 0.0 || lng == 0.0) {
                append("city")
            } else {
                append("$lat,$lng")
            }
        }.toString()
        OkHttpUtils.get().url(url).build().execute(object : BodyAndHeadersCallback() {
            override fun onFailed(e: Exception, code: Int, body: String) {
                listener.onLocationFailed();
            }

            override fun onSuccess(body: String, headers: Headers, code: Int) {
                val result = JsonParseUtils.parseObjectJson(body, GeosBean::class.java)
                // If the body does not parse into a GeosBean, neither listener method is called.
                result?.let {
                    listener.onLocationSuccess(it)
                }
            }
        })
    }


    /**
     * 请求“自动补全地址”数据
     */
    fun getAutocompleteAsync(keyword: String, listener: GeosListener) {
        // URLEncoder turns spaces into +, which a query string reads as a space.
        val url = FTApplication.getApp().baseUrl + "geos?keyword=" + URLEncoder.encode(keyword, "UTF-8")
        OkHttpUtils.get()
                .url(url)
                .headers(RequestUtils.assembleRequestHeaders())
                .build()
                .execute(object : BodyAndHeadersCallback() {
                    override fun onSuccess(body: String, headers: Headers, code: Int) {
                        LogUtils.d(TAG, "自动补全  $body")
                        var autoCompleteResult: List<AutoCompleteBean>? = null

                        // An empty body skips parsing and sends null, the same value as a failed
                        // request, so null means no suggestions rather than a certain error.
                        if (!TextUtils.isEmpty(body)) {
                            autoCompleteResult = JsonParseUtils.parseArrayJson(body, AutoCompleteBean::class.java)
                        }

                        listener.onAutocompleteCallBack(autoCompleteResult)
                    }

                    override fun onFailed(e: Exception, code: Int, body: String) {
                        LogUtils.d(TAG, "自动补全  $e" + " " + "  =====   " + "$body")
                        listener.onAutocompleteCallBack(null)
                    }
                })
    }

    /**
     * 根据完整地址获取 placeId
     */
    fun getFullAddressPlaceId(fullAddress: String, listener: GeosListener) {
        // URLEncoder form-encodes spaces as +, which a path segment would keep literally; swapping
        // in %20 keeps the address intact, e.g. 1 Main St becomes 1%20Main%20St.
        val url = FTApplication.getApp().baseUrl + "places/" + URLEncoder.encode(fullAddress, "UTF-8").replace("+", "%20")
        OkHttpUtils
                .get()
                .url(url)
                .headers(RequestUtils.assembleRequestHeaders())
                .build()
                .execute(object : BodyAndHeadersCallback() {
                    override fun onSuccess(body: String, headers: Headers, code: Int) {
                        LogUtils.d(TAG, "获取placeId  $body")
                        // Only the top-level id field is read from the response.
                        val placeId = JsonParseUtils.getValueByKeyFromJson(body, "id")
                        listener.onPlaceId(placeId)
                    }

                    override fun onFailed(e: Exception, code: Int, body: String) {
                        listener.onPlaceId(null)
                    }
                })
    }

    /**
     * Answers through isBeyondArea: true when the point is outside the delivery range for bulk
     * order sn or cannot be checked, false when it is inside.
     */
    fun requestSharedDeliveryArea(lat: Double, lng: Double, sn: String, listener: EnterOrderManager.BeyondAreaListener) {
        // 没有经纬度时直接视为超出配送范围
        if (lat == 0.0 || lng == 0.0) {
            listener.isBeyondArea(true)
            return
        }
        val url = StringBuilder().apply {
            append(FTApplication.getApp().baseUrl + "geos/")
            append("$lat,$lng")
        }.toString() + "?bulk_sn=" + sn
        OkHttpUtils
                .get()
                .url(url)
                .headers(RequestUtils.assembleRequestHeaders())
                .build()
                .execute(object : BodyAndHeadersCallback() {
                    override fun onSuccess(body: String, headers: Headers, code: Int) {
                        val isInArea = JsonParseUtils.getValueByKeyFromJson(body, "in_range")
                        // Only an in_range that converts to 1 means inside; any other value, or a
                        // missing one falling back to 0, reports beyond.
                        listener.isBeyondArea(Utils.convertToInt(isInArea, 0) != 1)
                    }

                    override fun onFailed(e: Exception, code: Int, body: String) {
                        // A failed request counts as beyond range, the same answer as missing
                        // coordinates.
                        listener.isBeyondArea(true)
                    }
                })
    }

    /**
     * 1.将 ", USA"和 ", Canada"  剔除 = ""
     * 使用正则表达式进行模糊匹配
     */
    fun convertFullAddress(content: String?): String? {
        var sourceStr = content
        if (!TextUtils.isEmpty(sourceStr)) {
            // Case-insensitive and anchored at the end, e.g. 1 Main St, Austin, TX 78701, USA
            // loses the zip and country to give 1 Main St, Austin, TX, and Toronto, ON M5V 2T6,
            // Canada gives Toronto, ON. Null or empty input is returned unchanged.
            val regs = arrayOf(
                    "( \\w{3} \\w{3})?[, ]*(Canada|Ca)\$", "( \\d{5})?[, ]*(United States|US|USA)\$")
            for (reg in regs) {
                val pattern = Pattern.compile(reg, Pattern.CASE_INSENSITIVE)
                val matcher = pattern.matcher(sourceStr!!)
                sourceStr = matcher.replaceAll("")
            }
        }
        return sourceStr
    }

    /**
     * An open class with empty defaults, so each caller overrides only the callbacks of the
     * request it makes.
     */
    open class GeosListener {
        open fun onLocationSuccess(geosBean: GeosBean) {}
        open fun onLocationFailed() {}

        open fun onAutocompleteCallBack(autoCompleteBeanList: List<AutoCompleteBean?>?) {}

        open fun onPlaceId(placeId: String?) {}
    }


}
