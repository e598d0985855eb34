package com.ca.jalvabex.model.order.detail

import androidx.annotation.Keep

/**
 * 加密电话弹窗数据。The order detail fills orderSn and otherMobile, then hands the entity to the
 * encrypted call dialog as JSON, so field names are the JSON keys that dialog reads.
 */
@Keep
data class EncryptedMobileDialogEntity(
    /*用户号码*/
    val mobile: String?,
    /*脱敏后的用户号码*/
    val maskMobile: String?,
    val mobileCountryCode: String?,
    /*是否可以用真实号码拨打*/
    val canUseRealMobileCall: Boolean?,
    /*加密电话是否异常*/
    val encryptedCallError: Boolean?,
    /*提示弹窗文案*/
    val prompt: EncryptedMobilePrompt?
) {
    var orderSn: String? = null

    /*对方（骑手）号码*/
    var otherMobile: String? = null

    val isEncryptedCallError: Boolean
        get() = encryptedCallError == true

    @Keep
    data class EncryptedMobilePrompt(
        val title: String?,
        val content: String?
    )
}
