/*
 * Top title bar for the landing screens. It puts a status-bar-height spacer above its layout,
 * passes back-button taps to a callback set by the caller, and picks the title text by landing
 * type. changeTitleStyle is given an offset ratio. It fades the title and the bar background by
 * one minus that ratio and retints the back icon with a color that ColorUtils computes from two
 * fixed colors.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.utils.toolbar.bang.helper.NotchStatusBarUtils
import ca.jalvabex.common.ktx.getEmptyView
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.PursuitRestaurantLandingTopLayoutBinding
import com.jalvabex.utils.ColorUtils

class PursuitRestaurantLandingTopWidget : LinearLayout {
    companion object {
        const val BACK_START_COLOR = "#FF7E3006"
        const val BACK_END_COLOR = "#FF000000"
        const val MAX_ALPHA = 255
        const val TITLE_BAR_HEIGHT = 64.0F

    }

    private lateinit var viewBinding: PursuitRestaurantLandingTopLayoutBinding

    private var mBackDrawable: Drawable? = null

    private var backClick: (() -> Unit)? = null


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        viewBinding = PursuitRestaurantLandingTopLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        val statusBarHeight = NotchStatusBarUtils.getStatusBarHeight(context)
        // Spacer at the top covering the status bar plus a small gap
        val height = statusBarHeight + 8.dp2px()
        val emptyView = context.getEmptyView(height = height)
        // Index 0 places the spacer before the layout's other children.
        viewBinding.root.addView(emptyView, 0)
        // The icon is mutated and wrapped once, so tinting it leaves other uses of the same
        // resource untouched.
        mBackDrawable = getBackTintDrawable()
        // Taps do nothing until setOnBackClickListener has been called.
        viewBinding.ivBack.onNoDoubleClickListener { backClick?.invoke() }
    }

    fun setOnBackClickListener(click: () -> Unit) {
        this.backClick = click
    }

    /**
     * update style
     */
    fun changeTitleStyle(offsetRatio: Float) {
        // The tint is reapplied to the same wrapped drawable on every call. This step is skipped
        // when the icon failed to load.
        mBackDrawable?.let {
            val calculateColor = ColorUtils.caculateColor(
                BACK_START_COLOR,
                BACK_END_COLOR,
                1 - offsetRatio
            )
            val color = Color.parseColor(calculateColor)
            DrawableCompat.setTint(it, color)
            viewBinding.ivBack.setImageDrawable(it)
        }
        // For example, offsetRatio 0 gives title alpha 1 and background alpha 255, and 0.5 gives
        // title alpha 0.5 and background alpha 127 (127.5 truncated).
        val ratio = 1 - offsetRatio
        val alpha = (ratio * MAX_ALPHA)
        viewBinding.tvTitle.alpha = ratio
        // Nothing happens if the bar has no background. Mutating first keeps the alpha change off
        // other instances of that drawable.
        viewBinding.titleBar.background?.mutate()?.alpha = alpha.toInt()
    }

    private fun getBackTintDrawable(): Drawable? {
        // A null return turns off back-icon tinting in changeTitleStyle.
        val drawable = ContextCompat.getDrawable(context, R.mipmap.market_icon_left_back_white)
                ?: return null
        return DrawableCompat.wrap(drawable.mutate())
    }

    fun bindData(isPursuit: Boolean) {
        // True selects the pursuit landing title and false the again title.
        viewBinding.tvTitle.setText(
            if (isPursuit) R.string.pursuit_rest_landing_title else R.string.pursuit_rest_again_title
        )
    }
}
