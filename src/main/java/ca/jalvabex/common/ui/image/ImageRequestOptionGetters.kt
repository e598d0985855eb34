package ca.jalvabex.common.ui.image

import com.bumptech.glide.request.RequestOptions

/*
 * Function forms of the presets in GlideRequestOptionExtensions.kt, for the callers that ask for
 * them by getter name. They hand back the same shared instances.
 */

fun getDefaultImageRequestOptions(): RequestOptions = defaultImageRequestOptions

fun getDefaultGoodsImageRequestOptions(): RequestOptions = defaultGoodsImageRequestOptions

fun getDefaultRestaurantImageRequestOptions(): RequestOptions = defaultRestaurantImageRequestOptions

fun getDefaultFloatImageRequestOptions(): RequestOptions = defaultFloatImageRequestOptions

fun getRecommendDiversionRequestOptions(): RequestOptions = recommendDiversionRequestOptions
