/*
 * Title bar for the goods detail screen, with a back button, a share button, a photo-feedback
 * button and a tab menu. Callers register click blocks through the setters, and the back, share
 * and feedback clicks are forwarded to them. Four flags drive visibility. The menu shows only when
 * both shouldShowMenu and isShowPictureIntroduction are true. The photo-feedback button shows only
 * when requested and the menu is hidden, so the two never appear together. Every visibility change
 * ends in updatePhotoFeedbackVisibility, which keeps this rule in force.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.MenuData
import com.ca.jalvabex.customer.databinding.GoodsDetailTitleCardLayoutBinding
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity

class GoodsDetailTitleCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<GoodsDetailTitleCardLayoutBinding, RestaurantShareEntity>(
        context,
        attrs,
        defStyleAttr
) {

    /**
     * Derived value, recomputed only in updateMenuVisibility and read by
     * updatePhotoFeedbackVisibility.
     */
    private var isMenuVisible = false
    private var isShowPictureIntroduction = false
    private var shouldShowMenu = false
    private var shouldShowPhotoFeedback = false
    /**
     * Clamped value from setGoodsPhotoFeedbackButtonBg. It is kept so the button's alpha can be
     * reapplied when the button reappears.
     */
    private var photoFeedbackBackgroundAlpha = 0f
    private var backClickBlock: ((View) -> Unit)? = null
    private var photoFeedbackClickBlock: (() -> Unit)? = null
    private var shareClickBlock: ((RestaurantShareEntity) -> Unit)? = null

    override fun createViewBinding(): GoodsDetailTitleCardLayoutBinding {
        return GoodsDetailTitleCardLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        viewBinding.backIv.onNoDoubleClickListener {
            backClickBlock?.invoke(it)
        }
        viewBinding.shareIv.onNoDoubleClickListener {
            // If no view data is bound, the click does nothing and the share block is not called.
            shareClickBlock?.invoke(getViewData() ?: return@onNoDoubleClickListener)
        }
        viewBinding.rlPhotoFeedback.onNoDoubleClickListener {
            photoFeedbackClickBlock?.invoke()
        }
        viewBinding.rlPhotoFeedback.background =
                shapeDrawable {
                    setColor(context.getCompatColor(R.color.common_color_FFFFFF))
                    setCornerRadius(15f.dp2px())
                    setStroke(0.5f.dp2px().toInt(), context.getCompatColor(R.color.common_color_E5E5E5))
                }
    }

    override fun initData(data: RestaurantShareEntity?) {
        // The share button is shown only when the entity's types value is neither null, empty nor
        // blank. A null entity hides it.
        if (data?.types.isNotNullOrEmptyOrBlank()) {
            viewBinding.shareIv.visibility = View.VISIBLE
        } else {
            viewBinding.shareIv.visibility = View.GONE
        }
    }

    fun updateGoodsPhotoFeedbackButton(isShow: Boolean) {
        shouldShowPhotoFeedback = isShow
        updatePhotoFeedbackVisibility()
    }

    fun setGoodsPhotoFeedbackButtonBg(alpha: Float) {
        photoFeedbackBackgroundAlpha = alpha.coerceIn(0f, 1f)
        // The button's opacity is the inverse of the stored value. For example, 0.3 gives alpha
        // 0.7, and an input of 1.5 clamps to 1 and gives alpha 0.
        viewBinding.rlPhotoFeedback.alpha = 1f - photoFeedbackBackgroundAlpha
    }

    fun updateMenus(items: List<MenuData>) {
        // Hands the menu widget a new mutable list of copy() results, so later changes to the
        // caller's list do not reach the widget.
        viewBinding.goodsDetailTitleMenu.updateMenuView(items.map {
            it.copy()
        }.toMutableList())
    }

    fun setSelectedMenu(type: Int) {
        viewBinding.goodsDetailTitleMenu.setSelectedMenu(type)
    }

    fun setMenuVisible(visible: Boolean) {
        // Skips the update when the value is unchanged. setShowPictureIntroduction does the same.
        if (shouldShowMenu == visible) return
        shouldShowMenu = visible
        updateMenuVisibility()
    }

    fun setShowPictureIntroduction(isShow: Boolean) {
        if (isShowPictureIntroduction == isShow) return
        isShowPictureIntroduction = isShow
        updateMenuVisibility()
    }

    private fun updateMenuVisibility() {
        isMenuVisible = shouldShowMenu && isShowPictureIntroduction
        // The menu uses INVISIBLE rather than GONE, so it keeps its layout space while hidden.
        viewBinding.goodsDetailTitleMenu.visibility = if (isMenuVisible) View.VISIBLE else View.INVISIBLE
        updatePhotoFeedbackVisibility()
    }

    fun setOnMenuClickBlock(block: ((data: MenuData) -> Boolean)? = null) {
        viewBinding.goodsDetailTitleMenu.setOnItemClickBlock(block)
    }

    private fun updatePhotoFeedbackVisibility() {
        // For example, with feedback requested and the menu visible, the button stays gone until
        // the menu hides.
        val shouldShow = shouldShowPhotoFeedback && !isMenuVisible
        viewBinding.rlPhotoFeedback.visibility = if (shouldShow) View.VISIBLE else View.GONE
        // Clickability follows visibility, so a hidden button cannot fire the feedback block.
        viewBinding.rlPhotoFeedback.isClickable = shouldShow
        if (shouldShow) {
            viewBinding.rlPhotoFeedback.alpha = 1f - photoFeedbackBackgroundAlpha
        }
    }

    fun setBackClickBlock(block: ((View) -> Unit)? = null) {
        backClickBlock = block
    }

    fun setPhotoFeedbackClickBlock(block: (() -> Unit)? = null) {
        photoFeedbackClickBlock = block
    }

    fun setShareClickBlock(block: ((RestaurantShareEntity) -> Unit)? = null) {
        shareClickBlock = block
    }
}
