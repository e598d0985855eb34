/*
 * Sets the contract between a presenter that queries pickup addresses for a restaurant and a view
 * that shows the result.
 */
package com.ca.jalvabex.address.list

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.model.address.PickupPointsBean

/**
 * @Description:   自取时地址列表
 */
interface PickupAddressListContact {

    interface Presenter : IPresenter<View> {
        fun queryPickupAddressList(restaurantId: String?)
    }

    interface View : IView {

        /**
         * Receives null when the query fails with a business or API error.
         */
        fun displayPickupAddressList(addressList: List<PickupPointsBean>?)

    }

}
