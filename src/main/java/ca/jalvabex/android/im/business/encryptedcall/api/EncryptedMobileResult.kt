package ca.jalvabex.android.im.business.encryptedcall.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 加密电话号码
 */
@Keep
data class EncryptedMobileResult(
    @SerializedName("encryptedMobile")
    val encryptedMobile: String?,
)
