/*
 * Saves an address through a lazily built SaveAddressUseCase and returns the saved model to the
 * view. onSubmitAddress passes the request through unchanged. It reports success only when the
 * response, its data pair and that pair's first element are all non-null; otherwise nothing
 * reaches the view.
 */
package com.ca.jalvabex.address.create.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2Inner
import com.ca.jalvabex.address.create.contact.AddressSimilarContact
import com.ca.jalvabex.datasource.address.repository.AddressApiRepositoryImpl
import com.ca.jalvabex.domain.adress.SaveAddressUseCase
import com.ca.jalvabex.model.address.request.SaveAddressRequest

class AddressSimilarPresenter : BasePresenter<AddressSimilarContact.View>(),
    AddressSimilarContact.Presenter {

    private val addressApiRepository by lazy {
        AddressApiRepositoryImpl()
    }

    private val saveAddressCase by lazy {
        SaveAddressUseCase(lifecycleOwnerCompat, addressApiRepository)
    }

    override fun onSubmitAddress(request: SaveAddressRequest) {
        saveAddressCase.ktxExecute2Inner(execute = {
            setRequest(request)
            setOnSuccess { response ->
                response?.let {
                    // Only the pair's first element is read, and it is forwarded together with
                    // request.isOnlySaveAddress.
                    val cacheBeanPair = it.data
                    cacheBeanPair?.let { pair ->
                        pair.first?.let { userAddressModel ->
                            view?.onSaveAddressSuccess(userAddressModel, request.isOnlySaveAddress)
                        }
                    }
                }
            }
        })
    }
}
