package ca.jalvabex.android.im.business.encryptedcall.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 查询加密电话号码的请求
 */
@Keep
data class EncryptedMobileRequest(
    @SerializedName("orderSn")
    val orderSn: String?,
    /*拨打方的号码*/
    @SerializedName("mobile")
    val mobile: String?,
    /*拨打方角色：USER / DELIVERER*/
    @SerializedName("role")
    val role: String,
    @SerializedName("mobileCountryCode")
    val mobileCountryCode: String?,
    /*号码是否被修改过*/
    @SerializedName("mobileChanged")
    val mobileChanged: Boolean,
    /*发起场景：ORIGINAL / MODIFY_MOBILE*/
    @SerializedName("scene")
    val scene: String,
)
