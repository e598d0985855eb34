/*
 * Shared image request presets. defaultImageRequestOptions keeps memory caching on, uses disk
 * cache strategy ALL and crops to fill the view. Most other presets apply it and then add a
 * placeholder and error drawable, so each kind of image shows its own fallback while loading or on
 * failure. The two recommendDiversion presets are built separately and set no scale type.
 */
package ca.jalvabex.common.ui.image

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.image.glide.compat.DiskCacheEnum
import ca.jalvabex.android.widgets.image.glide.compat.createRequestOption
import ca.jalvabex.android.widgets.image.glide.compat.requestOptionBuilder
import ca.jalvabex.android.widgets.image.glide.compat.ScaleTypeEnum
import ca.jalvabex.common.ui.R

val defaultImageRequestOptions = createRequestOption {
    skipMemoryCache(false)
    diskCacheStrategy(DiskCacheEnum.ALL)
    scaleType(ScaleTypeEnum.CENTER_CROP)
}

/**
 * Same drawable for the loading and failure states; the restaurant preset below is configured the
 * same way.
 */
val defaultGoodsImageRequestOptions = requestOptionBuilder {
    applyOptions(defaultImageRequestOptions)
    placeHolder(R.drawable.ic_placeholder_figure)
    error(R.drawable.ic_placeholder_figure)
}.build()

val defaultRestaurantImageRequestOptions = requestOptionBuilder {
    applyOptions(defaultImageRequestOptions)
    placeHolder(R.drawable.ic_placeholder_figure)
    error(R.drawable.ic_placeholder_figure)
}.build()

val defaultGoodsCategoryImageRequestOptions = requestOptionBuilder {
    applyOptions(defaultImageRequestOptions)
    placeHolder(R.drawable.ui_placeholder_market_category)
    error(R.drawable.ui_placeholder_market_category)
}.build()


val defaultFloatImageRequestOptions = requestOptionBuilder {
    applyOptions(defaultImageRequestOptions)
    placeHolder(R.drawable.ui_float_placeholder)
    error(R.drawable.ui_float_placeholder)
}.build()

/**
 * Fixes the decoded size at 64 by 30 dp in pixels and sets no placeholder or error drawable.
 */
val fanDealsLandingIconRequestOptions = requestOptionBuilder {
    override(dp2px(64),dp2px(30))
    applyOptions(defaultImageRequestOptions)
}.build()

val recommendDiversionRequestOptions = createRequestOption {
    skipMemoryCache(false)
    diskCacheStrategy(DiskCacheEnum.ALL)
    placeHolder(R.drawable.commcon_icon_water_fall_place_holder_square)
    error(R.drawable.commcon_icon_water_fall_place_holder_square)
}

/**
 * Differs from the square preset only in its drawables.
 */
val recommendDiversionRectangleRequestOptions = createRequestOption {
    skipMemoryCache(false)
    diskCacheStrategy(DiskCacheEnum.ALL)
    placeHolder(R.drawable.commcon_icon_water_fall_place_holder_rectangle)
    error(R.drawable.commcon_icon_water_fall_place_holder_rectangle)
}
