/*
 * Shows a card with the platform point amount and a reward description built from a
 * MiliInfoDtoBean, and hides the whole card when the bound data is null. initViews wires a click
 * that opens a hint dialog listing the data's description entries, and styles the left block.
 * initData fills the two text views, using getPointInfo to build the mixed-size, partly bold point
 * line.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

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
import ca.jalvabex.android.order.R
import ca.jalvabex.common.widgets.dialog.hint.HintDialog
import ca.jalvabex.common.base.view.blocks.KTXSupportShadowConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.parseAsFTHtml
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.restaurant.detail.MiliInfoDtoBean
import ca.jalvabex.android.restaurant.databinding.RestaurantDetailPlatformPointCardLayoutBinding

class RestaurantDetailPlatformPointView:
        KTXSupportShadowConstraintLayout<RestaurantDetailPlatformPointCardLayoutBinding, MiliInfoDtoBean> {


    override fun createViewBinding(): RestaurantDetailPlatformPointCardLayoutBinding {
        // Inflates the card layout through the view's own inflater, passing this view as the
        // parent.
        return RestaurantDetailPlatformPointCardLayoutBinding.inflate(context.inflater, this)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)


    override fun initViews() {
        onNoDoubleClickListener {
            // The click reads viewData at tap time, so the dialog shows the most recently bound
            // data; when nothing is bound, a tap does nothing.
            viewData?.let { data ->
                HintDialog.Builder(
                    ActivityStackManager.getInstance().stackTopActivity).apply {
                    title = context.getString(R.string.order_success_redeem_dialog_title)
                    button = context.getString(com.ca.jalvabex.customer.R.string.dialogBtn_iGotIt)
                    // Null entries in descList are dropped; if descList itself is null, items is
                    // set to null.
                    items = data.descList?.filterNotNull()?.map {
                        HintDialog.Builder.Item(it.title, it.desc)
                    }
                    show()
                }
            }
        }
        // Gives the left point block a filled background with a 17dp corner radius, converted to
        // pixels by dp2px.
        viewBinding.llLeftPointLayout.background = shapeDrawable {
            color = ContextCompat.getColor(context, com.ca.jalvabex.customer.R.color.common_color_FFECCB)
            cornerRadius = dp2px(17F)
        }
    }

    override fun initData(data: MiliInfoDtoBean?) {
        data?.let {
            viewBinding.tvPointNumInfo.text = getPointInfo(
                it.points ?: "0"
            )
            viewBinding.tvPointDesc.text = it.rewardDesc.getFTHtmlFormatValue()
            // The card is shown only when data is present; null data sets GONE, so the card also
            // takes no layout space.
            visibility = View.VISIBLE
        } ?: run { visibility = View.GONE }
    }

    /**
     * For a point value of "120", this appends the platform point name in bold at 12dp, an 11dp
     * separator, and the formatted earned text at 11dp; AbsoluteSizeSpan takes pixels here, hence
     * dp2px.
     */
    private fun getPointInfo(point: String): SpannedString {
        return buildSpannedString {
            //平台积分名称 加粗
            inSpans(
                AbsoluteSizeSpan(dp2px(12)),
                StyleSpan(Typeface.BOLD)) {
                append(context.getString(com.ca.jalvabex.customer.R.string.common_char_platform_point_name))
            }
            inSpans(AbsoluteSizeSpan(dp2px(11))) {
                append("丨")
            }
            // The point value is inserted as a format argument first and the result is then parsed
            // as HTML, so any markup in the string resource is applied to it.
            val string = context.getString(com.ca.jalvabex.customer.R.string.restaurant_detail_earned, point)
            inSpans(AbsoluteSizeSpan(dp2px(11))) {
                append(string.parseAsFTHtml())
            }
        }
    }
}
