package com.ca.jalvabex.address.change.view.adapter

import androidx.recyclerview.widget.DiffUtil

import com.ca.jalvabex.model.address.AddressSearchModel

/**
 * Rows of searched addresses: the same place id is the same row; it is redrawn when any of the
 * texts shown changed.
 */
val diffCallbackImpl = object : DiffUtil.ItemCallback<AddressSearchModel>() {

    override fun areItemsTheSame(oldItem: AddressSearchModel, newItem: AddressSearchModel): Boolean =
        oldItem.placeId == newItem.placeId

    override fun areContentsTheSame(oldItem: AddressSearchModel, newItem: AddressSearchModel): Boolean =
        oldItem.fullAddress == newItem.fullAddress &&
            oldItem.businessAddress == newItem.businessAddress &&
            oldItem.detailAddress == newItem.detailAddress &&
            oldItem.userDistanceDesc == newItem.userDistanceDesc
}
