/*
 * Declares the view and presenter contract for picking an address around a map centre. The
 * presenter searches addresses near a coordinate. The view shows loading, first-page or load-more
 * results, the end-of-paging state or an empty message.
 */
package com.ca.jalvabex.address.create.contact

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.address.create.delegate.AddressLocationDelegate
import com.ca.jalvabex.address.create.view.activity.AddressMapLatLngAction
import com.jalvabex.ca.dapter.multi.MultiTypeItemData
import com.jalvabex.ca.map.model.LatLngCompat

class AddressMapCenterContact {

    interface View : IView {
        fun dismissSearchLoading()
        fun displaySearchLoading()
        fun getLocationDelegate(): AddressLocationDelegate?
        fun onQueryAddressListSuccess(addressList: List<MultiTypeItemData<*>>)
        fun onLoadMoreAddressListSuccess(addressList: List<MultiTypeItemData<*>>)
        fun loadMoreFinish(hasNext: Boolean)
        fun showEmptyView(msgId: Int, isShowGuideView: Boolean = false)
    }

    interface Presenter : IPresenter<View> {
        fun getLocationAndSearchAddressList(
            latLng: LatLngCompat,
            requestAction: AddressMapLatLngAction,
            searchType: Int,
            oldData: List<MultiTypeItemData<*>>? = null
        )

        /**
         * Unlike getLocationAndSearchAddressList, it takes an optional user position besides the
         * searched point; both accept earlier items through oldData, which is null by default.
         */
        fun queryMapCenterAddressList(
            latLng: LatLngCompat,
            userLatLng: LatLngCompat? = null,
            requestAction: AddressMapLatLngAction,
            searchType: Int,
            oldData: List<MultiTypeItemData<*>>? = null
        )

    }

}
