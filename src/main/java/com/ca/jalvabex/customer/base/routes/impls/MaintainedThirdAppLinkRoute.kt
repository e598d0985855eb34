/*
 * Routes links with the third-party-app prefix to another installed app. The converter reads url,
 * packageId and isOnlyGooglePlay from the query string into a ThirdAppLinkModel. The caller first
 * tries to open the url as a view intent, pinned to packageId when one is given. Only when that
 * cannot start does it fall back to a market page for packageId, throwing
 * RouteExceptions.CallError if packageId is missing or the market launch also fails.
 * ThirdAppLinkInterceptor is returned as the only interceptor for this route.
 */
package com.ca.jalvabex.customer.base.routes.impls

import android.content.Context
import android.content.Intent
import android.net.Uri

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank

import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.AppEvaluateBrandStoreUtils
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.RouteEnums
import com.ca.jalvabex.domain.logic.route.RouteExceptions
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

class MaintainedThirdAppLinkRoute : MaintainedLinkRoute<ThirdAppLinkModel>() {
    override fun match(link: String): Boolean {
        return link.startsWith(RouteEnums.THIRD_APP.fullLink())
    }

    override fun converter(): LinkDataConverter<ThirdAppLinkModel> {
        return LinkDataConverter { link, _ ->
            val queryParams = convertQueryParams(link)
            ThirdAppLinkModel(queryParams["url"], queryParams["packageId"],queryParams["isOnlyGooglePlay"])
        }
    }

    override fun routeCaller(): LinkRouteCaller<ThirdAppLinkModel> {
        return object : LinkRouteCaller<ThirdAppLinkModel>() {
            override fun call(
                context: RouteContext<*>,
                link: String,
                bundle: RouteExternalBundle?,
                params: ThirdAppLinkModel?
            ) {
                // A null model ends the call quietly, with nothing started and no error raised.
                params ?: return
                // The lambda is the fallback, run only when schemeUrl is null or no activity
                // resolves for the intent; both paths pass a null cause.
                startAppLink(context.context, params.schemeUrl, params.packageId) {
                    if(params.packageId == null || !params.packageId.isNotNullOrEmptyOrBlank()){
                        throw RouteExceptions.CallError(link, "call error: url start failed and packageId is null", it)
                    }
                    // onlyGooglePlay is true only for the exact string "1", so a missing flag or
                    // "true" means false; the trailing lambda runs when no market can be started.
                    AppEvaluateBrandStoreUtils.startMarket(context.context, params.packageId, params.onlyGooglePlay=="1"){
                        throw RouteExceptions.CallError(link, "call error: The url and packageId failed to pull up the three-party application ",null)
                    }
                }
            }

        }
    }

    private fun startAppLink(
        context: Context,
        schemeUrl: String?,
        packageId: String?,
        fail: (Throwable?) -> Unit
    ) {
        if (schemeUrl == null) {
            fail.invoke(null)
            return
        }
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-activity Context, and
        // setPackage limits which app may handle the url.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (packageId.isNotNullOrEmptyOrBlank()) {
                setPackage(packageId)
            }
        }
        // resolveActivity returns null when no installed activity matches, so checking first keeps
        // startActivity from throwing and sends that case to fail instead.
        val checkPkgManager = intent.resolveActivity(context.packageManager)
        // if checkPkgManager not null, it's work to launch application。
        // or else execute other rules
        if (checkPkgManager != null) {
            context.startActivity(intent)
        } else {
            fail.invoke(null)
        }
    }

    override fun interceptors(): List<LinkRouteInterceptor<ThirdAppLinkModel>> {
        return listOf(ThirdAppLinkInterceptor())
    }
}
