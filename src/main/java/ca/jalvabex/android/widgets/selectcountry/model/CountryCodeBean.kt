package ca.jalvabex.android.widgets.selectcountry.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 国家/地区电话区号
 * @param country_code 区号，如 "1"、"86"
 * @param country_name 国家/地区名称
 */
@Parcelize
data class CountryCodeBean(
    @SerializedName("country_code")
    val country_code: String? = null,
    @SerializedName("country_name")
    val country_name: String? = null
) : Parcelable
