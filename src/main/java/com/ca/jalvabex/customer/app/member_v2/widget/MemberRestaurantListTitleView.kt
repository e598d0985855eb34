/*
 * Title bar for the member restaurant list that sits under the status bar and fades its background
 * in and out. initViews stretches the background to cover the status bar plus a 45dp bar and sends
 * back taps to the listener. initData switches visibility, and changeBackgroundTransparency hides
 * the title text when the background is fully transparent.
 */
package com.ca.jalvabex.customer.app.member_v2.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.base.view.blocks.KTXSupportRelativeLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.databinding.MemberRestaurantListTitleViewLayoutBinding

class MemberRestaurantListTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportRelativeLayout<MemberRestaurantListTitleViewLayoutBinding, Boolean>(
    context, attrs, defStyleAttr
) {

    private var listener: MemberRestaurantListTitleViewClickListener? = null

    fun setListener(listener: MemberRestaurantListTitleViewClickListener?) {
        this.listener = listener
    }

    override fun createViewBinding(): MemberRestaurantListTitleViewLayoutBinding {
        return MemberRestaurantListTitleViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        viewBinding.run {
            titleBgView.run {
                val params = (layoutParams as RelativeLayout.LayoutParams).apply {
                    val screenTool = NotchTools.getFullScreenTools()
                    // The context must be an Activity or the cast throws. For example, a 72px
                    // status bar plus 45dp at density 3 (135px) gives a height of 207px.
                    height = screenTool.getStatusHeight((this@MemberRestaurantListTitleView.context as Activity).getWindow()) + 45.dp2px()
                }
                layoutParams = params
            }
            ivBack.onNoDoubleClickListener {
                listener?.back()
            }
        }
    }

    override fun initData(data: Boolean?) {
        // Only true shows the bar, and both false and null hide it.
        visibility = if (data == true) View.VISIBLE else View.GONE
    }

    fun changeBackgroundTransparency(alpha: Float) {
        viewBinding.run {
            titleBgView.alpha = alpha
            // Exactly 0f hides the title, and any other alpha, even 0.01, shows it.
            tvTitle.visibility = if (alpha == 0f) View.GONE else View.VISIBLE
        }
    }

    fun setBgColor(color: Int) {
        viewBinding.run {
            titleBgView.setBackgroundColor(color)
        }
    }
}
