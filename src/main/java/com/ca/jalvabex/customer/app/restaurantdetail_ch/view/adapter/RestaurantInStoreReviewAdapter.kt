/*
 * Binds one in-store review per row. The user, publish text, content, rating and like count go to
 * fixed views. A strip of at most three photo thumbnails is then rebuilt, and each thumbnail opens
 * an XPopup image viewer over the shown photos, starting at the tapped one.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.android.widgets.ratingbar.ScaleRatingBar
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.glide.ImageLoader

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.ChRestaurantInStoreReviewInfoBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.formatRatingData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup

import kotlin.math.min

class RestaurantInStoreReviewAdapter(val inStoreReviewList: List<ChRestaurantInStoreReviewInfoBean>) :
    BaseQuickAdapter<ChRestaurantInStoreReviewInfoBean, BaseViewHolder>(
        R.layout.restaurant_review_in_store_item_layout, inStoreReviewList
    ) {
    override fun convert(helper: BaseViewHolder, item: ChRestaurantInStoreReviewInfoBean?) {
        // A null item returns before any view is touched, so the row keeps what it last showed.
        item ?: return
        helper.getView<GlideImageViewCompat>(R.id.iv_user_avatar).loadThumbnail(item.userAvatar)
        helper.getView<TextView>(R.id.tv_user_name).text = item.userName
        helper.getView<TextView>(R.id.tv_desc).text = item.publishDateContent
        helper.getView<TextView>(R.id.tv_content).text = item.content
        helper.getView<ScaleRatingBar>(R.id.rb_evaluate_score).rating = item.star.formatRatingData()
        // The text shows the raw star value, while the bar gets it through formatRatingData.
        helper.getView<TextView>(R.id.tv_score).text = item.star.toString()
        helper.getView<TextView>(R.id.tv_like).text = item.getLikeCountString()
        val reviewPhotoList = helper.getView<LinearLayoutCompat>(R.id.ll_review_photo)
        // Holders are recycled, so the strip is emptied first; otherwise photos of an earlier
        // review would stay in this row.
        reviewPhotoList.removeAllViews()
        // A null list adds no photos, and null URLs are dropped before the three slots are taken.
        item.imageUrlList?.filterNotNull()?.run {
            // show at most 3 photos; the viewer only pages through the shown ones
            val photos = subList(0, min(3, this.size))
            // Example: five URLs give three views; tapping the second opens the viewer at position
            // 1 over those three URLs.
            photos.forEachIndexed { index, photo ->
                val photoView = createFavouritePhotoView(mContext, photo, index, photos)
                reviewPhotoList.addView(photoView)
            }
        }
    }

    private fun createFavouritePhotoView(
        context: Context, url: String, position: Int, urls: List<String>
    ) = LayoutInflater.from(context)
        .inflate(R.layout.restaurant_in_store_review_photo_item_layout, null).apply {
            findViewById<GlideImageViewCompat>(R.id.iv_photo).loadThumbnail(url)
            onNoDoubleClickListener {
                XPopup.Builder(context).asImageViewer(null, position, urls, null, ImageLoader())
                    .show()
            }
        }
}
