package com.ca.jalvabex.model.order.detail

import androidx.annotation.Keep

/**
 * 联系骑手（IM / 电话）所需信息。countryCodeList is only handed on to the encrypted call dialog as
 * JSON, so its items are kept as parsed.
 */
@Keep
data class MutableCallInfoModel(
    val delivererImInfo: DelivererIMInfoModel?,
    val mobileEntity: EncryptedMobileDialogEntity?,
    val countryCodeList: List<Any>?
)
