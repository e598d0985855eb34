/*
 * Builds the route links the app opens. Each link is a RouteEnums entry's fullLink() plus one
 * query parameter named by PARAMS_KEY_QUERY. The two buildLink overloads form the base: one turns
 * a string map into a JSON object for that parameter, and the other appends a ready query string
 * unchanged. Every page-specific builder below feeds one of them and turns null arguments into
 * empty strings, so each key is always present. The Flutter builders go through buildFlutterLink,
 * which wraps a page path, a login flag and a data map into one serialized FlutterLinkQueryData.
 */
package com.ca.jalvabex.domain.logic.route

import android.net.Uri
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.entity.FlutterLinkQueryData
import ca.jalvabex.common.ktx.toJson
import org.json.JSONObject

object RouteLinkBuilder {

    /**
     * Name of the single query parameter that carries all page arguments in every link built here.
     */
    const val PARAMS_KEY_QUERY = "query"

    /**
     * 构建参数
     */
    fun buildLink(route: RouteEnums, params: Map<String, String>? = null): String {
        // buildUpon keeps the scheme, host and path from fullLink() and lets a parameter be added;
        // appendQueryParameter percent-encodes the JSON text it is given.
        val parse = Uri.parse(route.fullLink())
            .buildUpon()

        val json = JSONObject()
        // A null or empty map still yields "{}", so this overload always adds the parameter; one
        // entry such as url to "x" gives the value {"url":"x"}.
        params?.entries?.forEach { entry ->
            json.put(entry.key, entry.value)
        }
        return parse.appendQueryParameter(PARAMS_KEY_QUERY, json.toString()).toString()
    }

    /**
     * 构建参数
     */
    fun buildLink(route: RouteEnums, query: String? = null): String {
        val parse = Uri.parse(route.fullLink())
            .buildUpon()
        // When query is null nothing is appended and the result is just fullLink().
        query?.let {
            parse.appendQueryParameter(PARAMS_KEY_QUERY, it)
        }
        return parse.toString()
    }

    //第三方应用链接打开参数key
    const val PARAMS_KEY_THIRD_APP_SCHEME_URL = "url"
    const val PARAMS_KEY_THIRD_APP_PACKAGE_NAME = "packageId"
    const val PARAMS_KEY_THIRD_ONLY_GOOGLE_PLAY = "isOnlyGooglePlay"

    /**
     * 第三方应用跳转链接构建
     */
    fun buildThirdAppLink(
        link: String?,
        packageName: String?,
        onlyGooglePlay: String?
    ): String {
        // Because of orEmpty(), a missing link, package name or flag still appears in the JSON as
        // an empty string rather than the key being dropped.
        return buildLink(RouteEnums.THIRD_APP,
            mapOf(
                PARAMS_KEY_THIRD_APP_SCHEME_URL to (link.orEmpty()),
                PARAMS_KEY_THIRD_APP_PACKAGE_NAME to (packageName.orEmpty()),
                PARAMS_KEY_THIRD_ONLY_GOOGLE_PLAY to (onlyGooglePlay.orEmpty())
            )
        )
    }

    /**
     * 选择收货地址页
     */
    fun buildSelectUserAddressLink(
        restaurantId: String?,
        shippingType: Int,
        isPickupAvailable: Boolean,
        bulkDeliverySn: String?,
        addressId: Long?,
        isConfirmOrderPage: Boolean,
        cartId: String?,
        rTraceId: String?,
        batchCode: String?,
    ): String {
        return buildLink(
            route = RouteEnums.SELECT_USER_ADDRESS,
            params = linkedMapOf<String, String>().apply {
                // Numbers and booleans go as their toString text, e.g. shippingType 2 becomes "2"
                // and isPickupAvailable false becomes "false"; a null addressId becomes "" rather
                // than "null".
                put("restaurantId", restaurantId.orEmpty())
                put("shippingType", shippingType.toString())
                put("isPickupAvailable", isPickupAvailable.toString())
                put("bulkDeliverySn", bulkDeliverySn.orEmpty())
                put("addressId", addressId?.toString().orEmpty())
                put("isConfirmOrderPage", isConfirmOrderPage.toString())
                put("cartId", cartId.orEmpty())
                put("rTraceId", rTraceId.orEmpty())
                put("batchCode", batchCode.orEmpty())
            }
        )
    }

    /**
     * 构建Flutter页面链接
     *
     * @param path Flutter内部路由路径
     * @param needLogin 是否需要登录
     * @param data Flutter内部路由传参
     */
    fun buildFlutterLink(path: String, needLogin: Boolean = false, data: Map<String, String>?): String {
        // needLogin is encoded as "1" or "0", and the data map stays nested inside this object
        // rather than being flattened into the query.
        val queryData = FlutterLinkQueryData(path, if (needLogin) "1" else "0", data)
        // The named argument query selects the string overload, so the toJson output is used
        // unchanged as the query value.
        return buildLink(RouteEnums.FLUTTER, query = queryData.toJson())
    }

    /**
     * 地址搜索
     */
    fun buildAddressMapLink(
        fullAddress: String?,
        businessAddress: String?,
        detailAddress: String?,
        latitude: Double?,
        longitude: Double?,
        addressId: String?,
        isPickupAvailable: Boolean?,
        restaurantId: String?,
        cartId: String?,
        rTraceId: String?,
        batchCode: String?,
        bulkDeliverySn: String?,
        shippingType: Int = 1
    ): String {
        return buildFlutterLink(
            path = FlutterRoutePageEnums.ADDRESS_MAP.path,
            needLogin = true,
            data = mutableMapOf<String, String>().apply {
                this["fullAddress"] = fullAddress.orEmpty()
                this["businessAddress"] = businessAddress.orEmpty()
                this["detailAddress"] = detailAddress.orEmpty()
                // Coordinates go as Double text, e.g. latitude 43.65 gives "43.65", and a null
                // coordinate gives an empty string.
                this["lat"] = latitude?.toString().orEmpty()
                this["lng"] = longitude?.toString().orEmpty()
                this["addressId"] = addressId.orEmpty()
                this["isPickupAvailable"] = isPickupAvailable?.toString().orEmpty()
                this["cartId"] = cartId.orEmpty()
                this["rTraceId"] = rTraceId.orEmpty()
                this["batchCode"] = batchCode.orEmpty()
                // shippingType defaults to 1 when the caller omits it, so this key is never empty.
                this["shippingType"] = shippingType.toString()
                this["bulkDeliverySn"] = bulkDeliverySn.orEmpty()
                this["restaurantId"] = restaurantId.orEmpty()
            }
        )
    }

    /**
     * 构建schoolMeals订单预览页链接
     */
    fun buildSchoolMealsCreateOrderLink(
        institutionId: String?,
        cartId: String?,
        shippingType: String?,
        addressListType: String?,
        placeOrderSessionId: String?,
    ): String {
        return buildFlutterLink(
            path = FlutterRoutePageEnums.SCHOOL_MEALS_CREATE_ORDER.path,
            needLogin = true,
            data = mutableMapOf<String, String>().apply {
                // Here shippingType arrives as a String and is passed through, with null becoming
                // an empty string.
                this["institutionId"] = institutionId.orEmpty()
                this["cartId"] = cartId.orEmpty()
                this["shippingType"] = shippingType.orEmpty()
                this["addressListType"] = addressListType.orEmpty()
                this["placeOrderSessionId"] = placeOrderSessionId.orEmpty()
            }
        )
    }

    /**
     * 构建自取地图页Link
     */
    fun buildPickupMapLink(
        source: String?,
        shippingType: String?,
        link: String?,
        isHideMap: Int
    ): String {
        // The switch is read from ApplicationMemory when the link is built, so its value is fixed
        // into the link and later changes do not reach links built earlier.
        val dianpingDisplaySwitch =
            ApplicationMemory.getInstance().isDianpingDisplaySwitch
        return buildFlutterLink(
            path = FlutterRoutePageEnums.PICKUP_MAP_PATH.path,
            needLogin = false,
            data = mutableMapOf<String, String>().apply {
                this["source"] = source.orEmpty()
                this["shippingType"] = shippingType.orEmpty()
                this["link"] = link.orEmpty()
                // The boolean is sent as "1" or "0", the same encoding as the login flag, while
                // isHideMap goes as its integer text.
                this["dianpingDisplaySwitch"] =
                    if (dianpingDisplaySwitch) "1" else "0"
                this["isHideMap"] = isHideMap.toString()
            }
        )
    }

}
