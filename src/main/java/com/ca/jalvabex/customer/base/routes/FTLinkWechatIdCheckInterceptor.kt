/*
 * Intercepts a link route when the ft_link carries an address whose wechatId or country differs
 * from the one held in ApplicationMemory, or whose address data fails validation. In that case it
 * asks the user to switch address. On confirm, it sends a search config request built from the
 * link's lat and lng, stores the returned config, and opens either the main screen (carrying the
 * link onward) or the unopened-home screen. When there is no parsable address, no lifecycle owner,
 * or the address matches, it passes the link down the interceptor chain. Once intercepted, the
 * chain is never resumed, whether the user confirms or cancels.
 */
package com.ca.jalvabex.customer.base.routes

import android.content.Context
import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.entity.SearchConfigBeanV2
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.address_v2.cache.AddressCacheUtils
import com.ca.jalvabex.customer.app.homev2.view.UnOpenHomeActivity
import com.ca.jalvabex.customer.app.main.view.MainActivityV2
import com.ca.jalvabex.customer.app.mainv2.api.MainApiDefinition
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean
import com.ca.jalvabex.customer.app.mainv2.usecase.SearchConfigRequest
import com.ca.jalvabex.customer.app.mainv2.usecase.SearchConfigRequestDsl
import com.ca.jalvabex.customer.app.mainv2.usecase.SearchConfigV3UseCase
import com.ca.jalvabex.customer.app.mainv2.utils.SearchConfigLatLngMonitor
import com.ca.jalvabex.customer.app.mainv2.utils.parseFTLinkToLatLng
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.manager.AppLinkAddress
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptorChain
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * Generic over the route params type, which it never reads; only the link text decides whether to
 * intercept.
 */
open class FTLinkWechatIdCheckInterceptor<T> : LinkRouteInterceptor<T> {

    companion object {
        /**
         * ft_link中有地址信息，并且与当前地址信息不一致，则用lat\lng重新请求首页接口后跳转
         */

        private const val SENTRY_CASE_FTLINK_PARSE = "sentryModelFtLinkParse"

        private const val SENTRY_MODEL_FTLINK_PARSE = "sentryModelFtLinkParse"
    }

    /**
     * Built lazily on the first interception and then kept for the lifetime of this interceptor
     * instance.
     */
    private var searchConfigUseCase: SearchConfigV3UseCase? = null

    override fun intercept(
        context: RouteContext<*>,
        link: String,
        params: T?,
        bundle: RouteExternalBundle?,
        chain: LinkRouteInterceptorChain<T>
    ) {
        val lifecycleOwner = context.lifecycleOwner
        // A null result means the link has no parsable address, which sends it straight to
        // resumeNext below.
        val appLinkAddress = link.parseFTLinkToLatLng()
        //ft_link中带有地址且与当前地址不一致时拦截
        if (lifecycleOwner != null && appLinkAddress != null && !isSameWechatId(appLinkAddress)) {
            // All three conditions must hold to intercept. For example, a link whose wechatId and
            // country match but whose address data is invalid still gets false from
            // isSameWechatId, so it is intercepted.
            SentryMetricsV2.addBreadcrumb(
                "ft_link中地址信息与当前首页地址不一致",
                data = mapOf("ft_link" to link)
            )
            //需要切换地址
            if (searchConfigUseCase == null) {
                searchConfigUseCase = SearchConfigV3UseCase(lifecycleOwner)
            }
            // Cancelling only dismisses the dialog, so the route ends without resumeNext.
            // Confirming replaces the address through a new request, and the navigation happens in
            // its callback instead of in the chain.
            showChangeAddressDialog(context.context, appLinkAddress.city) {
                requestSearchConfig(
                    context.context, link
                ) { location(appLinkAddress.lat, appLinkAddress.lng) }
            }
        } else {
            chain.resumeNext(this)
        }
    }

    /**
     * 判断地址是否有效，且wechatId与国家是否与当前一致
     */
    private fun isSameWechatId(appLinkAddress: AppLinkAddress): Boolean {
        // Invalid data is reported, but the comparisons still run. The result is false anyway,
        // because validity is part of the returned conjunction.
        val isAddressDataValid = appLinkAddress.checkAddressValid()
        if (!isAddressDataValid) {
            SentryMetricsV2.captureEvent {
                module(SENTRY_MODEL_FTLINK_PARSE)
                eventKey(SENTRY_CASE_FTLINK_PARSE)
                message {
                    message("ft_link中地址数据异常")
                    messageExtra(listOf(appLinkAddress.toString()))
                }
            }
        }
        val append = appLinkAddress.wechatId == ApplicationMemory.getInstance().wechatId
        // Country codes are compared ignoring case, so "ca" from the link matches "CA" in memory;
        // the wechatId check uses plain equality.
        val isSameCountry = ApplicationMemory.getInstance().getCountryCode().equals(
            appLinkAddress.country,
            ignoreCase = true
        )
        return isAddressDataValid && append && isSameCountry
    }

    /**
     * 切换地址弹窗
     */
    private fun showChangeAddressDialog(
        context: Context,
        city: String?,
        confirmBlock: () -> Unit
    ) {
        PromptDialog.Builder().run {
            // The city fills the format argument of the title string and is passed as given, even
            // when null.
            setContent(context.getString(R.string.app_link_change_address_deep_link_title, city))
            setLeftButton(context.getString(R.string.app_link_change_address_cancel)) { _, popupView ->
                popupView.dismiss()
            }
            setRightButton(context.getString(R.string.app_link_change_address_sure)) { _, popupView ->
                popupView.dismiss()
                confirmBlock.invoke()
            }
            // The dialog is shown without blocking. intercept returns at once, and confirmBlock
            // runs later, only from the right button.
            build(context).showDialog()
        }
    }

    /**
     * 发送 Search Config 请求
     */
    private fun requestSearchConfig(
        context: Context,
        link: String,
        request: SearchConfigRequestDsl.() -> Unit
    ) {
        // The context is held weakly so the pending request does not keep the screen alive. If it
        // is collected first, the config is still stored but nothing is opened.
        val weakContext = WeakReference<Context>(context)
        val ftLink = link
        // Applies the caller's DSL block, which here sets lat and lng, to a fresh request object.
        val searchConfigRequest = SearchConfigRequest().apply(request)
        // Entries with null values are dropped, so only the fields that were set are sent.
        val postMap = searchConfigRequest.toRequestMap().filterValues { it != null }
        SearchConfigLatLngMonitor.reportRequestIfInvalid(
            "SearchConfig接口请求-FTLinkWechatId",
            postMap
        )
        // The call runs on the io scheduler and the observer on the main thread, so the activity
        // starts below happen on the main thread.
        FTRetrofitClientV3.doHttpRequest(
            request = FTRetrofitClientV3.create(MainApiDefinition::class.java)
                .requestSearchConfigV3(postMap),
            subThread = Schedulers.io(),
            observerThread = AndroidSchedulers.mainThread(),
            observer = object :
                BizResultObserver<SearchConfigBeanV2, ExtraData>() {
                override fun success(result: BaseResponse2<SearchConfigBeanV2, ExtraData>?) {
                    val data = result?.data
                    if (data != null) {
                        // inCity picks the destination. When true, MainActivityV2 opens with an
                        // intent built by changeHomeTabBarSkipLink from the original link;
                        // otherwise UnOpenHomeActivity opens and the link is not passed on.
                        storeConfig(data)
                        weakContext.get()?.let { nnContext ->
                            ftLink.let { nnFtLink ->
                                if (data.inCity()) {
                                    MainActivityV2.startMainActivity(
                                        nnContext,
                                        MainIntentBean.changeHomeTabBarSkipLink(nnFtLink)
                                    )
                                } else {
                                    UnOpenHomeActivity.startUnOpenHomeActivity(nnContext)
                                }
                            }
                        }
                    } else {
                        // A success without data opens nothing and is only recorded as an event.
                        SentryMetricsV2.captureEvent {
                            module(SENTRY_MODEL_FTLINK_PARSE)
                            eventKey(SENTRY_CASE_FTLINK_PARSE)
                            message {
                                message("因ft_link切换地址，响应数据为空")
                            }
                        }
                    }
                }

                // Both error overrides only record an event with the same module and key; no
                // navigation follows either error.
                override fun onBusinessError(
                    code: Int,
                    errMsg: String?,
                    result: BaseResponse2<SearchConfigBeanV2, ExtraData>?
                ) {
                    SentryMetricsV2.captureEvent {
                        module(SENTRY_MODEL_FTLINK_PARSE)
                        eventKey(SENTRY_CASE_FTLINK_PARSE)
                        message {
                            message("因ft_link切换地址请求接口业务错误")
                            messageExtra(listOf("code = $code", "msg = $errMsg"))
                        }
                    }
                }

                override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                    SentryMetricsV2.captureEvent {
                        module(SENTRY_MODEL_FTLINK_PARSE)
                        eventKey(SENTRY_CASE_FTLINK_PARSE)
                        message {
                            message("因ft_link切换地址请求接口api错误")
                        }
                        if (throwable != null) {
                            // The explicit this selects the event builder's throwable setter,
                            // since the callback parameter has the same name.
                            this.throwable(throwable)
                        }
                    }
                }

            }
        )
    }


    /**
     * 存储配置数据
     */
    private fun storeConfig(searchConfigBeanV2: SearchConfigBeanV2) {
        // Replaces the app-wide domain config with the response, so later reads see the config for
        // the switched address.
        FTApplication.getConfig().domainSplashConfigV2 = searchConfigBeanV2
        //清除订单地址缓存，并存储queryLocationState和地址
        FTApplication.getConfig().orderShippingAddressIdCache = null
        // The address is cached only when both queryLocationState and address are present. A
        // missing coordinate is stored as 0.0; for example, lat 43.6 with a null lng is saved as
        // 43.6, 0.0.
        searchConfigBeanV2.takeIf {
            it.queryLocationState != null && it.address != null
        }?.run {
            AddressCacheUtils.getInstance().putAddress(
                queryLocationState!!, address!!.lat ?: .0, address!!.lng ?: .0
            )
        }

    }
}
