/*
 * Shows a store notice line and an optional pricing-and-fees chip in a horizontal row, and hides
 * the row when neither has content. initData decides whether the row is visible, then sets the
 * chip and the notice separately, since either may be shown alone. The notice starts scrolling as
 * a marquee three seconds after it is set. Tapping the chip opens a hint dialog built from the
 * current data's prompt.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.databinding.RestaurantDetailChNoticsCardLayoutBinding
import ca.jalvabex.common.R
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.asActivity
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.widgets.dialog.hint.HintDialog
import com.ca.jalvabex.model.common.PromptTipEntity

/**
 * 店铺公告信息
 */
class RestaurantDetailChNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportLinearLayoutCompat<RestaurantDetailChNoticsCardLayoutBinding, RestaurantDetailChNoticeViewData>(
        context,
        attrs,
        defStyleAttr
    ) {

    override fun createViewBinding(): RestaurantDetailChNoticsCardLayoutBinding =
        RestaurantDetailChNoticsCardLayoutBinding.inflate(context.inflater, this)


    override fun initViews() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        viewBinding.llPriceAndFees.run {
            // The chip gets a light grey rounded rectangle with 4dp corners behind it.
            background = shapeDrawable {
                shape = GradientDrawable.RECTANGLE
                color = ContextCompat.getColor(context, R.color.common_color_F5F5F5)
                cornerRadius = dp2px(4f)
            }
            onNoDoubleClickListener {
                // The tap uses the data bound at that moment; with no data or no prompt it does
                // nothing.
                viewData?.let {
                    it.pricingAndFeesPrompt?.let { displayPricingAndFeesPromptDialog(it) }
                }
            }
        }
    }

    override fun initData(data: RestaurantDetailChNoticeViewData?) {
        // Because && binds tighter than ||, the row shows when the notice is not blank, or when
        // the fee flag is on, the title is not blank and the prompt is present. For example, a
        // blank notice with flag true, a title set and a null prompt gives null, so the row is
        // GONE.
        val isVisibility = data?.takeIf {
            it.notice.isNotNullOrEmptyOrBlank() || it.isDisplayPricingAndFees && it.pricingAndFeesTitle.isNotNullOrEmptyOrBlank() && it.pricingAndFeesPrompt != null
        }
        if (isVisibility != null) {
            visibility = View.VISIBLE
            displayPricingAndFeesLayout(isVisibility)
            displayNoticeView(isVisibility.notice)
        } else {
            visibility = View.GONE
        }
    }

    /**
     * 显示定价与费用信息
     */
    private fun displayPricingAndFeesLayout(data: RestaurantDetailChNoticeViewData) {
        // The fee condition is checked again because the row may be visible for the notice alone;
        // in that case only the chip is hidden.
        if (data.isDisplayPricingAndFees
            && data.pricingAndFeesTitle.isNotNullOrEmptyOrBlank()
            && data.pricingAndFeesPrompt != null
        ) {
            viewBinding.llPriceAndFees.visibility = View.VISIBLE
            viewBinding.tvTitle.text = data.pricingAndFeesTitle
        } else {
            viewBinding.llPriceAndFees.visibility = View.GONE
        }
    }

    /**
     * 显示公告信息
     */
    private fun displayNoticeView(notice: String?) {
        viewBinding.tvNotice.text = notice
        viewBinding.tvNotice.visibility =
            if (notice.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
        // 3秒后开启跑马灯,需要判断生效还是失效
        viewBinding.tvNotice.postDelayed({
            // The update is skipped if the text view was detached during the delay. Selection is
            // set on this layout, which passes it to its children, so a blank notice turns the
            // marquee off.
            if (viewBinding.tvNotice.isAttachedToWindow) {
                isSelected = notice.isNotNullOrEmptyOrBlank()
            }
        }, 3000L)
    }

    private fun displayPricingAndFeesPromptDialog(prompt: PromptTipEntity) {
        // If no activity can be resolved from the context, no dialog is shown.
        context.asActivity()?.let { activity ->
            val dialogBuilder = HintDialog.Builder(activity).apply {
                setTitle(prompt.title)
                setButton(prompt.button)
                // Each prompt content entry becomes one title and content item; a null content
                // list is passed on as null.
                setItems(prompt.content?.map { item ->
                    HintDialog.Builder.Item(item.title, item.content)
                })
            }
            dialogBuilder.show()

        }
    }

}
