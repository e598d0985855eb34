/*
 * View contract of the bulk-order address list, with one callback for the loaded addresses plus an
 * optional tip and one for failure.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.address.model.BulkAddressBean

/**
 * 拼单的收货地址列表页
 */
interface BatchLotAddressView : IView {

    /**
     * [desc] 是列表上方的提示语，可以为空
     */
    fun onLoadSuccess(addressList: MutableList<BulkAddressBean>, desc: String?)

    fun onLoadFailed()
}
