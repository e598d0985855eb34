package com.ca.jalvabex.address.create.view.widgets

import com.jalvabex.ca.map.model.LatLngCompat

/**
 * 搜索地址输入卡片的输入回调
 */
interface AddressSearchInputViewListener {

    /**
     * 输入的关键字变化（节流后），latLng 与 countryCode 为搜索所在的位置与国家码
     */
    fun onTextChanged(keywords: String?, latLng: LatLngCompat, countryCode: String?)

    /**
     * 输入框获得或失去焦点
     */
    fun onFocusChanged(hasFocus: Boolean)
}
