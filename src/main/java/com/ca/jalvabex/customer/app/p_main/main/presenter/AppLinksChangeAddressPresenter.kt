/*
 * Fetches search config for an address change, wrapping the request in a loading indicator and
 * passing the returned data to the view. The caller's DSL block becomes the request as-is, and the
 * search-config use case is created lazily, on first call, from the presenter's lifecycle owner.
 */
package com.ca.jalvabex.customer.app.p_main.main.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2

import com.ca.jalvabex.customer.app.mainv2.usecase.SearchConfigRequestDsl
import com.ca.jalvabex.customer.app.mainv2.usecase.SearchConfigV3UseCase
import com.ca.jalvabex.customer.app.p_main.main.contact.AppLinksChangeAddressContact

class AppLinksChangeAddressPresenter : BasePresenter<AppLinksChangeAddressContact.View>(),
    AppLinksChangeAddressContact.Presenter {

    private val searchConfigUseCase by lazy {
        SearchConfigV3UseCase(lifecycleOwnerCompat)
    }

    override fun requestSearchConfig(block: (SearchConfigRequestDsl.() -> Unit)) {
        view?.showLoading()
        searchConfigUseCase.ktxExecute2 {
            request = block
            // A null response or null data never reaches the view, so loading is left for
            // completer to dismiss.
            onSuccess = {
                it?.data?.let { config ->
                    view?.dismissLoading()
                    view?.onRequestSearchConfigSuccess(config)
                }
            }
            completer = {
                view?.dismissLoading()
            }
        }
    }
}
