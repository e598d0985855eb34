/*
 * Builds a Flutter route link by adding a single JSON query parameter to the FLUTTER route's full
 * link.
 */
package ca.jalvabex.common.ui.widgets.tab

import android.net.Uri
import com.ca.jalvabex.domain.logic.route.RouteEnums
import org.json.JSONObject

/**
 * 组装打开Flutter页面的链接：ft_link://app/skip/flutter?query={"path":..,"needLogin":..,"data":{..}}
 * @param path Flutter页面路由，如 jalvabex://dianping/orders
 * @param needLogin "1" 需要登录后打开，"0" 不需要
 * @param data 传给Flutter页面的参数
 */
fun assembleFlutterLinkQuery(
    path: String,
    needLogin: String = "1",
    data: Map<String, String>? = null
): String {
    val query = JSONObject().apply {
        put("path", path)
        put("needLogin", needLogin)
        // data is left out when it is null or empty, so the JSON then holds only path and
        // needLogin.
        if (!data.isNullOrEmpty()) {
            put("data", JSONObject(data))
        }
    }
    // appendQueryParameter URL-encodes the JSON text before it goes into the link.
    return Uri.parse(RouteEnums.FLUTTER.fullLink())
        .buildUpon()
        .appendQueryParameter("query", query.toString())
        .build()
        .toString()
}
