/*
 * Title bar for a landing page whose background, title text and back arrow fade as a 0 to 1 value
 * changes. initView sizes the status-bar spacer to the system status bar and caches a tintable
 * back icon. updateView sets the title and the back-click action. changeTitleStyle is called as
 * the value changes. It retints the cached icon and scales the title and bar alpha by 1 - alpha,
 * so the icon step does nothing until initView has set the icon.
 */
package com.ca.jalvabex.customer.app.market.home.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import ca.jalvabex.android.utils.toolbar.StatusBarUtils
import ca.jalvabex.common.base.view.KTXCustomView
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.MarketRestLandingTopLayoutBinding
import com.jalvabex.utils.ColorUtils

class MarketRestLandingTopLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXCustomView<MarketRestLandingTopLayoutBinding>(context, attrs, defStyleAttr) {

    /**
     * MAX_ALPHA turns the 0 to 1 fraction into the 0 to 255 range of a drawable alpha.
     */
    companion object {
        // 默认初始背后的背景色alpha值
        const val MAX_ALPHA = 255

        // 返回按钮初始颜色
        const val BACK_START_COLOR = "#FFFFFFFF"

        // 返回按钮最终颜色
        const val BACK_END_COLOR = "#FF000000"

        // 标题栏高度
        const val TITLE_BAR_HEIGHT = 64f
    }

    /**
     * Stays null until initView runs, or if the icon resource fails to load; changeTitleStyle then
     * skips tinting.
     */
    private var mBackDrawable: Drawable? = null

    override fun initView() {
        viewBinding.apply {
            // The params are assigned back so the view picks up the new height.
            statusView.layoutParams.apply {
                height = StatusBarUtils.getStatusBarHeight(context)
                statusView.layoutParams = this
            }
        }

        mBackDrawable = backTintDrawable
    }

    fun updateView(title: String?, backIvClicked: () -> Unit) {
        viewBinding.tvTitle.text = title

        viewBinding.ivBack.onNoDoubleClickListener {
            backIvClicked()
        }
    }

    /**
     * 根据 alpha，动态修改标题栏的 alpha 和返回按钮的颜色梯度
     *
     * @param alpha 0f~1f
     */
    fun changeTitleStyle(alpha: Float) {
        // The blend fraction passed is 1 - alpha, so alpha 1 passes 0 (the start colour) and alpha
        // 0 passes 1 (the end colour).
        mBackDrawable?.let { backDrawable ->
            DrawableCompat.setTint(
                backDrawable,
                Color.parseColor(
                    ColorUtils.caculateColor(
                        BACK_START_COLOR,
                        BACK_END_COLOR,
                        1 - alpha
                    )
                )
            )
            viewBinding.ivBack.setImageDrawable(backDrawable)
        }

        //文字透明度变化
        val currentAlpha = (1 - alpha) * MAX_ALPHA
        // Title and background both use 1 - alpha: alpha 0.25 gives title alpha 0.75 and
        // background alpha 191 (0.75 × 255, truncated). The background is mutated before its alpha
        // is set.
        viewBinding.tvTitle.alpha = (1 - alpha)

        //修改标题栏的背景透明度
        viewBinding.titleBar.background?.mutate()?.alpha = currentAlpha.toInt()
    }

    private val backTintDrawable: Drawable?
        get() {
            // mutate() comes before wrap() so tinting changes only this copy and not the drawable
            // shared from resources.
            ContextCompat.getDrawable(context, R.mipmap.market_icon_left_back_white)?.let { drawable ->
                return DrawableCompat.wrap(drawable.mutate())
            }

            return null
        }

    override fun createViewBinding(): MarketRestLandingTopLayoutBinding {
        return MarketRestLandingTopLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

}
