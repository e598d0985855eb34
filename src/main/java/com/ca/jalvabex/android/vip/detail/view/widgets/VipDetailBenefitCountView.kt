/*
 * Shows a benefit count in a text view whose animation works out the number between the start and
 * end texts. initViews registers how the animation finds each step: it reads the first digit run
 * from both texts and interpolates linearly. initData always makes the view visible and passes the
 * new count as text.
 */
package com.ca.jalvabex.android.vip.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import ca.jalvabex.android.login.databinding.VipDetailBenefitCountViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import java.util.regex.Pattern

class VipDetailBenefitCountView : KTXSupportConstraintLayout<VipDetailBenefitCountViewLayoutBinding, Int> {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet? = null) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun createViewBinding() = VipDetailBenefitCountViewLayoutBinding.inflate(context.getInflater(), this)

    override fun initViews() {
        viewBinding.tvBenefitCountDesc.setTypeEvaluatorProcess { fractionScale: Float, startValue: String, endValue: String ->
            val startValueInt = matchCountText(startValue)
            val endValueInt = matchCountText(endValue)
            // Example: a start of "10", an end of "30" and a fraction of 0.5 give 10 + 20 × 0.5 =
            // 20. toInt truncates, so a fraction of 0.33 gives 16.6, shown as 16.
            val targetValue = (startValueInt + (endValueInt - startValueInt) * fractionScale).toInt()
            return@setTypeEvaluatorProcess targetValue.toString()
        }
    }

    private fun matchCountText(text: String): Int {
        // Only the first run of digits counts, so "12 of 40" yields 12.
        val mMatcher= Pattern.compile("\\d+").matcher(text)
        return if (mMatcher.find()) {
            mMatcher.group().toInt()
        } else 0
    }


    /**
     * A null count is shown as "0", and unlike the other cards this view does not hide itself on
     * null.
     */
    override fun initData(data: Int?) {
        isVisible = true
        viewBinding.tvBenefitCountDesc.setAnimationText((data?:0).toString())
    }
}
