package com.ca.jalvabex.customer.app.orderdetail

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.app.address_v2.module.AddressListDataModel
import com.ca.jalvabex.customer.dao.address.ShippingAddress

/**
 * Contract between the page that changes an order's delivery address and its presenter: the
 * page lists the addresses the order may move to, the presenter asks the server to change the
 * address, and the page confirms (paying any difference first) before the change is committed.
 */
interface OrderModifyDeliveryInfoContact {

    interface View : IView {

        /** The page itself: the cashier / payment SDK start from it. */
        val pageActivity: FragmentActivity?

        fun getPageLifecycleOwner(): LifecycleOwner

        /** The warning above the list; null hides it. */
        fun updateWaringLayout(alert: String?)

        /** The addresses the order may move to; null clears the list. */
        fun updateAddressGroupLayout(addressViewTypeModel: List<ShippingAddress>?)

        fun updatePageView(pageData: AddressListDataModel?)

        /**
         * The change costs extra: the user confirms paying [payPrompt]'s amount; confirming
         * commits [updateRecordId].
         */
        fun showModifyAddressPayDialog(payPrompt: String?, addressId: String?, updateRecordId: String?)

        /** The change is free: the user confirms [payPrompt]; confirming commits [updateRecordId]. */
        fun showModifyAddressPromptDialog(payPrompt: String?, addressId: String?, updateRecordId: String?)

        fun finishActivity()
    }

    interface Presenter : IPresenter<View> {

        fun loadAddressList(orderSn: String)

        fun doUpdateOrderAddress(orderSn: String, addressId: String)

        fun doUpdateOrderAddressCommit(orderSn: String, updateRecordId: String)
    }
}
