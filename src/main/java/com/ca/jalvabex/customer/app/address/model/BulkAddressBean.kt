package com.ca.jalvabex.customer.app.address.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * 拼单/合并单的一个收货地址：地址 id 与完整地址文字。选择地址的页面把它作为结果返回给下单页。
 */
@Parcelize
data class BulkAddressBean(
    val id: Long = 0,
    val address: String? = null
) : Parcelable
