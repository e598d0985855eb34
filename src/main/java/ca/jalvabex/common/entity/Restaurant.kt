package ca.jalvabex.common.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A restaurant advertised on the splash page: its photo, logo, name, the discounts text and the
 * link opened when it is tapped.
 */
@Parcelize
data class Restaurant(
    val name: String? = null,
    val photo: String? = null,
    val logo: String? = null,
    val discounts: String? = null,
    val link: String? = null
) : Parcelable
