/*
 * Shows the price header of a goods detail page from a GoodsDetailsBean. initData shows or hides
 * the whole view, then fills the title, estimated price, struck-through price or title line,
 * monthly sales and stock text, and each step hides its own TextView when its value is blank.
 * initViews sets the gradient backgrounds of the price card and VIP badge and wires the explain
 * icon to a tips dialog that reads viewData when it is clicked. updateTopVipPrice and
 * updateBgDrawable are public and run apart from initData, so callers must invoke them on their
 * own.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.widgets

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.ca.jalvabex.customer.app.p_order.common.ktx.findHostFragmentManager

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.detail.view.dialog.FanDealsGoodsDetailTipsDialog
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.FanDealsGoodsDetailPriceViewBinding
import com.ca.jalvabex.domain.restaurant.ktx.getEstimatePrice
import com.ca.jalvabex.model.good.GoodsDetailsBean

class FanDealsGoodsDetailPriceView : KTXSupportConstraintLayout<FanDealsGoodsDetailPriceViewBinding, GoodsDetailsBean> {

    /**
     * Built once on first read and then reused. The cornerRadii pairs run top-left, top-right,
     * bottom-right, bottom-left, so only the top corners are rounded by 24dp and the bottom edge
     * stays square.
     */
    private val roundedCornerBgDrawable: GradientDrawable by lazy {
        shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFE8DE),
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFDDCC)
            )
            cornerRadii = floatArrayOf(
                dp2px(24f), dp2px(24f),
                dp2px(24f), dp2px(24f),
                0f, 0f,
                0f, 0f
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
    }

    /**
     * Same gradient as roundedCornerBgDrawable, but this builder sets no cornerRadii.
     * updateBgDrawable picks it when a goods list view is present.
     */
    private val allCornerBgDrawable: GradientDrawable by lazy {
        shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFE8DE),
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFDDCC)
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun createViewBinding(): FanDealsGoodsDetailPriceViewBinding {
        return FanDealsGoodsDetailPriceViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // Price card gradient runs left to right, with 24dp rounding on the top two corners only.
        viewBinding.clGoodPriceCard.background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FF3818),
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FF5D0D)
            )
            cornerRadii = floatArrayOf(
                dp2px(24f), dp2px(24f),
                dp2px(24f), dp2px(24f),
                0f, 0f,
                0f, 0f
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }
        viewBinding.tvVipPrice.background = shapeDrawable {
            // Radii are 18dp on top-left, top-right and bottom-right, and 3dp on bottom-left,
            // which gives the badge one nearly square corner.
            cornerRadii = floatArrayOf(
                dp2px(18f), dp2px(18f),
                dp2px(18f), dp2px(18f),
                dp2px(18f), dp2px(18f),
                dp2px(3f), dp2px(3f)
            )
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFE8BB),
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFFCF6)
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            setStroke(
                dp2px(0.4f).toInt(),
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_C07F3B)
            )
        }
        viewBinding.ivExplainIcon.onNoDoubleClickListener {
            // viewData is read at click time, so the dialog always uses the most recently bound
            // bean, not the one present when the listener was set.
            val priceTips = viewData?.priceTips
            if (priceTips.isNotNullOrEmptyOrBlank()) {
                FanDealsGoodsDetailTipsDialog.showDialog(
                    findHostFragmentManager(),
                    viewData?.priceTipsTitle,
                    priceTips!!
                )
            }
        }
    }

    /**
     * A null bean hides the whole view. Otherwise each helper sets its own child's visibility, so
     * rebinding with new data resets every field.
     */
    override fun initData(data: GoodsDetailsBean?) {
        if (data != null) {
            visibility = View.VISIBLE
            initPriceExplainInfo(data)
            initEstimatedPrice(data)
            initDashPrice(data)
            initMonthSales(data)
            initRemainNumber(data)
        } else {
            visibility = View.GONE
        }
    }

    private fun initPriceExplainInfo(goodBean: GoodsDetailsBean) {
        val priceTitle = goodBean.priceTitle
        val tvEstimatedTitle = viewBinding.tvEstimatedTitle
        // priceTitle is shared with initDashPrice. In Chinese it shows here; in any other language
        // initDashPrice shows it instead. So a non-blank title appears in exactly one of the two
        // views.
        if (priceTitle.isNotNullOrEmptyOrBlank() && InternationalLanguageManager.instance.isCachedChineseLanguage(
                tvEstimatedTitle.context
            )
        ) {
            tvEstimatedTitle.visibility = View.VISIBLE
            tvEstimatedTitle.text = priceTitle
        } else {
            tvEstimatedTitle.visibility = View.GONE
        }
    }

    private fun initEstimatedPrice(goodBean: GoodsDetailsBean) {
        // Text formatting is left to getEstimatePrice with the fixed arguments 16 and 24. This
        // method does no null checks of its own.
        viewBinding.tvEstimatedPrice.text = getEstimatePrice(
            goodBean.currency,
            goodBean.estimatedPrice,
            16,
            24
        )
    }

    private fun initDashPrice(goodBean: GoodsDetailsBean) {
        val tvDashPrice = viewBinding.tvDashPrice
        if (InternationalLanguageManager.instance.isCachedChineseLanguage(tvDashPrice.context)) {
            val dashPrice = goodBean.dashPrice
            if (dashPrice.isNotNullOrEmptyOrBlank()) {
                tvDashPrice.visibility = View.VISIBLE
                // The strike-through flag is OR-ed into the existing flags, so setting it again on
                // rebind changes nothing.
                tvDashPrice.paintFlags = tvDashPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                tvDashPrice.text = (goodBean.currency ?: "") + (goodBean.dashPrice ?: "")
            }else {
                tvDashPrice.text = ""
                // INVISIBLE rather than GONE keeps the view's space, so neighbouring views do not
                // shift when there is no dash price.
                tvDashPrice.visibility = View.INVISIBLE
            }
        } else {
            // Outside Chinese this view shows priceTitle as plain text instead of a struck-through
            // price.
            tvDashPrice.visibility =
                if (goodBean.priceTitle.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
            tvDashPrice.text = goodBean.priceTitle
        }
    }

    fun updateTopVipPrice(vipPrice: String?, vipPriceTitle: String) {
        val tvVipPrice = viewBinding.tvVipPrice
        if (vipPrice.isNotNullOrEmptyOrBlank()) {
            tvVipPrice.visibility = View.VISIBLE
            // The leading em space is replaced by the VIP icon span
            val nbsp = "\u2003$vipPriceTitle\u00A0"
            val vipContent = "$nbsp$vipPrice"
            val vipContentSpan = SpannableString(vipContent)

            // The image span covers only index 0, the em space, so the icon takes that character's
            // place.
            vipContentSpan.setSpan(
                CustomImageSpan(
                    context = tvVipPrice.context,
                    resourceId = R.mipmap.icon_fan_deals_vip,
                    dp2px(17),
                    dp2px(10),
                    marginEnd = dp2px(2)
                ),
                0,
                1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // Only the price gets 12dp bold styling. The size is in dp because the second argument
            // is true. With prefix length 5 and price "$5", the span covers indices 5 to 7.
            vipContentSpan.setSpan(
                AbsoluteSizeSpan(12, true),
                nbsp.length,
                vipContent.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            vipContentSpan.setSpan(
                StyleSpan(Typeface.BOLD),
                nbsp.length,
                vipContent.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tvVipPrice.text = vipContentSpan
        } else {
            tvVipPrice.visibility = View.GONE
        }
    }

    private fun initMonthSales(goodBean: GoodsDetailsBean) {
        val tvMonthSales = viewBinding.tvMonthSales
        val monthSale = goodBean.monthSale
        if (monthSale.isNotNullOrEmptyOrBlank()) {
            tvMonthSales.visibility = View.VISIBLE
            tvMonthSales.text = monthSale
        } else {
            tvMonthSales.visibility = View.GONE
        }
    }

    private fun initRemainNumber(goodBean: GoodsDetailsBean) {
        // A negative goodsStock forces empty text, which hides the view even when limitInfo has
        // stockText. A stock of 0 still shows stockText.
        val remainNumber = if (goodBean.goodsStock >= 0) {
            goodBean.limitInfo?.stockText
        } else {
            ""
        }
        val tvRemainNumber = viewBinding.tvRemainNumber
        if (remainNumber.isNotNullOrEmptyOrBlank()) {
            tvRemainNumber.visibility = View.VISIBLE
            tvRemainNumber.text = remainNumber
        } else {
            tvRemainNumber.visibility = View.GONE
        }
    }

    fun updateBgDrawable(isHaveGoodsListView: Boolean) {
        // Both drawables are lazy singletons for this view, so switching back and forth reuses the
        // same instances.
        background = if (isHaveGoodsListView) {
            allCornerBgDrawable
        } else {
            roundedCornerBgDrawable
        }
    }
}
