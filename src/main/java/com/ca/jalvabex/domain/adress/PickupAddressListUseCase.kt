/*
 * Loads the pickup-point list for a restaurant by passing the request's restaurant id to the
 * address repository and returning its observable response.
 */
package com.ca.jalvabex.domain.adress

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.address.repository.AddressApiRepository
import com.ca.jalvabex.model.address.PickupPointsBean
import io.reactivex.Observable

class PickupAddressListUseCase(
    lifecycleOwner: LifecycleOwner,
    private val repository: AddressApiRepository
) : LoadingNetUseCase<PickUpAddressListRequest, List<PickupPointsBean>, ExtraData>(lifecycleOwner) {

    /**
     * A null request is not rejected here; it becomes a null restaurant id for
     * getPickupPointsList.
     */
    override fun getObserver(request: PickUpAddressListRequest?): Observable<BaseResponse2<List<PickupPointsBean>, ExtraData>> {
        return repository.getPickupPointsList(request?.restaurantId)
    }
}
