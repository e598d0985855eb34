/*
 * Declares the view and presenter contract for the address-detail screen. The presenter loads the
 * default contact, builds building-type form rows, submits a SaveAddressRequest and fetches
 * delivery options for a location and building type. The view receives each outcome through its
 * callbacks. A submission ends in success or in one of four rejections: a similar address, a
 * mobile error, an info error or an out-of-range location. Every rejection callback receives the
 * request that was submitted.
 */
package com.ca.jalvabex.address.create.contact

import android.content.Context

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.ui.deliveryoptions.DeliveryOptionClickViewType

import com.ca.jalvabex.address.create.delegate.AddressLocationDelegate
import com.ca.jalvabex.address.create.model.AddressBuildingTypeFormModel
import com.ca.jalvabex.model.address.AddressDefaultContactModel
import com.ca.jalvabex.model.address.AddressSearchModel
import com.ca.jalvabex.model.address.request.SaveAddressRequest
import com.ca.jalvabex.model.order.create.OrderDeliveryOptionModel
import com.ca.jalvabex.model.user.UserAddressModel
import com.jalvabex.ca.map.model.LatLngCompat

class AddressDetailContact {

    interface View : IView {
        fun setAddressDefaultContact(defaultContact: AddressDefaultContactModel?)
        fun onSaveAddressSuccess(address: UserAddressModel, isOnlySaveAddress: Boolean)
        /**
         * AddressMapCenterContact exposes the same delegate type, and it may be null here too, so
         * callers must handle a view without one.
         */
        fun getLocationDelegate(): AddressLocationDelegate?
        fun onAddressSimilar(request: SaveAddressRequest, addressSimilarList: List<AddressSearchModel>)
        fun onUserMobileError(request: SaveAddressRequest, msg: String)
        fun onAddressInfoError(request: SaveAddressRequest, msg: String)
        fun onAddressOutRange(request: SaveAddressRequest, msg: String)
        fun displayDeliveryOptionDialog(data: OrderDeliveryOptionModel?, clickViewType: DeliveryOptionClickViewType)
        fun updateDeliveryOptionCard(
            data: OrderDeliveryOptionModel?,
            buildType: Int,
            addressLocation: LatLngCompat
        )

    }

    interface Presenter : IPresenter<View> {
        /**
         * By default no existing address is passed and isBackFill is false.
         */
        fun getAddressBuildingTypeDataSource(
            context: Context,
            buildingType: Int,
            userAddressModel: UserAddressModel? = null,
            isBackFill: Boolean = false
        ): List<AddressBuildingTypeFormModel>

        fun queryDefaultAddressContact()
        fun submitAddress(request: SaveAddressRequest)
        fun getReceivingWay(
            latitude: Double,
            longitude: Double,
            buildType: Int,
            receivingWayType: String?
        )

        /**
         * Takes the same inputs as getReceivingWay plus the clickViewType that
         * displayDeliveryOptionDialog takes. updateDeliveryOptionCard instead takes the buildType
         * and location given to getReceivingWay.
         */
        fun getReceivingWayWithDisplayDialog(
            latitude: Double,
            longitude: Double,
            buildType: Int,
            receivingWayType: String?,
            clickViewType: DeliveryOptionClickViewType
        )

        /**
         * Receives a whole OrderDeliveryOptionModel, the same type both View delivery-option
         * callbacks get; null clears the cached options.
         */
        fun updateDeliveryOptionCacheData(data: OrderDeliveryOptionModel?)

    }

}
