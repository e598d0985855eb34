package com.ca.jalvabex.address.create.view.widgets

import android.os.Parcelable

import com.ca.jalvabex.model.address.AddressSearchModel

import kotlinx.parcelize.Parcelize

/**
 * One marker of the similar-address map: the address it stands for and whether it is the chosen
 * one.
 */
@Parcelize
data class AddressSimilarMarkerDrawerModel(
    val addressData: AddressSearchModel,
    var isSelected: Boolean = false
) : Parcelable
