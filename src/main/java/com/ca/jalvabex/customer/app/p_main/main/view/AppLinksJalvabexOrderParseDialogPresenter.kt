/*
 * Turns an order link into in-app navigation for a dialog view. The link goes to a parse use case.
 * On success, the returned data picks a channel or token cache entry, and the link's location
 * parameters decide between two paths: open the returned link at once, or first fetch a search
 * config for that location. Both use cases are built lazily with the presenter's lifecycle owner.
 * Failures reach the view as the server's message or a generic network prompt, and unusable
 * responses are reported to metrics.
 */
package com.ca.jalvabex.customer.app.p_main.main.view

import android.net.Uri

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.ktxSilentExecute2
import ca.jalvabex.common.utils.FChannelHelper

import com.ca.jalvabex.customer.app.mainv2.usecase.SearchConfigRequestDsl
import com.ca.jalvabex.customer.app.mainv2.usecase.SearchConfigV3UseCase
import com.ca.jalvabex.customer.app.mainv2.utils.extractLocationParams
import com.ca.jalvabex.customer.app.p_main.main.metrics.NfcRequestShopCodeMetrics
import com.ca.jalvabex.customer.manager.AppLinkAddress
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.ca.jalvabex.domain.common.JalvabexOrderAppLinkParseUseCase
import com.ca.jalvabex.model.common.JalvabexOrderAppLinkParseModel

class AppLinksJalvabexOrderParseDialogPresenter : BasePresenter<AppLinksJalvabexOrderParseDialogContact.View>(),
    AppLinksJalvabexOrderParseDialogContact.Presenter {

    private val searchConfigUseCase by lazy {
        SearchConfigV3UseCase(this.lifecycleOwnerCompat)
    }

    private val jalvabexOrderAppLinkParseUseCase by lazy {
        val commonApiRepository = CommonApiRepository()
        JalvabexOrderAppLinkParseUseCase(this.lifecycleOwnerCompat,commonApiRepository)
    }

    /**
     * Business errors show the server's message when it has non-blank text. Any other failure
     * falls back to the generic network prompt.
     */
    override fun queryJalvabexOrderLinkParseData(jalvabexOrderUrl: String) {
        jalvabexOrderAppLinkParseUseCase.ktxSilentExecute2 {
            request(jalvabexOrderUrl)
            onSuccess {
                onRequestParseDataSuccess(it?.data)
            }
            businessError { businessCode, msg, data ->
                if (isNotNullOrEmptyOrBlank(msg)) {
                    view?.showErrorPrompt(msg!!)
                } else {
                    showDefaultErrorPrompt()
                }
            }
            apiError { errorCode, msg, t ->
                showDefaultErrorPrompt()
            }
            supportLogin = false
            apiErrorAutoToast = false
            supportLogin = false
        }
    }

    /**
     * A null response or null ftLink shows the error prompt, reports the response to metrics and
     * stops before anything is cached.
     */
    private fun onRequestParseDataSuccess(data: JalvabexOrderAppLinkParseModel?) {
        val jalvabexOrderLink = data?.ftLink?.let { Uri.parse(it) } ?: kotlin.run {
            showDefaultErrorPrompt()
            JalvabexOrderLinkParseMetrics.metricsResponse(data)
            return
        }
        // The cache is written before navigation, so it is set even when no view is attached.
        setJalvabexOrderUrlCache(data)
        val addressParams: AppLinkAddress? = jalvabexOrderLink.extractLocationParams()
        // A valid address whose wechat id and country match the stored ones opens the link
        // directly. Any other valid address yields Unit after starting the search-config request,
        // so it never counts as unhandled. A missing or invalid address opens the link directly.
        val handled = addressParams?.takeIf { it.checkAddressValid() }?.let { address ->
            if (isSameWechatId(address.wechatId?.toString(), address.country)) {
                view?.apply {
                    this.skipToPage(data.ftLink!!)
                }
            } else {
                requestSearchConfig(data.ftLink!!) {
                    location(address.lat, address.lng)
                }
                Unit
            }
        } ?: view?.apply {
            this.skipToPage(data.ftLink!!)
        }
        // No view was available to open the link
        if (handled == null) {
            showDefaultErrorPrompt()
            JalvabexOrderLinkParseMetrics.metricsResponse(data)
        }
    }

    /**
     * Exactly one cache write happens per call. A non-blank fChannel wins, then a non-blank
     * rwgToken stored with storeId; otherwise the fixed channel value is stored.
     */
    private fun setJalvabexOrderUrlCache(data: JalvabexOrderAppLinkParseModel) {
        if (isNotNullOrEmptyOrBlank(data.fChannel)) {
            FChannelHelper.setFChannelCache(data.fChannel!!)
            return
        }
        data.rwgToken.takeIf(::isNotNullOrEmptyOrBlank)?.let {
            FChannelHelper.setRwgTokenCache(it, data.storeId)
            return
        }
        FChannelHelper.setFChannelCache("google_search")
    }

    /**
     * Wechat ids are compared as strings, while the country ignores case: "US" matches "us". A
     * null country never matches.
     */
    private fun isSameWechatId(wechatId: String?, country: String?): Boolean {
        return (wechatId == ApplicationMemory.getInstance().wechatId.toString() &&
            country?.equals(ApplicationMemory.getInstance().getCountryCode(), true) == true)
    }

    /**
     * In-city configs go to the view with the link; other configs send the view to the unopened
     * page. Metrics are reported when the response or its data is null, or when no view took the
     * result.
     */
    private fun requestSearchConfig(link: String, block: SearchConfigRequestDsl.() -> Unit) {
        this.searchConfigUseCase.ktxSilentExecute2 {
            request(block)
            onSuccess {
                if (it != null && it.data != null) {
                    val shown = if (it.data!!.inCity()) {
                        view?.onRequestSearchConfigSuccess(link, it.data!!)
                    } else {
                        view?.skipUnOpenPage()
                    }
                    if (shown == null) {
                        NfcRequestShopCodeMetrics.metricsSearchConfigResponse(it.data)
                    }
                } else {
                    NfcRequestShopCodeMetrics.metricsSearchConfigResponse(it?.data)
                }
            }
            businessError { businessCode, msg, data ->
                if (isNotNullOrEmptyOrBlank(msg)) {
                    view?.showErrorPrompt(msg!!)
                } else {
                    showDefaultErrorPrompt()
                }
            }
            apiError { errorCode, msg, t ->
                showDefaultErrorPrompt()
            }
            supportLogin = false
            apiErrorAutoToast = false
            supportLogin = false
        }
    }

    /**
     * Does nothing once the view is detached.
     */
    private fun showDefaultErrorPrompt() {
        view?.showNetworkErrorPrompt()
    }

}
