package com.ca.jalvabex.address.create.view.widgets

/**
 * 联系人卡片的数据
 * @param gender [UserGender.type]
 */
data class AddressNameMobileModel(
    val userName: String?,
    val userMobile: String?,
    val countryCode: String?,
    val countryName: String?,
    val gender: String? = null
)
