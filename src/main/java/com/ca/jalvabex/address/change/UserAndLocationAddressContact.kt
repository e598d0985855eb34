/*
 * Declares the screen contract for showing the user's saved addresses, nearby addresses and a
 * relocation list, on top of the shared search-address contract. The presenter queries by
 * coordinates and country code or through a FragmentActivity. Each of the three lists reaches the
 * view through its own display method. The view also supplies the location delegate and a context.
 */
package com.ca.jalvabex.address.change

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.ca.jalvabex.address.create.delegate.AddressLocationDelegate
import com.ca.jalvabex.model.address.AddressSearchModel
import com.ca.jalvabex.model.address.UserLocationTypeModel
import com.jalvabex.ca.map.model.LatLngCompat

// 查询/修改地址页面显示的地址的contact
interface UserAndLocationAddressContact {
    interface View : SearchAddressLogicContact.View {
        /**
         * The list is nullable, so implementations must handle null as well as an empty list; the
         * two other display methods follow the same rule.
         */
        fun displayUserAddressView(addressTypeModels: List<UserLocationTypeModel<*>>?)

        fun displayNearbyAddressView(addressTypeModels: List<UserLocationTypeModel<*>>?)

        fun displayRelocationView(addressTypeModels: List<UserLocationTypeModel<*>>?)

        fun getLocationDelegate(): AddressLocationDelegate?

        fun startLocationServiceSetting()

        fun startAppLocationPermissionSetting()

        fun onNearbyAddressClick(address: AddressSearchModel)

        fun getContext(): Context?

    }

    interface Presenter : SearchAddressLogicContact.Presenter<View> {

        fun setLocationViewAddressName(addressName : String?)

        fun queryUserAddressList(latLng:LatLngCompat?, countryCode:String?)

        fun queryNearbyAddressesAndPermission(activity: FragmentActivity)

        fun requestLocationPermission(activity: FragmentActivity)

        /**
         * isReplaceRelocationAddress defaults to true, so callers that pass only lat and lng get
         * the replacing behaviour.
         */
        fun queryNearbyAddresses(lat: Double, lng: Double, isReplaceRelocationAddress: Boolean = true)

    }
}
