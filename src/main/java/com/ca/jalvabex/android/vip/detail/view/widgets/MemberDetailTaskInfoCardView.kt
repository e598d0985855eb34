/*
 * Draws a task card for the VIP detail screen. initViews styles it once, giving the root a
 * gradient stroke and fill, the status label a gradient, and the progress bar a 0 to 100 scale.
 * initData then fills it from a VipTaskDetailInfo, or hides it when given null. The status label
 * text comes from labelText, and the label is hidden when that returns null.
 */
package com.ca.jalvabex.android.vip.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.MemberDetailTaskDetailInfoCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportShadowConstraintLayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.model.vip.VipTaskDetailInfo

/**
 * VIP Detail/详情，任务信息卡片
 */
class MemberDetailTaskInfoCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportShadowConstraintLayout<MemberDetailTaskDetailInfoCardLayoutBinding, VipTaskDetailInfo>(
    context, attrs, defStyleAttr
) {

    override fun createViewBinding(): MemberDetailTaskDetailInfoCardLayoutBinding {
        return MemberDetailTaskDetailInfoCardLayoutBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        drawRootBackground()

        // Radii come in (x, y) pairs per corner in GradientDrawable order, so only the top-right
        // and bottom-left corners are rounded, by 12dp.
        viewBinding.tvLabel.background = shapeDrawable {
            cornerRadii = floatArrayOf(
                0f, 0f, dp2px(12f), dp2px(12f),
                0f, 0f, dp2px(12f), dp2px(12f)
            )
            colors = intArrayOf(
                ContextCompat.getColor(viewBinding.tvLabel.context, R.color.common_color_FFD17F),
                ContextCompat.getColor(viewBinding.tvLabel.context, R.color.common_color_FFECC1)
            )
        }

        // max = 100 makes progress a percentage.
        viewBinding.mineProgressBarVip.apply {
            max = 100
            progressDrawable = ContextCompat.getDrawable(context, R.drawable.vip_detail_grade_copper_card_progress_bar_drawable)
        }
    }

    override fun initData(viewData: VipTaskDetailInfo?) {
        if (viewData != null) {
            this.visibility = View.VISIBLE

            viewBinding.tvTitle.text = viewData.title
            viewBinding.tvRulesText.text = viewData.ruleText

            val labelText = labelText(viewData)
            if (labelText != null) {
                viewBinding.tvLabel.visibility = View.VISIBLE
                viewBinding.tvLabel.text = viewBinding.tvLabel.context.getString(labelText)
            } else {
                viewBinding.tvLabel.visibility = View.GONE
            }

            viewBinding.tvTaskProgress.text = viewData.progressDesc
            viewBinding.tvTaskProgressResultText.text = viewData.resultText

            // Shows at least 10 percent so some fill is always visible: a progress of 0 or 4 draws
            // as 10, while 45 stays 45.
            viewBinding.mineProgressBarVip.progress = viewData.progress.coerceAtLeast(10)

        } else {
            this.visibility = View.GONE
        }
    }

    @StringRes
    private fun labelText(viewData: VipTaskDetailInfo): Int? {
        // Completed is checked first, so a task flagged both completed and nearest shows the
        // completed label; neither flag yields null.
        return when {
            viewData.isCompleted -> R.string.vip_detail_task_info_status_completed
            viewData.isNearest -> R.string.vip_detail_task_info_status_nearest
            else -> null
        }
    }

    /**
     * Styles the shadow layout's own background through its update methods: 12dp corners, a 1dp
     * stroke with a 45 degree gradient, and a fill gradient at 135 degrees.
     */
    private fun drawRootBackground() {
        updateRadius(dp2px(12f))
        updateStrokeWidth(dp2px(1f))
        updateStrokeGradientColor(
            ContextCompat.getColor(context, R.color.common_color_FAF2E1),
            ContextCompat.getColor(context, R.color.common_color_EFD4AA)
        )
        updateStrokeColor(ContextCompat.getColor(context, R.color.common_color_EFD4AA))
        updateStrokeGradientAngle(45)
        updateGradientColor(
            ContextCompat.getColor(context, R.color.common_color_FFEAC1),
            ContextCompat.getColor(context, R.color.common_color_FFFAF2)
        )
        updateGradientAngle(135)
    }
}
