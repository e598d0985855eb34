/*
 * Fills a restaurant card from an in-store card bean: photo, name, category, star rating, comment
 * count, distance, business status, average price, a facilities tag and up to two extra tags. A
 * null bean hides the card with gone(), and a non-null bean fills the views and then calls
 * visible(). Tapping the card opens the bean's merchantReviewLink through LinkSkipActivityManager
 * and then notifies the listener given to setClickListener. After binding, a deferred check hides
 * the business status if it overlaps the comment text.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isVisible

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.gone
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.visible

import com.ca.jalvabex.android.restaurant.search.views.SearchResultLocalLifeBannerClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantInStoreTagBean
import com.ca.jalvabex.customer.databinding.RestaurantInstoreCardViewLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.restaurant.search.formatRatingData
import com.ca.jalvabex.model.restaurant.search.RestaurantInStoreCardViewBean

/**
 * 门店卡片
 */
class RestaurantInStoreCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantInstoreCardViewLayoutBinding, RestaurantInStoreCardViewBean>(
    context, attrs, defStyleAttr
) {

    override fun createViewBinding(): RestaurantInstoreCardViewLayoutBinding =
        RestaurantInstoreCardViewLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Optional. When it is null, a tap still navigates but nothing is notified.
     */
    private var bannerClickListener: SearchResultLocalLifeBannerClickListener? = null
    fun setClickListener(listener: SearchResultLocalLifeBannerClickListener?) {
        bannerClickListener = listener
    }

    override fun initViews() {
        // Turning off both clips lets child views draw outside this layout's bounds and padding.
        clipChildren = false
        clipToPadding = false

        // viewData is read at tap time, so the current bean's link is used. A link that fails
        // isNotNullOrEmptyOrBlank causes no navigation and no listener callback.
        viewBinding.root.onNoDoubleClickListener {
            if (viewData?.merchantReviewLink.isNotNullOrEmptyOrBlank()) {
                LinkSkipActivityManager.skipActivity(context, viewData?.merchantReviewLink)
                bannerClickListener?.itemClick()
            }
        }
    }

    override fun initData(data: RestaurantInStoreCardViewBean?) {
        data?.run {
            viewBinding.ivPhoto.loadThumbnail(
                merchantHeadPhotoUrl,
                placeHolder = R.mipmap.ph_goods,
                error = R.mipmap.ph_goods
            )
            viewBinding.tvRestaurantName.text = merchantName
            viewBinding.tvRestaurantCategory.text = merchantCategoryContent

            // Both star views share the starEffective() check. The rating and text below are still
            // written when the views are hidden.
            viewBinding.rbStar.isVisible = starEffective()
            viewBinding.tvStar.isVisible = starEffective()
            viewBinding.rbStar.rating = formatRatingData(targetValue = star)
            viewBinding.tvStar.text = star.toString()

            viewBinding.tvComment.isVisible = showComment()
            // The count and the localized suffix are joined with no separator, so a count of 120
            // gives "120" followed directly by the suffix string.
            viewBinding.tvComment.text =
                "$dianpingCount${context.getString(R.string.restaurant_instore_banner_comment)}"
            viewBinding.tvLocation.text = poiDistanceContent

            viewBinding.tvBusinessStatus.text = businessStatusContent

            viewBinding.tvAverage.text = averagePriceContent

            // The facilities tag is shown only for non-blank text. initTagView below may hide it
            // again, so this line must run before it.
            viewBinding.tvBox.isVisible = facilitiesTagContent.isNotNullOrEmptyOrBlank()
            viewBinding.tvBox.text = facilitiesTagContent

            // Null entries are dropped before the list reaches the tag builder.
            initTagView(fullInfoTagList?.filterNotNull())
            // Runs after every text is set, because the overlap depends on the final text widths.
            handleOverlap()
            visible()
        } ?: gone()
    }

    /**
     * 评论数和营业状态出现重叠时，营业状态隐藏
     */
    private fun handleOverlap() {
        // post defers the check until after layout, so the global rectangles reflect the measured
        // positions of the new text.
        viewBinding.tvComment.post {
            val aRect = Rect()
            val bRect = Rect()
            viewBinding.tvComment.getGlobalVisibleRect(aRect)
            viewBinding.tvBusinessStatus.getGlobalVisibleRect(bRect)
            // INVISIBLE keeps the status view's space, so neighbours don't shift. Each bind resets
            // it to VISIBLE when there is no overlap, so a reused card recovers.
            viewBinding.tvBusinessStatus.visibility =
                if (Rect.intersects(aRect, bRect)) View.INVISIBLE else View.VISIBLE
        }

    }

    private fun initTagView(tagList: List<RestaurantInStoreTagBean>?) {
        // Both containers are cleared first so rebinding doesn't stack tags from an earlier bean.
        viewBinding.llTagInfo.removeAllViews()
        viewBinding.llBottomTagInfo.removeAllViews()

        // Only the first two tags are used: index 0 goes to llTagInfo and index 1 to
        // llBottomTagInfo. A null list adds nothing, and a null tag view is skipped.
        tagList?.take(2)?.forEachIndexed { index, data ->
            run {
                if (index == 0) {
                    val tagView = getRestaurantDineInTagView(data, context)
                    tagView?.let { viewBinding.llTagInfo.addView(it) }
                    //当展示榜单、米其林三星或 Hat 三星 tag 时，隐藏 box tag
                    if (tagView != null && (data.isTopListTag() || data.isMiCheLinThreeStars() || data.isHatThreeStars())) {
                        // Applies only when the first tag's view was actually created.
                        viewBinding.tvBox.visibility = View.GONE
                    }
                } else {
                    val tagView = getRestaurantDineInTagView(data, context)
                    tagView?.let { viewBinding.llBottomTagInfo.addView(it) }
                }
            }
        }
    }

}
