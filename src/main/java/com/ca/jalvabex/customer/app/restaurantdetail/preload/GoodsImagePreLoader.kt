/*
 * Does the same cache warm-up as the evaluation preloader, but for goods photos sized to the
 * detail banner. preload guards against blank input, formats the URL through preloadUrl, starts a
 * Glide preload, and logs any exception. Both methods compute the same width and height, the
 * screen width in px and the goods_detail_banner_width dimension. Changing one without the other
 * would leave the formatted URL and the decode size out of step.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.preload

import android.content.Context

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.logger.FtLogger
import ca.jalvabex.android.widgets.image.thumbnail.ThumbnailSizeModelImpl

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.utils.ScreenUtil

object GoodsImagePreLoader {



    fun preload(context: Context, goodsPhotoUrl: String?) {
        if(isNullOrEmptyOrBlank(goodsPhotoUrl)){
            return
        }

        try {
            val url = preloadUrl(context, goodsPhotoUrl)
            if(isNullOrEmptyOrBlank(url)){
                return
            }
            // The dimension named goods_detail_banner_width is passed as the height argument, and
            // the screen width as the width.
            Glide.with(context)
                .asDrawable()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .centerCrop()
                .error(R.mipmap.ph_goods)
                .placeholder(R.mipmap.ph_goods)
                .preload(ScreenUtil.getScreenWidthPx(context), context.resources.getDimensionPixelSize(R.dimen.goods_detail_banner_width))
        }catch (e: Exception){
            FtLogger.e("GoodsImagePreLoader","preload image exception",e)
        }
    }


    fun preloadUrl(context: Context, goodsPhotoUrl: String?): String? {
        return goodsPhotoUrl?.let {
            // Each call reads the screen width and the dimension resource again, so the result
            // follows the current configuration.
            ThumbnailSizeModelImpl(it).formatThumbnailImageSizeUrl(
                ScreenUtil.getScreenWidthPx(context),
                context.resources.getDimensionPixelSize(
                    R.dimen.goods_detail_banner_width
                ))
        }
    }
}
