/*
 * MVP contract for creating an address: the presenter deletes addresses and reports a creation
 * event, and the view is told when a deletion succeeds.
 */
package com.ca.jalvabex.address.create

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

class AddressCreateContact {

    interface View : IView {

        fun deleteAddressSuccess()

    }

    interface Presenter : IPresenter<View> {

        /**
         * 删除地址
         * @param addressId 地址ID
         */
        fun deleteAddress(addressId: String)

        fun reportCreateAddressEvent()

    }

}
