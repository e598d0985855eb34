package com.ca.jalvabex.address.create.contact

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.model.address.request.SaveAddressRequest
import com.ca.jalvabex.model.user.UserAddressModel

/**
 * The similar-address dialog: the user confirms one of the similar addresses and it is saved.
 */
interface AddressSimilarContact {

    interface View : IView {

        /**
         * @param isOnlySaveAddress the address is only saved, not also chosen for the order
         */
        fun onSaveAddressSuccess(address: UserAddressModel, isOnlySaveAddress: Boolean)
    }

    interface Presenter : IPresenter<View> {

        fun onSubmitAddress(request: SaveAddressRequest)
    }
}
