package com.ca.jalvabex.address.create.view.widgets

import android.os.Parcelable

import com.jalvabex.ca.map.model.LatLngCompat

import kotlinx.parcelize.Parcelize

/**
 * 搜索地址输入卡片的数据：当前城市，以及搜索所在的位置与国家码
 */
@Parcelize
data class AddressSearchInputCardViewModel(
    val cityName: String?,
    val latLngCompat: LatLngCompat?,
    val countryCode: String?
) : Parcelable
