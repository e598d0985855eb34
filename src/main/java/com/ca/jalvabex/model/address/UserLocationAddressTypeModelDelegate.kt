package com.ca.jalvabex.model.address

import com.ca.jalvabex.model.user.UserAddressModel

/**
 * Builds the rows of the address change page. The row types are the view types its adapters
 * check: 0 the saved-address title, 4 the expand row, 2 the nearby title; the others only have to
 * differ from those.
 */
object UserLocationAddressTypeModelDelegate {

    const val TYPE_USER_ADDRESS_TITLE = 0
    const val TYPE_USER_ADDRESS = 1
    const val TYPE_NEARBY_TITLE = 2
    const val TYPE_NEARBY_ADDRESS = 3
    const val TYPE_USER_ADDRESS_EXPAND = 4
    const val TYPE_RELOCATION_TITLE = 5

    fun ofUserAddressTitle(): UserLocationTypeModel<Any> = UserLocationTypeModel(TYPE_USER_ADDRESS_TITLE, null)

    fun ofUserAddress(address: UserAddressModel): UserLocationTypeModel<UserAddressModel> =
        UserLocationTypeModel(TYPE_USER_ADDRESS, address)

    fun ofUserAddressExpand(expand: UserAddressExpandModel): UserLocationTypeModel<UserAddressExpandModel> =
        UserLocationTypeModel(TYPE_USER_ADDRESS_EXPAND, expand)

    fun ofNearbyTitle(): UserLocationTypeModel<Any> = UserLocationTypeModel(TYPE_NEARBY_TITLE, null)

    fun ofNearbyAddress(address: AddressSearchModel): UserLocationTypeModel<AddressSearchModel> =
        UserLocationTypeModel(TYPE_NEARBY_ADDRESS, address)

    /** The relocation row shows [title]; a null title leaves the row's own text. */
    fun ofRelocationTitle(title: String?): UserLocationTypeModel<String> =
        UserLocationTypeModel(TYPE_RELOCATION_TITLE, title)
}
