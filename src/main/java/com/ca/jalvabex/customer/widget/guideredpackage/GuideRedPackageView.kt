/*
 * Shows one red-package card: a 54dp-wide block with a 13dp top margin that shows a formatted
 * amount, a unit, a description and a separate countdown text. initData fills the bound views from
 * a GuideRedPackageViewModel or hides the whole card. updateDownTimerView and inVisibleTimerView
 * change only the countdown view, so the timer can be refreshed without rebinding the rest.
 */
package com.ca.jalvabex.customer.widget.guideredpackage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.customer.databinding.GuideRedPackageLayoutBinding

/**
 * Description: 向导领红包的样式
 */
class GuideRedPackageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportConstraintLayout<GuideRedPackageLayoutBinding, GuideRedPackageViewModel>(
        context,
        attrs,
        defStyleAttr
    ) {


    override fun createViewBinding(): GuideRedPackageLayoutBinding =
        GuideRedPackageLayoutBinding.inflate(LayoutInflater.from(context), this)

    override fun initViews() {
        // The cast below works because ConstraintLayout.LayoutParams extends MarginLayoutParams,
        // and assigning layoutParams again makes the margin change take effect.
        layoutParams = ConstraintLayout.LayoutParams(dp2px(54), ViewGroup.LayoutParams.WRAP_CONTENT)
        with(layoutParams as ViewGroup.MarginLayoutParams) {
            topMargin = dp2px(13)
            layoutParams = this
        }
    }

    /**
     * Null data sets the card to GONE, so it takes no space in the parent.
     */
    override fun initData(data: GuideRedPackageViewModel?) {
        if (data != null) {
            visibility = View.VISIBLE
            viewBinding.run {
                tvAmount.text = data.amount.formatRedPackageAmount()
                tvUnit.text = data.unit
                tvDesc.text = data.desc
            }
        } else {
            visibility = View.GONE
        }
    }

    /**
     * If the check fails, the countdown becomes INVISIBLE, which keeps its slot so nearby views do
     * not shift.
     */
    fun updateDownTimerView(timeString: String?) {
        viewBinding.tvCountDown.run {
            if (isNotNullOrEmptyOrBlank(timeString)) {
                visibility = View.VISIBLE
                text = timeString
            } else {
                visibility = View.INVISIBLE
            }
        }
    }

    fun inVisibleTimerView() {
        viewBinding.run {
            tvCountDown.visibility = View.INVISIBLE
        }
    }

}
