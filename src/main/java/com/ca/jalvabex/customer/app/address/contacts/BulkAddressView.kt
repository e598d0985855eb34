package com.ca.jalvabex.customer.app.address.contacts

import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.address.model.BulkAddressBean

/**
 * 拼单的收货地址列表页
 */
interface BulkAddressView : IView {
    /**
     * [desc] is the prompt above the list; may be empty.
     */
    fun onLoadSuccess(addressList: MutableList<BulkAddressBean>, desc: String?)

    fun onLoadFailed()
}
