package ca.jalvabex.common.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The image ad shown while the app starts: the plan and material ids used for tracking, the
 * image (photoLink), the link opened on tap, the channel it came from and, for third-party
 * channels, the links that report a view.
 */
@Parcelize
data class SplashLoadingAdsModel(
    val bannerType: String? = null,
    val channel: String? = null,
    val popularizePlanId: String? = null,
    val popularizePlanType: String? = null,
    val materialId: String? = null,
    val photoLink: String? = null,
    val skipLink: String? = null,
    val reportLinks: List<String>? = null
) : Parcelable
