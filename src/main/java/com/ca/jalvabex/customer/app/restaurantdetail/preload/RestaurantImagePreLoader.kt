/*
 * Warms Glide's caches with a restaurant banner image before it is shown. `preload` gets a sized
 * URL from `preloadUrl` and has Glide fetch it at screen width by banner height. Both methods use
 * the same width and height, so a later load of that URL at that size can be served from memory or
 * disk cache.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.preload

import android.content.Context
import ca.jalvabex.android.logger.FtLogger
import ca.jalvabex.android.widgets.image.thumbnail.ThumbnailSizeModelImpl
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.utils.ScreenUtil

object RestaurantImagePreLoader {

    /**
     * Preload restaurant banner gallery images
     */
    fun preload(context: Context, restaurantPhoto: String?) {
        // Exceptions thrown while building or starting the request are logged, not passed on to
        // the caller.
        try {
            val imageUrl = preloadUrl(context, restaurantPhoto)
            Glide.with(context)
                .asDrawable()
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .centerCrop()
                .error(R.drawable.big_placeholder)
                .placeholder(R.drawable.big_placeholder)
                .preload(
                    ScreenUtil.getScreenWidthPx(context),
                    context.resources.getDimensionPixelSize(R.dimen.restaurant_detail_banner_height),
                )
        } catch (e: Exception) {
            FtLogger.e("RestaurantImagePreLoader", "preload image error", e)
        }
    }

    /**
     * get restaurant banner gallery image url
     */
    fun preloadUrl(context: Context, restaurantPhoto: String?) = restaurantPhoto?.let {
        // Null photo yields a null URL.
        ThumbnailSizeModelImpl(it).formatThumbnailImageSizeUrl(
            ScreenUtil.getScreenWidthPx(context),
            context.resources.getDimensionPixelSize(R.dimen.restaurant_detail_banner_height)
        )
    }
}
