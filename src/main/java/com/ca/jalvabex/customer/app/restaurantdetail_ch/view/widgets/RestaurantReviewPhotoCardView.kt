/*
 * Card that lists restaurant photos in a row and hides itself when there is nothing to show.
 * initData clears the row and then inflates one item per non-null photo, with a thumbnail and a
 * caption that is shown only if it is not blank. Taps on any item, or on the "more" area, go to
 * the same photoCardViewClick callback with no index. The listener can be set before or after data
 * is bound, because each tap reads it at the time of the click.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.RestaurantReviewPhotoCardLayoutBinding
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.ChRestaurantPhotoInfo

class RestaurantReviewPhotoCardView : KTXSupportConstraintLayout<RestaurantReviewPhotoCardLayoutBinding, Any>{
    private var clickListener: RestaurantPhotoCareViewClickListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun initViews() {
        // Left, top and bottom padding are added in dp, and right padding is zero, so the row can
        // run to the right edge.
        setPadding(12.dp2px(), 20.dp2px(), 0.dp2px(), 20.dp2px())
        viewBinding.clMore.onNoDoubleClickListener {
            clickListener?.photoCardViewClick()
        }
    }

    override fun createViewBinding(): RestaurantReviewPhotoCardLayoutBinding {
        return RestaurantReviewPhotoCardLayoutBinding.inflate(getInflater(context), this)
    }

    override fun initData(data: Any?) {
        // The generic data must be a list of ChRestaurantPhotoInfo or null. Any other type fails
        // this unchecked cast when the list is used.
        initData(data as List<ChRestaurantPhotoInfo>?)
    }

    fun setRestaurantPhotoCareViewClickListener(listener: RestaurantPhotoCareViewClickListener?) {
        this.clickListener = listener
    }

    protected fun initData(photoList: List<ChRestaurantPhotoInfo>?) {
        // The old items are removed first, so binding again replaces the row instead of appending
        // to it.
        viewBinding.llRestaurantPhoto.removeAllViews()
        if (photoList == null || photoList.isEmpty()) {
            visibility = View.GONE
            return
        }
        // VISIBLE is set inside the loop, so the card is made visible only when at least one
        // non-null photo is added. A list holding only nulls leaves the visibility as it was.
        photoList.filterNotNull().forEach {
            visibility = View.VISIBLE
            viewBinding.llRestaurantPhoto.addView(createFavouritePhotoView(it))
        }
    }

    private fun createFavouritePhotoView(model: ChRestaurantPhotoInfo): View {
        val layoutId = R.layout.restaurant_review_photo_card_item_layout
        // With a null parent, the item's root layout params from XML are not applied. The row
        // gives the item default params in addDView.
        val photoView = LayoutInflater.from(context).inflate(layoutId, null)
        if (model.photo != null) {
            val imageView = photoView.findViewById<GlideImageViewCompat>(R.id.iv_photo)
            imageView.loadThumbnail(
                model.photo,
                placeHolder = R.mipmap.ph_goods,
                error = R.mipmap.ph_goods
            )
        }
        photoView.findViewById<TextView>(R.id.tv_photo_des).apply {
            text = model.desc
            // A null or blank description collapses the caption, so the item shows only its image.
            visibility = if (model.desc.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
        }
        photoView.onNoDoubleClickListener {
            clickListener?.photoCardViewClick()
        }
        return photoView
    }
}
