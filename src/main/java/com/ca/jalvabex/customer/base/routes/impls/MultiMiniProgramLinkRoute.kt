/*
 * Opens mini programs from links in either the maintained or the abandoned format. Conversion goes
 * to the matching delegate, maintained first, giving a MiniProgramModel. The caller then calls
 * launchWxMiniProgram on FTSharePlatform with the model's path and userName plus the build's
 * environment. MiniProgramInterceptor is the listed interceptor, and a launch error is only shown
 * as a toast.
 */
package com.ca.jalvabex.customer.base.routes.impls

import androidx.fragment.app.FragmentActivity

import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.datastore.BuildConfigDelegate
import com.ca.jalvabex.domain.logic.route.AbsLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext
import com.jalvabex.ca.share.FTSharePlatform

class MultiMiniProgramLinkRoute : AbsLinkRoute<MiniProgramModel>() {

    private val mMaintainedLinkRoute = MaintainedMiniProgramLinkRoute()
    private val mAbandonedLinkRoute = AbandonedMiniProgramLinkRoute()

    /**
     * 优先判断新版再判断旧版
     */
    private fun getLinkRoute(link: String): AbsLinkRoute<MiniProgramModel> {
        return if (mMaintainedLinkRoute.match(link)) {
            mMaintainedLinkRoute
        } else {
            mAbandonedLinkRoute
        }
    }

    override fun match(link: String): Boolean {
        return mMaintainedLinkRoute.match(link) || mAbandonedLinkRoute.match(link)
    }

    override fun converter(): LinkDataConverter<MiniProgramModel> {
        return LinkDataConverter { link, bundle ->
            getLinkRoute(link).converter()?.convert(link, bundle)
        }
    }

    override fun routeCaller(): LinkRouteCaller<MiniProgramModel> {
        return object : LinkRouteCaller<MiniProgramModel>() {
            override fun call(
                context: RouteContext<*>,
                link: String,
                bundle: RouteExternalBundle?,
                params: MiniProgramModel?
            ) {
                (context.activity as? FragmentActivity)?: return
                // The line above returns when the route context has no FragmentActivity, and this
                // hard cast relies on that check.
                FTSharePlatform.with(context.activity as FragmentActivity)
                    .launchWxMiniProgram()
                    .withData {
                        // A null model leaves path and userName null, and the launch still goes
                        // ahead.
                        it.path = params?.path
                        it.userName = params?.userName
                        // The environment comes from build configuration, never from the link.
                        it.miniProgramEnv = BuildConfigDelegate.MINI_PROGRAM_ENV
                    }.setResultBlock(null,{ _, _, error ->
                        error?.let {
                            // Only the error callback is supplied; the other two are null, so a
                            // successful launch triggers nothing here.
                            showToast(it)
                        }
                    },null).share()
            }

        }
    }

    override fun interceptors(): List<LinkRouteInterceptor<MiniProgramModel>> {
        return listOf(MiniProgramInterceptor())
    }
}
