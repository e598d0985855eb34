package com.ca.jalvabex.address.list

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.model.address.PointDeliveryAddressBean
import com.ca.jalvabex.model.address.request.PointDeliveryAddressRequest

/**
 * The list of delivery points a restaurant delivers to.
 */
interface PointDeliveryContact {

    interface View : IView {
        fun showAddressList(addressInfo: PointDeliveryAddressBean?)

        fun showEmptyView()

        /**
         * The request failed; the page offers to reload.
         */
        fun showServerErrorView()
    }

    interface Presenter : IPresenter<View> {
        fun getAddressInfo(request: PointDeliveryAddressRequest)
    }
}
