/*
 * Shows a mini shop cart discount banner with a discount text, an optional icon, and at most one
 * of two actions: an add-on button ending in an arrow, or a VIP tag view. initViews sets up
 * styling and click handling once, and initData then sets the visibility of the banner and each
 * child from the bean. The add-on button takes priority over the VIP view, both in the data check
 * and when the whole banner is clicked. Taps reach a single optional listener, so taps made before
 * one is set do nothing.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.image.defaultGoodsImageRequestOptions

import com.ca.jalvabex.customer.databinding.RestaurantDetailMiniShopCartNormalDiscountLayoutBinding
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ConsolidationGoodsPageSource
import com.ca.jalvabex.model.restaurant.detail.MiniShopCartPriceFavorableBean

class MiniShopCartNormalDiscountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantDetailMiniShopCartNormalDiscountLayoutBinding, MiniShopCartPriceFavorableBean>(
    context, attrs, defStyleAttr
) {
    interface OnDiscountBtnClickListener {
        fun onDiscountBtnClick(source: String)
        fun onVipBtnClick()
    }

    /**
     * Holds only one listener; each call to the setter replaces the previous one.
     */
    private var listener: OnDiscountBtnClickListener? = null
    fun setOnDiscountBtnClickListener(listener: OnDiscountBtnClickListener) {
        this.listener = listener
    }

    override fun createViewBinding(): RestaurantDetailMiniShopCartNormalDiscountLayoutBinding {
        return RestaurantDetailMiniShopCartNormalDiscountLayoutBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
      // A tap anywhere on the banner is passed on to the visible action, with the add-on button
      // checked first; if neither is visible the tap does nothing.
      onNoDoubleClickListener {
          when {
              viewBinding.tvDiscountTopUpView.isVisible -> {
                  viewBinding.tvDiscountTopUpView.performClick()
              }

              viewBinding.discountVipView.isVisible -> {
                  viewBinding.discountVipView.performClick()
              }
          }
      }

        viewBinding.tvDiscountTopUpView.apply {
            background = shapeDrawable {
                // Gives the add-on button a 0.7dp orange outline with 8dp rounded corners.
                setStroke(0.7f.dp2px().toInt(), ContextCompat.getColor(context, R.color.common_color_FF7F0F))
                cornerRadius = 8f.dp2px()
                shape = GradientDrawable.RECTANGLE
            }

            onNoDoubleClickListener {
                // Reports the shopping cart title as the source of the tap.
                listener?.onDiscountBtnClick(ConsolidationGoodsPageSource.SHOPPING_CART_TITLE.type)
            }
        }

        viewBinding.discountVipView.onNoDoubleClickListener {
            listener?.onVipBtnClick()
        }
    }

    override fun initData(data: MiniShopCartPriceFavorableBean?) {
        // The banner is shown only when the HTML text or the tag is non-blank; null data or both
        // blank falls to the branch below and hides the whole view.
        data?.takeIf {
            it.topDiscountHtml.isNotNullOrEmptyOrBlank() || it.topDiscountTag.isNotNullOrEmptyOrBlank()
        }?.let {
            this.visibility = View.VISIBLE

            // 优惠文案
            viewBinding.discountInfoView.apply {
                // The formatted HTML can be empty even though the raw value passed the check
                // above; in that case only the text is hidden.
                val topDiscountHtml = it.topDiscountHtml.getFTHtmlFormatValue()
                if (topDiscountHtml.isNotEmpty()) {
                    this.visibility = View.VISIBLE
                    setText(topDiscountHtml)
                } else {
                    this.visibility = View.GONE
                }
            }

            // 优惠图标
            viewBinding.discountInfoIcon.apply {
                // The icon needs both an icon value and HTML text, but the thumbnail is loaded
                // whether or not it ends up visible.
                visibility = when (it.topDiscountIcon.isNotNullOrEmptyOrBlank() && it.topDiscountHtml.isNotNullOrEmptyOrBlank()) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }

                loadThumbnail(
                    source = data.topDiscountIcon,
                    requestOptions = defaultGoodsImageRequestOptions
                )
            }

            // 有按钮文案时显示加购按钮，否则有标签时显示会员标识，都没有则隐藏
            when {
                // Button text wins over the tag: with both present, the add-on button shows and
                // the VIP view is hidden.
                data.topDiscountButton?.info.isNotNullOrEmptyOrBlank() -> {
                    displayAddOnButton(getButtonInfo(data.topDiscountButton?.info ?: ""))
                }

                data.topDiscountTag.isNotNullOrEmptyOrBlank() -> {
                    // This branch does not set the VIP view's visibility itself; that is left to
                    // updateViewWithData.
                    displayVipButton(data.topDiscountTag ?: "")
                }

                else -> hiddenAllButtons()
            }

            // Runs after the child visibilities are set. With a tag but no visible text, for
            // example a blank HTML string, the banner has no background; otherwise it gets the
            // gradient.
            background = if (viewBinding.discountVipView.isVisible && viewBinding.discountInfoView.isVisible.not()) {
                null
            } else {
                createBackgroundDrawable()
            }
        } ?: let {
            this.visibility = View.GONE
        }
    }

    /**
     * Builds a new left-to-right gradient rectangle on every call.
     */
    private fun createBackgroundDrawable() = shapeDrawable {
        gradientType = GradientDrawable.LINEAR_GRADIENT
        colors = intArrayOf(
            ContextCompat.getColor(context, R.color.common_color_FFEAF0),
            ContextCompat.getColor(context, R.color.common_color_FDF4EA)
        )
        orientation = GradientDrawable.Orientation.LEFT_RIGHT
        shape = GradientDrawable.RECTANGLE
    }

    /**
     * This helper and the two below keep the add-on button and the VIP view from both being
     * visible at once.
     */
    private fun displayAddOnButton(data: SpannableString) {
        viewBinding.tvDiscountTopUpView.apply {
            text = data
            this.visibility = View.VISIBLE
        }

        viewBinding.discountVipView.apply {
            this.visibility = View.GONE
        }
    }

    private fun displayVipButton(data: String) {
        viewBinding.discountVipView.apply {
            updateViewWithData(data)
        }

        viewBinding.tvDiscountTopUpView.apply {
            this.visibility = View.GONE
        }
    }

    private fun hiddenAllButtons() {
        viewBinding.tvDiscountTopUpView.apply {
            this.visibility = View.GONE
        }

        viewBinding.discountVipView.apply {
            this.visibility = View.GONE
        }
    }

    /**
     * 在按钮文案末尾添加箭头图标
     */
    private fun getButtonInfo(info: String): SpannableString {
        // Adds an em space as the last character so the arrow image span has a character to
        // replace. For the text "Add 5", the length becomes 6 and the span covers index 5 to 6.
        val spannableString = SpannableString("$info\u2003")
        val customImageSpan =
            CustomImageSpan(
                context,
                R.drawable.common_icon_arrow_right_brown,
                8.dp2px(),
                8.dp2px()
            )
        // The span covers exactly the added last character, so the arrow sits after the button
        // text.
        spannableString.setSpan(
            customImageSpan,
            spannableString.length - 1,
            spannableString.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }
}
