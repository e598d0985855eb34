/*
 * Shows up to two VIP benefit cards side by side, with a plus icon between them when both exist.
 * initData trims the list and hides the whole view when nothing is left. It then fills the left
 * card from the first item, and fills or hides the right card and the plus icon from the second.
 * Each filled card shows its subtitle only if its title fits on one line, and this check is
 * deferred until the title has been laid out.
 */
package com.ca.jalvabex.android.vip.restaurant.view.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable.RECTANGLE
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipRestaurantDialogBenefitListCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.vip.VipCardInfoData

/**
 * The three constructors cover code use and XML inflation, with or without a default style
 * attribute.
 */
class VipBenefitsListCardView : KTXSupportConstraintLayout<VipRestaurantDialogBenefitListCardLayoutBinding, List<VipCardInfoData>> {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun createViewBinding(): VipRestaurantDialogBenefitListCardLayoutBinding {
        return VipRestaurantDialogBenefitListCardLayoutBinding.inflate(getInflater(context), this)
    }

    override fun initViews() {
        // One drawable object is built and assigned to both card backgrounds, so both cards get
        // the same 8dp rounded fill.
        val shapeDrawable = shapeDrawable {
            shape = RECTANGLE
            cornerRadius = dp2px(8f)
            color = ContextCompat.getColor(context, R.color.common_color_FEE19D)
        }
        viewBinding.llBenefitLeft.background = shapeDrawable
        viewBinding.llBenefitRight.background = shapeDrawable
    }

    override fun initData(data: List<VipCardInfoData>?) {
        // take(2) caps the list at two entries: with three items, the third is ignored. A null
        // list stays null, and an empty list stays empty.
        val limitList = data?.take(2)
        // Both null and empty hide the view. Past this point, limitList is known non-null with at
        // least one element, so index 0 cannot fail.
        if (limitList.isNullOrEmpty()) {
            isVisible = false
            return
        }

        isVisible = true
        val leftBenefitInfoData = limitList[0]
        // With a single item, getOrNull(1) yields null, which hides the right card and the plus
        // icon below.
        val rightBenefitInfoData = limitList.getOrNull(1)

        initLeftBenefitItemCard(leftBenefitInfoData)
        initRightBenefitItemCard(rightBenefitInfoData)
        initCenterPlusImage(rightBenefitInfoData)
    }

    private fun initLeftBenefitItemCard(data: VipCardInfoData) {
        viewBinding.tvLeftBenefitTitle.text = data.cardTitleContent
        viewBinding.tvLeftBenefitSubTitle.text = data.cardSubTitleContent
        viewBinding.ivVipRightsTimesLeft.run {
            // The watermark image is shown only when its URL is non-blank, but load is called
            // either way.
            isVisible = data.cardWatermarkUrl.isNotNullOrEmptyOrBlank()
            load(data.cardWatermarkUrl)
        }

        // lineCount is only reliable after the TextView has been laid out with the new text.
        // Posting defers the check until then; reading it immediately could give a stale count.
        viewBinding.tvLeftBenefitTitle.post {
            //标题超过一行时隐藏副标题
            val lineCount = viewBinding.tvLeftBenefitTitle.lineCount
            // Example: a title that wraps to two lines hides the subtitle even if the subtitle has
            // text, and a one-line title with a blank subtitle also hides it.
            viewBinding.tvLeftBenefitSubTitle.isVisible =
                lineCount <= 1 && !data.cardSubTitleContent.isNullOrEmptyOrBlank()
        }
    }

    /**
     * The right card is filled the same way as the left, but it accepts null, which means there is
     * no second benefit.
     */
    private fun initRightBenefitItemCard(data: VipCardInfoData?) {
        if (data != null) {
            viewBinding.llBenefitRight.isVisible = true
            viewBinding.ivVipRightsTimesRight.run {
                isVisible = data.cardWatermarkUrl.isNotNullOrEmptyOrBlank()
                load(data.cardWatermarkUrl)
            }

            viewBinding.tvRightBenefitTitle.text = data.cardTitleContent
            viewBinding.tvRightBenefitSubTitle.text = data.cardSubTitleContent
            viewBinding.tvRightBenefitTitle.post {
                //标题超过一行时隐藏副标题
                val lineCount = viewBinding.tvRightBenefitTitle.lineCount
                viewBinding.tvRightBenefitSubTitle.isVisible =
                    lineCount <= 1 && !data.cardSubTitleContent.isNullOrEmptyOrBlank()
            }
        } else {
            // The watermark is hidden explicitly along with the card, so a view reused after a
            // two-item list shows neither.
            viewBinding.ivVipRightsTimesRight.isVisible = false
            viewBinding.llBenefitRight.isVisible = false
        }
    }

    private fun initCenterPlusImage(data: VipCardInfoData?) {
        // The plus icon sits between the two cards, so it is shown exactly when the right card is.
        viewBinding.ivPlus.isVisible = data != null
    }
}
