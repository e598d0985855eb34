/*
 * Top bar for a coupon restaurant landing page, with a back button and an icon that both run the
 * same back callback. Its white background has an opacity that callers drive from outside.
 * Construction sets fixed paddings and wires the views. changeTitleStyle then maps a 0..1 value to
 * the background alpha. getTitleViewHeight reports the bar's height so callers can lay out content
 * below it.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.AllianceRestaurantLandingTitleViewBinding

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.topPadding

class SuperCouponRestaurantLandingTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportConstraintLayout<AllianceRestaurantLandingTitleViewBinding, Any>(context, attrs, defStyleAttr) {

    private var backClickBlock: (() -> Unit?)? = null
    /**
     * Pixel height forced onto the icon and also counted in getTitleViewHeight, which keeps the
     * two in step.
     */
    private val allianceIconHeight = 23.dp2px()

    init {
        topPadding = 51.dp2px()
        bottomPadding = 10.dp2px()
        initViews()
    }

    override fun createViewBinding(): AllianceRestaurantLandingTitleViewBinding {
        return AllianceRestaurantLandingTitleViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        with(viewBinding) {
            root.backgroundColor = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
            // Starting with 1 gives a fully transparent background.
            changeTitleStyle(1f)
            ivBack.onNoDoubleClickListener {
                backClickBlock?.invoke()
            }
            ivIcon.onNoDoubleClickListener {
                backClickBlock?.invoke()
            }
            ivIcon.layoutParams?.height = allianceIconHeight
        }
    }

    override fun initData(data: Any?) {

    }

    /**
     * With the paddings from init this is 51dp + 10dp + 23dp = 84dp, in pixels. It reads the
     * current paddings, so later padding changes are reflected.
     */
    fun getTitleViewHeight(): Int {
        return paddingTop + paddingBottom + allianceIconHeight
    }

    fun initBackClickListener(backClickBlock: () -> Unit) {
        this.backClickBlock = backClickBlock
    }

    /**
     * 背景动态变化
     */
    fun changeTitleStyle(alpha: Float) {
        // The input is inverted: 0 gives 255 (opaque), 1 gives 0, and 0.5 gives 127 after
        // truncation.
        val newAlpha = (MAX_ALPHA * (1 - alpha)).toInt()
        // mutate keeps this alpha change from reaching other users of the same drawable state. If
        // there is no background, nothing happens.
        viewBinding.root.background?.mutate()?.alpha = newAlpha
    }

    private fun getBackTintDrawable(): Drawable? {
        val backDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_search_left_back)
        return backDrawable?.run {
            DrawableCompat.wrap(this)
        }
    }


    companion object {
        const val MAX_ALPHA = 255
        const val TITLE_BAR_HEIGHT = 64.0f
    }
}
