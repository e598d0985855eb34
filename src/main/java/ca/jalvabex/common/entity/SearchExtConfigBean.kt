package ca.jalvabex.common.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Reply of the supplementary search config request: home-page entries that depend on the located
 * city (pay-in-store entry, second floor, deliverer recruitment text). Missing keys stay null.
 */
@Parcelize
data class SearchExtConfigBean(
    val openInStore: Boolean? = null,
    val homeInStorePayText: String? = null,
    val homeInStorePayLink: String? = null,
    val openSecondFloor: Boolean? = null,
    val delivererText: String? = null
) : Parcelable, Serializable
