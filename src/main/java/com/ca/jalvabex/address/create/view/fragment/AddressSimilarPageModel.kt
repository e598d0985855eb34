package com.ca.jalvabex.address.create.view.fragment

import android.os.Parcelable

import com.ca.jalvabex.address.create.view.widgets.AddressSimilarMarkerDrawerModel
import com.ca.jalvabex.model.address.AddressSearchModel
import com.ca.jalvabex.model.address.request.SaveAddressRequest

import kotlinx.parcelize.Parcelize

/**
 * The address being saved, the similar addresses the server found for it, and their map markers.
 */
@Parcelize
data class AddressSimilarPageModel(
    val saveAddressRequest: SaveAddressRequest,
    val similarAddressList: List<AddressSearchModel>,
    val markerDataList: List<AddressSimilarMarkerDrawerModel>
) : Parcelable
