/*
 * Runs the pickup-address use case for a restaurant and passes the outcome to the attached view.
 * The use case is built lazily on the first query, using the presenter's lifecycle owner and a
 * repository created along with the presenter. Successful data reaches the view with null entries
 * removed. Both error callbacks hand the view null instead.
 */
package com.ca.jalvabex.address.list.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2Inner
import com.ca.jalvabex.address.list.PickupAddressListContact
import com.ca.jalvabex.datasource.address.repository.AddressApiRepository
import com.ca.jalvabex.datasource.address.repository.AddressApiRepositoryImpl
import com.ca.jalvabex.domain.adress.PickUpAddressListRequest
import com.ca.jalvabex.domain.adress.PickupAddressListUseCase

class PickupAddressListPresenter : BasePresenter<PickupAddressListContact.View>(),
    PickupAddressListContact.Presenter {

    private val repository: AddressApiRepository = AddressApiRepositoryImpl()

    /**
     * Built on first use, so lifecycleOwnerCompat is read at the first query rather than when the
     * presenter is constructed.
     */
    private val mPickupAddressListUseCase by lazy {
        PickupAddressListUseCase(lifecycleOwnerCompat, repository)
    }

    override fun queryPickupAddressList(restaurantId: String?) {
        mPickupAddressListUseCase.ktxExecute2Inner {
            request = PickUpAddressListRequest(restaurantId)
            // A null response or null data passes null on; otherwise null elements are dropped
            // before display.
            onSuccess = { baseResponse ->
                view?.displayPickupAddressList(baseResponse?.getData()?.filterNotNull())
            }
            businessError = { _, _, _ ->
                view?.displayPickupAddressList(null)
            }
            apiError = { _, _, _ ->
                view?.displayPickupAddressList(null)
            }
        }
    }

}
