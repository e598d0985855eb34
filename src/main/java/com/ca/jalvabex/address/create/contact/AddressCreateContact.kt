package com.ca.jalvabex.address.create.contact

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

/**
 * Contract between the create-address screen and its presenter.
 */
interface AddressCreateContact {

    interface View : IView {

        fun deleteAddressSuccess()
    }

    interface Presenter : IPresenter<View> {

        /**
         * 删除地址
         * @param addressId 地址ID，新建地址时为 null
         */
        fun deleteAddress(addressId: String?)

        fun reportCreateAddressEvent()
    }
}
