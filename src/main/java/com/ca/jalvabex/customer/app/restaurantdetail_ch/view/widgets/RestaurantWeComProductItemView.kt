/*
 * Product item for a restaurant's WeCom campaign. It shows a cover thumbnail and a converted
 * title, and a tap anywhere on it opens the product detail screen. initViews sets the padding,
 * gives the claim button a rounded teal background and attaches the click handler once. initData
 * fills in the content and preloads the cover, then walks the description sections to format a
 * 13dp thumbnail URL for each section icon. The click reads viewData at tap time, so it uses
 * whatever data was bound last.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.util.AttributeSet
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.widgets.image.thumbnail.ThumbnailSizeModelImpl
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.restaurant.detail.view.activity.WecomProductDetailActivity
import com.ca.jalvabex.android.restaurant.detail.view.activity.convertTitleStr
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.preload.GoodsImagePreLoader
import com.ca.jalvabex.customer.databinding.RestaurantChWecomProductLayoutBinding
import com.ca.jalvabex.model.restaurant.detail.WeComCampaignDescItem
import com.ca.jalvabex.model.restaurant.detail.WeComProductData

class RestaurantWeComProductItemView : KTXSupportConstraintLayout<RestaurantChWecomProductLayoutBinding, WeComProductData> {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * A null list, or items whose sectionIcon is null or blank, are skipped without error.
     */
    private fun preloadWeComProductDescImage(descList: List<WeComCampaignDescItem>?) {
        descList?.apply {
            forEach { item ->
                item.sectionIcon?.apply {
                    if (this.isNotNullOrEmptyOrBlank()) {

                        ThumbnailSizeModelImpl(this)
                            .formatThumbnailImageSizeUrl(
                                13.dp2px(),
                                13.dp2px()
                            )
                    }
                }
            }
        }
    }

    override fun createViewBinding(): RestaurantChWecomProductLayoutBinding {
        return RestaurantChWecomProductLayoutBinding.inflate(getInflater(context), this)
    }

    override fun initViews() {
        setPadding(8.dp2px(), 0, 12.dp2px(), 0)
        viewBinding.tvWecomProductClaimNow.background = shapeDrawable {
            setColor(getCompatColor(context, R.color.common_color_13C2C2))
            setCornerRadius(8f.dp2px())
        }

        onNoDoubleClickListener {
            // Before any data is bound, viewData is null and the tap does nothing.
            viewData?.apply { WecomProductDetailActivity.startActivity(context, this) }
        }

    }

    /**
     * Null data leaves the previously bound image and title in place.
     */
    override fun initData(data: WeComProductData?) {
        data?.apply {
            viewBinding.ivWecomProductImage.loadThumbnail(
                url = cover,
                placeHolder = R.mipmap.ph_goods,
                error = R.mipmap.ph_goods
            )
            // The cover is loaded into the image view and also handed to GoodsImagePreLoader as a
            // separate preload of the same URL.
            GoodsImagePreLoader.preloadUrl(context, data.cover)
            viewBinding.tvWecomProductName.text = this.convertTitleStr()
            preloadWeComProductDescImage(detailDescSections)
        }
    }
}
