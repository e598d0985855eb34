package ca.jalvabex.common.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The ad of the splash page, part of the search config: at most one of an image ad (ads) and a
 * restaurant ad (restaurant), each shown only when its flag is set.
 */
@Parcelize
data class SplashAdsBean(
    val isLoadingAds: Boolean = false,
    val isRestaurantAds: Boolean = false,
    val ads: SplashLoadingAdsModel? = null,
    val restaurant: Restaurant? = null
) : Parcelable
