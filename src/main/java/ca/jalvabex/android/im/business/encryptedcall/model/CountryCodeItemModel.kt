package ca.jalvabex.android.im.business.encryptedcall.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 可选的手机号国家/地区
 */
@Keep
@Parcelize
data class CountryCodeItemModel(
    /*国家名称*/
    val countryName: String? = null,
    /*区号，如 +1*/
    val mobileCountryCode: String? = null,
) : Parcelable
