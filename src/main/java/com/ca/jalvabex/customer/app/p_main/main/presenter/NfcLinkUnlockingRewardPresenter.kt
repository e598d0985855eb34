/*
 * Turns an NFC card code into a shop link and routes the user to it. The shop-code request hands
 * its data to onRequestNfcShopCodeInfoSuccess, which checks the data. It then either opens the
 * link directly or first asks for search config at the shop's coordinates, whose inCity result
 * chooses between the link and the unopened page. Both requests run silently with supportLogin off
 * and handle errors the same way: a non-blank business message is shown as-is, anything else gets
 * the network-error prompt. Incomplete data on either path is passed to NfcRequestShopCodeMetrics.
 */
package com.ca.jalvabex.customer.app.p_main.main.presenter

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.ktxSilentExecute2

import com.ca.jalvabex.customer.app.mainv2.usecase.SearchConfigRequestDsl
import com.ca.jalvabex.customer.app.mainv2.usecase.SearchConfigV3UseCase
import com.ca.jalvabex.customer.app.p_main.main.contact.NfcLinkUnlockingRewardContact
import com.ca.jalvabex.customer.app.p_main.main.metrics.NfcRequestShopCodeMetrics
import com.ca.jalvabex.datasource.nfc.repository.NfcApiRepository
import com.ca.jalvabex.domain.nfc.NfcShopCodeInfoUseCase
import com.ca.jalvabex.domain.nfc.request.NfcShopCodeInfoRequestModel
import com.ca.jalvabex.model.nfc.NfcShopCodeInfoModel

class NfcLinkUnlockingRewardPresenter : BasePresenter<NfcLinkUnlockingRewardContact.View>(),
    NfcLinkUnlockingRewardContact.Presenter {
    private val nfcApiRepository by lazy { NfcApiRepository() }
    private val searchConfigUseCase by lazy {
        SearchConfigV3UseCase(lifecycleOwnerCompat)
    }

    private val nfcShopCodeInfoUseCase by lazy {
        NfcShopCodeInfoUseCase(lifecycleOwnerCompat, nfcApiRepository)
    }

    override fun requestNfcShopCodeInfo(nfcCardCode: String) {
        nfcShopCodeInfoUseCase.ktxSilentExecute2 {
            request = NfcShopCodeInfoRequestModel(nfcCardCode)
            onSuccess = {
                onRequestNfcShopCodeInfoSuccess(it?.data)
            }
            businessError = { _, msg, _ ->
                if (msg.isNotNullOrEmptyOrBlank()) {
                    view?.showErrorPrompt(msg!!)
                } else {
                    showDefaultErrorPrompt()
                }
            }
            apiError = { _, _, _ -> showDefaultErrorPrompt() }
            supportLogin = false
        }
    }

    private fun onRequestNfcShopCodeInfoSuccess(data: NfcShopCodeInfoModel?) {
        // All five fields must be present; a null or incomplete model falls through to the generic
        // prompt plus a metrics record.
        data?.takeIf {
            it.link.isNotNullOrEmptyOrBlank()
                    && it.wechatId.isNotNullOrEmptyOrBlank()
                    && it.country.isNotNullOrEmptyOrBlank()
                    && it.lat != null
                    && it.lng != null

        }?.let {
            // When wechatId and country both match the values held in ApplicationMemory, the
            // search-config lookup is skipped.
            if (isSameWechatId(it)) {
                view?.skipToPage(it.link!!)
            } else {
                // Coordinates are non-null here, guaranteed by the takeIf check above.
                requestSearchConfig(it.link!!) {
                    location(it.lat, it.lng)
                }
            }
        } ?: kotlin.run {
            showDefaultErrorPrompt()
            NfcRequestShopCodeMetrics.metricsShopCodeResponse(data = data)
        }
    }

    private fun isSameWechatId(data: NfcShopCodeInfoModel) = (
            data.wechatId == ApplicationMemory.getInstance().wechatId.toString()
                    && data.country == ApplicationMemory.getInstance().getCountryCode())

    private fun requestSearchConfig(
        url: String,
        block: SearchConfigRequestDsl.() -> Unit
    ) {
        searchConfigUseCase.ktxSilentExecute2 {
            request = block
            onSuccess = { baseResponse ->
                baseResponse?.data?.let { config ->
                    val ret = if (config.inCity()) {
                        view?.onRequestSearchConfigSuccess(url, config)
                    } else {
                        view?.skipUnOpenPage()
                    }
                    // Metrics are recorded when the view was gone, so no navigation happened
                    // despite valid config.
                    if (ret == null) {
                        NfcRequestShopCodeMetrics.metricsSearchConfigResponse(data = baseResponse?.data)
                    }
                } ?: kotlin.run {
                    NfcRequestShopCodeMetrics.metricsSearchConfigResponse(data = baseResponse?.data)
                }
            }
            businessError = { _, msg, _ ->
                if (msg.isNotNullOrEmptyOrBlank()) {
                    view?.showErrorPrompt(msg!!)
                } else {
                    showDefaultErrorPrompt()
                }
            }
            apiError = { _, _, _ -> showDefaultErrorPrompt() }
            supportLogin = false
        }
    }

    /**
     * Every failure without a usable business message, on either request, ends here.
     */
    private fun showDefaultErrorPrompt() {
        view?.showNetworkErrorPrompt()
    }
}
