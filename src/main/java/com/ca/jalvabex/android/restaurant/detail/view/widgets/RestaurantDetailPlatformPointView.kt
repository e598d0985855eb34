/*
 * Shows a rounded card with the user's platform point count and a reward description, and hides it
 * when bound with null data. Tapping the card opens a hint dialog on the top activity that lists
 * the title and description of each non-null entry in the bound data's description list.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.graphics.Typeface
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.manager.ActivityStackManager
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantDetailPlatformPointCardLayoutBinding
import ca.jalvabex.common.widgets.dialog.hint.HintDialog
import ca.jalvabex.common.base.view.blocks.KTXSupportShadowConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.parseAsFTHtml
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.restaurant.detail.MiliInfoDtoBean

/**
 * 餐厅详情页平台积分
 */
class RestaurantDetailPlatformPointView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    KTXSupportShadowConstraintLayout<RestaurantDetailPlatformPointCardLayoutBinding, MiliInfoDtoBean>(
        context, attrs, defStyleAttr
    ) {

    override fun createViewBinding(): RestaurantDetailPlatformPointCardLayoutBinding {
        return RestaurantDetailPlatformPointCardLayoutBinding.inflate(getInflater(context), this)
    }

    override fun initViews() {
        // The click is ignored while viewData is null, so no dialog opens before data arrives.
        onNoDoubleClickListener {
            viewData?.let {
                val builder =
                    HintDialog.Builder(ActivityStackManager.getInstance().stackTopActivity)
                builder.setTitle(context.getString(R.string.common_order_success_redeem_dialog_title))
                builder.setButton(context.getString(R.string.restaurant_dialogBtn_iGotIt))
                // A null descList passes null to setItems rather than an empty list.
                builder.setItems(it.descList?.filterNotNull()
                    ?.map { it1 -> HintDialog.Builder.Item(it1.title, it1.desc) })
                builder.show()
            }
        }

        // The left point area gets a filled background with 17dp corners.
        viewBinding.llLeftPointLayout.background = shapeDrawable {
            color = ContextCompat.getColor(context, R.color.common_color_FFECCB)
            cornerRadius = dp2px(17f)
        }
    }

    override fun initData(data: MiliInfoDtoBean?) {
        data?.apply {
            // A null points value is shown as "0".
            viewBinding.tvPointNumInfo.text = getPointInfo(points ?: "0")
            viewBinding.tvPointDesc.text = getFTHtmlFormatValue(rewardDesc)
            // Visibility is restored here because an earlier null bind sets the card to GONE.
            visibility = View.VISIBLE
        } ?: kotlin.run { visibility = View.GONE }
    }

    /**
     * 获取积分描述信息
     * @param point String 积分
     */
    private fun getPointInfo(point: String): SpannedString {
        // The text is built from three spans in order: the platform point name in bold at 12dp, a
        // separator character at 11dp, and the earned-points string at 11dp, formatted with the
        // point value and parsed as HTML. dp2px converts the sizes to pixels, which is what
        // AbsoluteSizeSpan's single-argument form expects.
        return buildSpannedString {
            inSpans(AbsoluteSizeSpan(dp2px(12)), StyleSpan(Typeface.BOLD)) {
                append(context.getString(R.string.common_char_platform_point_name))
            }
            inSpans(AbsoluteSizeSpan(dp2px(11))) {
                // 点
                append("\u4E28")
            }
            inSpans(AbsoluteSizeSpan(dp2px(11))) {
                // 点数描述
                parseAsFTHtml(context.getString(R.string.restaurant_detail_earned, point)).let {
                    append(it)
                }
            }
        }
    }
}
