/*
 * Preloads the restaurant banner image into Glide's caches, at a size equal to the screen width by
 * the banner height dimension. preloadUrl builds the sized thumbnail URL that preload then
 * fetches. Errors are logged rather than thrown, so calling preload early has no visible effect on
 * failure.
 */
package com.ca.jalvabex.android.restaurant.detail.preload

import android.content.Context
import ca.jalvabex.android.logger.FtLogger
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.widgets.image.thumbnail.ThumbnailSizeModelImpl
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ca.jalvabex.customer.utils.ScreenUtil

object RestaurantImagePreLoader {
    private const val TAG = "RestaurantImagePreLoader"
    fun preload(context: Context, restaurantPhoto: String?) {
        try {
            val imgUrl = preloadUrl(context, restaurantPhoto)
            val screenWidthPx = ScreenUtil.getScreenWidthPx(context)
            val imgHeightPx = context.resources.getDimensionPixelSize(R.dimen.restaurant_detail_banner_height)
            // The URL and the preload target use the same size. DiskCacheStrategy.ALL keeps both
            // the source data and the transformed resource on disk.
            Glide.with(context)
                .asDrawable()
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .centerCrop()
                .error(R.drawable.big_placeholder)
                .placeholder(R.drawable.big_placeholder)
                .preload(screenWidthPx, imgHeightPx)
        } catch (e: Exception) {
            // Exceptions, including a failing resource lookup, stop only this preload; the caller
            // continues.
            FtLogger.e(TAG, "preload image error", e)
        }
    }

    fun preloadUrl(context: Context, restaurantPhoto: String?): String? {
        // If restaurantPhoto is null, this returns null. Otherwise the return inside apply leaves
        // preloadUrl with the formatted URL.
        restaurantPhoto?.apply {
            return ThumbnailSizeModelImpl(restaurantPhoto)
                .formatThumbnailImageSizeUrl(
                    ScreenUtil.getScreenWidthPx(context),
                    context.resources.getDimensionPixelSize(R.dimen.restaurant_detail_banner_height)
                )
        }
        return null
    }
}
