/*
 * Serves hash links containing restaurants/type/ by producing one String parameter and opening
 * either the pickup map or the restaurant list. The converter prefers a non-blank request query
 * parameter. Failing that, it cuts the character id out of the path and, if the id is a
 * non-negative integer, puts it into a JSON map with a one-element characterIdList and passes that
 * through Base64Utils.encryptionBase64. The caller uses the bundle's shipping type to choose the
 * page.
 */
package com.ca.jalvabex.customer.base.routes.impls

import android.net.Uri
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.common.utils.Utils
import com.ca.jalvabex.customer.anotation.ShippingTypes
import com.ca.jalvabex.customer.app.p_restaurant.listpage.common.RestaurantListRoute
import com.ca.jalvabex.customer.app.p_restaurant.pickup.common.PickupMapRoute
import com.ca.jalvabex.customer.base.routes.AbandonedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext
import com.ca.jalvabex.customer.utils.Base64Utils

/**
 * ## 店铺列表旧link
 *
 * - 匹配路径
 * ```
 * #/restaurants/type/${characterId}
 * ```
 *
 */
class AbandonedRestaurantListLinkRoute : AbandonedLinkRoute<String>() {

    override fun match(link: String): Boolean {
        return link.startsWith("#/") && link.contains("restaurants/type/")
    }

    override fun routeCaller(): LinkRouteCaller<String> {
        return object : LinkRouteCaller<String>() {
            override fun call(
                context: RouteContext<*>,
                link: String,
                bundle: RouteExternalBundle?,
                params: String?
            ) {
                val context = context.context
                val shippingType = ShippingTypes.fromValue(bundle?.run { shippingType.toString() })
                // 0 表示自取，跳转自取地图页
                if (shippingType == 0) {
                    PickupMapRoute.instance
                        .startPickupMapPage(context, "pickup", params)
                } else {
                    // Every other shipping type opens the restaurant list, with the type as text,
                    // params, an empty string and false.
                    RestaurantListRoute.getInstance().startRestaurantsListActivity(
                        context,
                        shippingType.toString(),
                        params,
                        "",
                        false
                    )
                }
            }
        }
    }

    override fun converter(): LinkDataConverter<String> {
        return object : LinkDataConverter<String> {
            override fun convert(link: String, bundle: RouteExternalBundle?): String {
                // Removing every "#" lets Uri parse the fragment as a normal relative URI. For
                // example, "#/restaurants/type/5?request=abc" becomes
                // "/restaurants/type/5?request=abc", so getQueryParameter returns "abc".
                val uri = Uri.parse(link.replace("#", ""))
                return uri.getQueryParameter("request")
                    .takeIf { it.isNotNullOrEmptyOrBlank() }
                    .run { this ?: getLink(getCutOutParameters(link)) }
            }
        }
    }

    /**
     * 截取 specialString 之后的首段参数，遇到 '/' 或 '|' 时截断
     * 示例：#/restaurants/type/${characterId} 返回 characterId
     *
     */
    private fun getCutOutParameters(
        link: String,
        specialString: String = "restaurants/type/"
    ): String {
        if (link.isEmpty()) {
            return ""
        }
        // Index 1 holds the text after the first marker. For example, "#/restaurants/type/12/x|y"
        // gives "12/x|y", which is cut at "/" to "12". Without the marker there is a single
        // element, and "" is returned.
        val strContent: List<String> = link.split(specialString)
        if (strContent.size > 1) {
            return strContent[1].trim().run {
                if (isEmpty()) "" else {
                    var result = this
                    if (result.contains("/")) {
                        result =
                            result.split("/").takeIf { it.isNotEmpty() }?.firstOrNull()?.trim() ?: ""
                    }
                    if (result.contains("|")) {
                        result =
                            result.split("|").takeIf { it.isNotEmpty() }?.firstOrNull()?.trim() ?: ""
                    }
                    result
                }
            }
        }
        return ""
    }

    private fun getLink(characterId: String): String {
        var link = ""
        // Only ids that Utils.convertToInt turns into zero or more are encoded; any other id
        // leaves the result empty.
        if (Utils.convertToInt(characterId, -1) > -1) {
            link = Base64Utils.encryptionBase64(
                JsonParseUtils.parseMapToJson(
                    mapOf(
                        "characterIdList" to arrayListOf(characterId)
                    )
                )
            ).trim()
        }
        return link
    }
}
