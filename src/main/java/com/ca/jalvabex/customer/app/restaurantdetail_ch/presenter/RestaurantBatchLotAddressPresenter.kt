/*
 * Presenter contract for the bulk-order address list, tied to a BatchLotAddressView.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.BatchLotAddressView

interface RestaurantBatchLotAddressPresenter : IPresenter<BatchLotAddressView> {

    /**
     * Takes the restaurant id and bulkSn, and both may be null.
     */
    fun requestLotAddressList(restaurantId: String?, bulkSn: String?)
}
