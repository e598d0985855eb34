/*
 * Routes links that start with the FT_LINK prefix to a web page. The converter reads the "url"
 * entry of the query JSON and Base64-decodes it into a second JSON object. It fills
 * FTLinkWebLinkModel from that object's url, isFullScreen, lucency, title and isLogin fields,
 * using empty or false for missing ones. The route lists FTLinkWebLinkInterceptor and a login
 * check as interceptors, and FTLinkWebLinkRouteCaller as the caller.
 */
package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptorChain
import com.ca.jalvabex.domain.logic.route.RouteEnums
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext
import com.ca.jalvabex.customer.utils.Base64Utils

import org.json.JSONObject

class MaintainedFTLinkWebLinkRoute : MaintainedLinkRoute<FTLinkWebLinkModel>() {

    override fun match(link: String): Boolean {
        return link.startsWith(RouteEnums.FT_LINK.fullLink())
    }

    override fun converter(): LinkDataConverter<FTLinkWebLinkModel> =
        object : LinkDataConverter<FTLinkWebLinkModel> {
            override fun convert(
                link: String,
                bundle: RouteExternalBundle?
            ): FTLinkWebLinkModel? {
                // A link with no query parameter gives an empty map here, so data is null and the
                // converter returns null.
                val bean = convertQueryParams(link)
                val data = bean["url"]
                if (data != null) {
                    val webLinkData = Base64Utils.decodeBase64(data)
                    // Decoded text that is not valid JSON makes JSONObject throw, and this method
                    // does not catch it.
                    val obj = JSONObject(webLinkData)
                    return FTLinkWebLinkModel(
                        obj.optString("url", ""),
                        obj.optBoolean("isFullScreen", false),
                        obj.optBoolean("lucency", false),
                        obj.optString("title", ""),
                        obj.optBoolean("isLogin", false)
                    )
                }
                return null
            }
        }

    override fun interceptors(): List<LinkRouteInterceptor<FTLinkWebLinkModel>> {
        return listOf(
            FTLinkWebLinkInterceptor(),
            LoginCheckInterceptorImpl()
        )
    }

    override fun routeCaller(): LinkRouteCaller<FTLinkWebLinkModel> =
        FTLinkWebLinkRouteCaller()

    // Starts the login flow first when the page requires a logged-in user
    private class LoginCheckInterceptorImpl : LinkRouteInterceptor<FTLinkWebLinkModel> {
        override fun intercept(
            context: RouteContext<*>,
            link: String,
            params: FTLinkWebLinkModel?,
            bundle: RouteExternalBundle?,
            chain: LinkRouteInterceptorChain<FTLinkWebLinkModel>
        ) {
            val mContext = context.context
            // When login is required and the user is logged out, the chain is not resumed in this
            // method. FTLoginResultCallback receives the chain and this interceptor, so whether
            // the route goes on depends on that callback.
            if (params?.isLogin == true) {
                if (!UserInfoHolder.getmInstance().isLogin) {
                    FTLoginUnifyManager.getInstance().startLogin(
                        mContext,
                        FTLoginResultCallback(chain, this)
                    )
                } else {
                    chain.resumeNext(this)
                }
            } else {
                // A null model also reaches this branch, so the login check does not stop it.
                chain.resumeNext(this)
            }
        }
    }
}
