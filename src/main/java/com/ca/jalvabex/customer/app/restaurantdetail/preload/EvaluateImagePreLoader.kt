/*
 * Warms Glide's disk and memory caches with an evaluation photo at original size, so that a later
 * display can reuse it. preload skips null or blank input, rewrites the URL through preloadUrl,
 * and starts a Glide preload. Any exception is logged and not rethrown, so a bad URL or context
 * never reaches the caller.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.preload

import android.content.Context

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.logger.FtLogger
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.widgets.image.thumbnail.ThumbnailSizeModelImpl

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target

object EvaluateImagePreLoader {



    fun preload(context: Context, goodsPhotoUrl: String?) {
        if(isNullOrEmptyOrBlank(goodsPhotoUrl)){
            return
        }

        try {
            val url = preloadUrl(goodsPhotoUrl)
            // preloadUrl can still return null or blank after formatting, so the result is checked
            // again before Glide is called.
            if(isNullOrEmptyOrBlank(url)){
                return
            }
            // Disk caching is set to ALL and the memory cache is kept, so the preloaded result is
            // stored in both places. The same placeholder drawable is used for the error and
            // loading states.
            Glide.with(context)
                .asDrawable()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .centerCrop()
                .error(R.drawable.middle_placeholder)
                .placeholder(R.drawable.middle_placeholder)
                .preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        }catch (e: Exception){
            FtLogger.e("EvaluateImagePreLoader","preload image exception",e)
        }
    }


    fun preloadUrl(goodsPhotoUrl: String?): String? {
        return goodsPhotoUrl?.let {
            // Passes Target.SIZE_ORIGINAL for both width and height, the same values the preload
            // call uses.
            ThumbnailSizeModelImpl(it).formatThumbnailImageSizeUrl(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
        }
    }
}
