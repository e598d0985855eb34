/*
 * Draws the title bar of the goods detail page with back, share and photo feedback buttons. Each
 * button's tap handler, wired in initViews, reads its stored callback at tap time, so callers may
 * set callbacks at any point, and passing null or nothing clears one. Sharing needs data first:
 * updateShareView stores the share entity and toggles the icon, and a share tap with no stored
 * data is dropped. initData only decides whether the bar is shown.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.databinding.FanDealsGoodsDetailTitleCardViewBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity

class FanDealsGoodsDetailTitleCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportConstraintLayout<FanDealsGoodsDetailTitleCardViewBinding, GoodsDetailsBean>(
        context,
        attrs,
        defStyleAttr
    ) {

    /**
     * backIv click block.
     */
    private var backClickBlock:((View) -> Unit)? = null

    /**
     * shareIv click block.
     */
    private var shareClickBlock:((RestaurantShareEntity) -> Unit)? = null

    /**
     * rlPhotoFeedback click block.
     */
    private var photoFeedbackClickBlock:(() -> Unit)? = null

    /**
     * share data.
     */
    private var shareData: RestaurantShareEntity? = null

    override fun createViewBinding(): FanDealsGoodsDetailTitleCardViewBinding {
        return FanDealsGoodsDetailTitleCardViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        viewBinding.backIv.onNoDoubleClickListener {
            backClickBlock?.invoke(it)
        }

        viewBinding.shareIv.onNoDoubleClickListener {
            shareData?.let {
                shareClickBlock?.invoke(it)
            }
        }

        viewBinding.rlPhotoFeedback.onNoDoubleClickListener {
            photoFeedbackClickBlock?.invoke()
        }
    }

    /**
     * Update goods photo feedback button visible.
     */
    fun updateGoodsPhotoFeedbackButton(isShow: Boolean) {
        viewBinding.rlPhotoFeedback.isVisible = isShow
    }

    /**
     * Set goods photo feedback button bg alpha.
     * @param alpha the value range: 0 ~ 1
     */
    fun setGoodsPhotoFeedbackButtonBg(alpha: Float) {
        if (viewBinding.rlPhotoFeedback.isVisible) {
            // Inverts the given fraction: alpha 0 leaves the button fully opaque, 0.25 gives 0.75
            // and 1 makes it transparent. While the button is hidden the call does nothing, so it
            // keeps its last alpha when shown again.
            viewBinding.rlPhotoFeedback.alpha = 1 - alpha
        }
    }

    override fun initData(data: GoodsDetailsBean?) {
        // Any non-null bean shows the bar; none of its fields are read here.
        if (data != null) {
            visibility = VISIBLE
        } else {
            visibility = GONE
        }
    }

    fun setPhotoFeedbackClickBlock(block: (() -> Unit)? = null) {
        this.photoFeedbackClickBlock = block
    }

    fun setBackClickBlock(block: ((View) -> Unit)? = null) {
        this.backClickBlock = block
    }

    fun setShareClickBlock(block: ((RestaurantShareEntity) -> Unit)? = null) {
        this.shareClickBlock = block
    }

    fun updateShareView(data: RestaurantShareEntity?) {
        // isInvisible keeps the icon's space in the layout, so the other buttons do not shift.
        // Data with blank types is still stored below.
        viewBinding.shareIv.isInvisible =
            data == null || data.types.isNullOrEmptyOrBlank()
        this.shareData = data
    }

    fun getShareIconView(): View {
        return viewBinding.shareIv
    }
}
