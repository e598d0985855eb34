/*
 * Shows a mini shopping-cart bar for a restaurant detail page, driven by a MiniShopCartBean: null
 * data hides the bar, otherwise it fills a count badge, delegates prices to priceLayout and
 * configures the checkout button. Clicks on the bar, the checkout button and the discount detail
 * all go to one listener. The checkout button's text, size, colour, enabled state and click action
 * all follow the same add-on rule in isSupportAddOnModel. addGoodAnim computes the badge's window
 * centre and hands it, with the cart icon and badge views, to AddBallAnimation.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.RestaurantDetailMiniShopCartEnableLayoutBinding
import com.ca.jalvabex.customer.manager.AddBallAnimation
import com.ca.jalvabex.model.good.MiniShopCartBean

class MiniShopCartEnableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantDetailMiniShopCartEnableLayoutBinding, MiniShopCartBean>(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Stays null until setOnMiniShopCartViewClickListener is called, so every click before then
     * does nothing.
     */
    private var listener: OnMiniShopCartViewClickListener? = null

    override fun createViewBinding(): RestaurantDetailMiniShopCartEnableLayoutBinding {
        return RestaurantDetailMiniShopCartEnableLayoutBinding.inflate(getInflater(context), this)
    }

    override fun initViews() {
        // A click anywhere on the bar itself opens the cart page.
        onNoDoubleClickListener {
            listener?.onDisplayShopCartPageClick()
        }
        viewBinding.buyNow.onNoDoubleClickListener {
            // When viewData is null, or not in add-on mode, the button submits the order.
            if (viewData != null && isSupportAddOnModel(viewData!!)) {
                listener?.onAddOnClick()
            } else {
                listener?.onSubmitOrder()
            }
        }
        viewBinding.buyNow.run {
            background = AppCompatResources.getDrawable(this.context,R.drawable.mini_shop_cart_checkout_button_selector)
            gravity = Gravity.CENTER
        }
        viewBinding.priceLayout.setOnDiscountDetailClickListener {
            listener?.onDiscountDetailClick()
        }
    }

    /**
     * GONE removes the bar from layout; each non-null bean refreshes all three sections.
     */
    override fun initData(data: MiniShopCartBean?) {
        if (data != null) {
            visibility = View.VISIBLE
            initCountView(data)
            initPriceView(data)
            initSubmitView(data)
        } else {
            visibility = View.GONE
        }
    }

    fun addGoodAnim(startLocation: IntArray, resId: Int? = null) {
        val endLocation = IntArray(2)
        // A zero size means the badge has not been measured or is GONE, as initCountView makes it
        // when the count is 0. Example: badge at (300, 1800), size 20x20, gives the end point
        // (310, 1810).
        if (viewBinding.count.width != 0 && viewBinding.count.height != 0) {
            viewBinding.count.getLocationInWindow(endLocation)
            endLocation[0] += viewBinding.count.width / 2
            endLocation[1] += viewBinding.count.height / 2
        } else {
            // Count badge not laid out yet: estimate its position from the root view
            viewBinding.root.getLocationInWindow(endLocation)
            // The fallback estimate is 51dp right of the root's left edge and 61dp above its
            // bottom. Example at density 1: root at (0, 1700), height 200, gives (51, 1839).
            endLocation[0] += dp2px(45) + dp2px(6)
            endLocation[1] += viewBinding.root.height - dp2px(55) - dp2px(6)
        }
        // A null resId is passed on as 0.
        AddBallAnimation.runAfterUiReady(context) { activity: Activity ->
            AddBallAnimation.addGoodsAnim(
                activity,
                startLocation,
                endLocation,
                resId ?: 0,
                viewBinding.shopCartIcon,
                viewBinding.count
            )
        }
    }

    fun setOnMiniShopCartViewClickListener(listener: OnMiniShopCartViewClickListener) {
        this.listener = listener
    }

    fun setDiscountDetailExpanded(expanded: Boolean) {
        viewBinding.priceLayout.setDiscountDetailExpanded(expanded)
    }

    private fun initCountView(data: MiniShopCartBean?) {
        // A null bean counts as 0, which hides the badge. Counts above 99 show "99+", for example
        // 120 shows "99+" and 99 shows "99".
        val count = data?.shopCartCount ?: 0
        viewBinding.count.visibility =
            (if (count > 0) View.VISIBLE else View.GONE)
        viewBinding.count.text = if (count > MAX_COUNT) (MAX_COUNT_TEXT) else (count.toString())
    }

    private fun initPriceView(data: MiniShopCartBean?) {
        viewBinding.priceLayout.updateViewWithData(data)
    }

    private fun initSubmitView(data: MiniShopCartBean?) {
        // A missing or blank fee makes the button INVISIBLE, which keeps its space in the layout,
        // unlike GONE.
        val buyNowData = data?.takeIf { it.shopCartFee.isNotNullOrEmptyOrBlank() }
        if (buyNowData != null) {
            viewBinding.buyNow.visibility = View.VISIBLE
            // Enabled buttons get white text and disabled ones get dark text.
            viewBinding.buyNow.isEnabled = isBuyNowEnable(buyNowData)
            updateBuyNowTextStyle(buyNowData)
            viewBinding.buyNow.setTextColor(
                if (isBuyNowEnable(buyNowData)) ContextCompat.getColor(
                    viewBinding.buyNow.context,
                    R.color.common_color_FFFFFF
                ) else ContextCompat.getColor(viewBinding.buyNow.context, R.color.common_color_171717)
            )
            viewBinding.buyNow.text = getBuyNowText(buyNowData)
            return
        }
        viewBinding.buyNow.visibility = View.INVISIBLE
    }

    private fun getBuyNowText(data: MiniShopCartBean): CharSequence {
        val sb = StringBuilder()
        sb.append(data.shopCartFee)
        // Add-on mode adds a second line, which is why updateBuyNowTextStyle allows two lines.
        if (isSupportAddOnModel(data)) {
            sb.append("\n${context.getString(R.string.consolidation_go)}")
        }
        return sb.toString()
    }

    private fun getBuyNowTextSize(data: MiniShopCartBean): Float {
        if (isSupportAddOnModel(data)) return ADD_ON_TEXT_SIZE_SP

        // Outside add-on mode this value is the upper bound of the auto-size range: 18sp for a
        // cached Chinese language and 16sp otherwise.
        val isChinese = InternationalLanguageManager.getInstance().isCachedChineseLanguage(FTApplication.getApp())
        if (isChinese) return 18f

        return 16f
    }

    private fun updateBuyNowTextStyle(data: MiniShopCartBean) {
        viewBinding.buyNow.run {
            // Auto-size is cleared first because TextView ignores setTextSize while auto-size is
            // on. Without this, the fixed 12sp in add-on mode would not apply after a bean that
            // used auto-size.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            maxLines = 2
            if (isSupportAddOnModel(data)) {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, ADD_ON_TEXT_SIZE_SP)
                return
            }

            // The text shrinks uniformly from the 16 or 18sp maximum down to 12sp, in 1sp steps,
            // to fit.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this,
                MIN_BUY_NOW_TEXT_SIZE_SP,
                getBuyNowTextSize(data).toInt(),
                BUY_NOW_TEXT_SIZE_STEP_SP,
                TypedValue.COMPLEX_UNIT_SP
            )
        }
    }

    private fun isBuyNowEnable(bean: MiniShopCartBean): Boolean {
        // The button is enabled when the bean can be bought, or otherwise when the discount button
        // info is non-blank, which is exactly add-on mode.
        if (bean.isCanBuy) return true

        if (!bean.priceFavorable?.topDiscountButton?.info.isNotNullOrEmptyOrBlank()) return false

        return true
    }

    private fun isSupportAddOnModel(bean: MiniShopCartBean): Boolean {
        // Add-on mode needs both conditions: the cart cannot be bought yet, and topDiscountButton
        // has non-blank info. Add-on mode therefore always leaves the button enabled.
        if (bean.isCanBuy) return false
        if (!bean.priceFavorable?.topDiscountButton?.info.isNotNullOrEmptyOrBlank()) return false
        return true
    }

    interface OnMiniShopCartViewClickListener {
        fun onDisplayShopCartPageClick()
        fun onDiscountDetailClick()
        fun onSubmitOrder()
        fun onAddOnClick()
    }


    companion object {
        private const val MAX_COUNT = 99
        private const val MAX_COUNT_TEXT = "99+"

        private const val ADD_ON_TEXT_SIZE_SP = 12f
        private const val MIN_BUY_NOW_TEXT_SIZE_SP = 12
        private const val BUY_NOW_TEXT_SIZE_STEP_SP = 1
    }
}
