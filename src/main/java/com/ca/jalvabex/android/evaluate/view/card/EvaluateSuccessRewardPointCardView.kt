/*
 * Shows the reward points earned after an evaluation on a rounded white card, with a platform row
 * and a restaurant row. initData hides the whole card when both point strings are null or blank.
 * Otherwise each row initializer shows or hides its own row and fills it with a label whose points
 * value is coloured. The gravity step reads the rows' visibility, so it has to run after both row
 * initializers. When both rows are visible, the two rows are aligned toward each other. A single
 * row is centred instead.
 */
package com.ca.jalvabex.android.evaluate.view.card

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.ActivityEvaluateSuccessRewardPointsCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.shapeDrawable

/**
 * 评价成功后展示的积分卡片
 */
class EvaluateSuccessRewardPointCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportLinearLayoutCompat<
        ActivityEvaluateSuccessRewardPointsCardLayoutBinding,
        EvaluateSuccessRewardPointCardData>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): ActivityEvaluateSuccessRewardPointsCardLayoutBinding =
        ActivityEvaluateSuccessRewardPointsCardLayoutBinding.inflate(context.inflater, this)

    override fun initViews() {
        // The card background is white with a 6 dp corner radius.
        background = shapeDrawable {
            cornerRadius = 6f.dp2px()
            setColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
        }
        // SHOW_DIVIDER_MIDDLE draws the 1×10 dp grey divider only between the visible rows, so no
        // divider appears when one row is gone.
        viewBinding.llPoints.apply {
            showDividers = SHOW_DIVIDER_MIDDLE
            dividerDrawable = shapeDrawable {
                setColor(ContextCompat.getColor(context, R.color.common_color_E0E5E5))
                setSize(1.dp2px(), 10.dp2px())
            }
        }
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    override fun initData(data: EvaluateSuccessRewardPointCardData?) {
        // The card stays visible if at least one of the two point strings has content. With no
        // data at all, both checks fail and the card is hidden.
        if (data?.platformPoints.isNotNullOrEmptyOrBlank()
            || data?.restaurantPoint.isNotNullOrEmptyOrBlank()
        ) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
            return
        }
        // The data is still nullable here because the condition above gives no smart cast, so the
        // row methods take nullable strings and check them again.
        initPlatformPoints(data?.platformPoints)
        initRestaurantPoints(data?.restaurantPoint)
        initPointsViewGravity()
    }

    private fun initPointsViewGravity() {
        // 展示有两项情况
        if (viewBinding.llPlatformPoint.visibility == View.VISIBLE
            && viewBinding.llRestaurantPoint.visibility == View.VISIBLE
        ) {
            // When both rows are visible, the platform content is aligned to the end and the
            // restaurant content to the start.
            viewBinding.llPlatformPoint.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            viewBinding.llRestaurantPoint.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            return
        }
        // 展示一项
        if (viewBinding.llPlatformPoint.visibility == View.VISIBLE) {
            // When only one row is visible, that row's content is centred.
            viewBinding.llPlatformPoint.gravity = Gravity.CENTER
        } else if (viewBinding.llRestaurantPoint.visibility == View.VISIBLE) {
            viewBinding.llRestaurantPoint.gravity = Gravity.CENTER
        }
    }

    /**
     * 平台积分
     */
    private fun initPlatformPoints(points: String?) {
        // An empty string counts as blank, so both null and "" hide this row. The check also means
        // points is non-null at the later !!.
        if (points?.takeIf { it.isBlank().not() } != null) {
            viewBinding.llPlatformPoint.visibility = View.VISIBLE
        } else {
            viewBinding.llPlatformPoint.visibility = View.GONE
            return
        }
        // The colour span covers characters 0 up to points.length of the formatted label. For
        // points "20", that is the first two characters. The builder is wrapped in a SpannedString
        // so the text is set as an immutable copy.
        viewBinding.tvPlatformPoint.text = SpannedString(SpannableStringBuilder().apply {
            append(context.getString(R.string.order_success_reward_point_label, points))
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_color_FE3810)),
                0,
                points!!.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        })
    }

    /**
     * 商家积分
     */
    private fun initRestaurantPoints(points: String?) {
        // Same rule as the platform row, applied to the restaurant row with its own label
        // resource.
        if (points?.takeIf { it.isBlank().not() } != null) {
            viewBinding.llRestaurantPoint.visibility = View.VISIBLE
        } else {
            viewBinding.llRestaurantPoint.visibility = View.GONE
            return
        }
        // Colours characters 0 up to points.length of the restaurant label in the same way, for
        // example the first three characters for "150".
        viewBinding.tvRestaurantPoint.text = SpannedString(SpannableStringBuilder().apply {
            append(context.getString(R.string.order_success_reward_restaurant_point_label, points))
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_color_FE3810)),
                0,
                points!!.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        })
    }

}
