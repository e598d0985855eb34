package ca.jalvabex.common.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Per-country display settings of the search config: currency (moneyCode for prices, iosCode the
 * ISO currency code), units of distance and weight, tax rates and the zero-tip rule.
 */
@Parcelize
data class NationSettings(
    val nation: String? = null,
    val nationName: String? = null,
    val digCode: String? = null,
    val moneyCode: String? = null,
    val iosCode: String? = null,
    val distance: String? = null,
    val weight: String? = null,
    val rate1: String? = null,
    val rate2: String? = null,
    val zeroTips: String? = null
) : Parcelable, Serializable
