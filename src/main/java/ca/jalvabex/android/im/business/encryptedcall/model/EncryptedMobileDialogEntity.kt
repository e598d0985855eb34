/*
 * Parcelable dialog data parsed from JSON. Every field is nullable and defaults to null, so keys
 * missing from the JSON stay null.
 */
package ca.jalvabex.android.im.business.encryptedcall.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 加密电话弹窗数据，由订单详情以JSON传入
 */
@Keep
@Parcelize
data class EncryptedMobileDialogEntity(
    /*用户号码*/
    val mobile: String? = null,
    /*脱敏后的用户号码*/
    val maskMobile: String? = null,
    val mobileCountryCode: String? = null,
    /*是否可以用真实号码拨打*/
    val canUseRealMobileCall: Boolean? = null,
    /*加密电话是否异常*/
    var encryptedCallError: Boolean? = null,
    /*提示弹窗文案*/
    val prompt: EncryptedMobilePrompt? = null,
    var orderSn: String? = null,
    /*对方号码*/
    var otherMobile: String? = null,
) : Parcelable {

    /** Same value as encryptedCallError; the dialogs use both names. */
    var isEncryptedCallError: Boolean?
        get() = encryptedCallError
        /**
         * Kotlin would name this setter setEncryptedCallError, which clashes with the setter of
         * encryptedCallError, so the JVM name is changed. The property has no backing field and is
         * not parceled separately.
         */
        @JvmName("setIsEncryptedCallError")
        set(value) {
            encryptedCallError = value
        }

    @Keep
    @Parcelize
    data class EncryptedMobilePrompt(
        val title: String? = null,
        val content: String? = null,
    ) : Parcelable
}
