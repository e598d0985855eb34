package com.ca.jalvabex.address.create.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 新建地址时由调用方带入、随保存地址请求一起提交的参数
 */
@Parcelize
data class AddressExtraParams(
    var restaurantId: String? = null,
    var bulkSn: String? = null,
    var batchCode: String? = null,
    var shippingType: String? = null
) : Parcelable
