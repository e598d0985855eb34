/*
 * Renders a goods detail card for items that carry an estimated (post-discount) price. initViews
 * gives the card a rounded solid background and the price strip a rounded two-colour gradient, and
 * initData fans one GoodsDetailsBean out to a helper per section: price, estimated price, colour
 * tags, name, add layout, normal tags and parameters. The price, estimated-price, name and tag
 * helpers are public, so a parent can refresh those sections without a full rebind, as
 * GoodDetailInfoView.updateGoodInfo does. The estimated-price strip hides itself when there is no
 * estimate, and its label and amount swap order depending on whether the cached language is
 * Chinese.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.common.extension.getColourTagsList
import com.ca.jalvabex.customer.app.p_goods.common.extension.getGoodParameterList
import com.ca.jalvabex.customer.app.p_goods.common.extension.getNormalTagsList
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsDetailAddLayout
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.GoodDetailInfoPostDiscountPriceViewLayoutBinding
import com.ca.jalvabex.domain.restaurant.ktx.getEstimatePrice
import com.ca.jalvabex.model.good.GoodParameterModel
import com.ca.jalvabex.model.good.GoodsDetailsBean

class GoodDetailInfoPostDiscountPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    KTXSupportConstraintLayout<GoodDetailInfoPostDiscountPriceViewLayoutBinding, GoodsDetailsBean>(
        context,
        attrs
    ) {

    override fun createViewBinding(): GoodDetailInfoPostDiscountPriceViewLayoutBinding =
        GoodDetailInfoPostDiscountPriceViewLayoutBinding.inflate(LayoutInflater.from(context), this)

    override fun initViews() {
        // The outer card gets 12dp rounded corners filled with a single solid colour.
        viewBinding.clPostDiscountGoodInfo.background = shapeDrawable {
            cornerRadius = 12f.dp2px()
            color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
        }
        // The gradient colours are resolved through the application context rather than the view's
        // context, and the gradient runs left to right from the first colour to the second with
        // 6dp corners.
        viewBinding.clPostDiscountPriceInfo.background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FE3926),
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_F92B68)
            )
            cornerRadius = 6f.dp2px()
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }
    }

    /**
     * A null bean leaves every section showing whatever it was last given; the helpers are
     * independent, so their order does not affect the result.
     */
    override fun initData(data: GoodsDetailsBean?) {
        data?.let {
            initPriceView(data.currency,data.orderPrice,data.isDisplayEstimatedLabel)
            initEstimatedPriceView(data.currency,data.estimatedPrice,data.priceTitle)
            initColourTagsView(data.goodsTags)
            initNameView(data.name,data.goodsPriceDescText)
            initAddLayoutView(data)
            initNormalTagsView(data.goodsTags)
            // A null typeTags passes null to the parameter view; otherwise the converted list is
            // copied into a mutable list.
            initParameterView(data.typeTags?.getGoodParameterList(context)?.toMutableList())
        }
    }

    private fun initParameterView(parametersList: MutableList<GoodParameterModel>?) {
        viewBinding.vPostDiscountParameterView.updateViewWithData(parametersList)
    }

    private fun initAddLayoutView(data: GoodsDetailsBean) {
        // The add layout receives the whole bean together with the result of the bean's
        // shouldCommitOrder() check.
        viewBinding.vGoodsAddView.updateAddLayoutWithData(data, data.shouldCommitOrder())
    }

    fun initNormalTagsView(goodsTags: List<StyleTagsBean?>?) {
        // filterNotNull drops null entries and a null list becomes empty, so getNormalTagsList
        // always receives a non-null list; for example [tagA, null] becomes [tagA].
        val normalTagsList = (goodsTags?.filterNotNull() ?: arrayListOf()).getNormalTagsList()
        viewBinding.vPostDiscountNormalTagsView.updateViewWithData(normalTagsList)
    }

    fun initColourTagsView(goodsTags: List<StyleTagsBean?>?) {
        // The null handling matches initNormalTagsView; only the extension that picks out the tags
        // differs.
        val colourTagsList = (goodsTags?.filterNotNull() ?: arrayListOf()).getColourTagsList()
        viewBinding.vPostDiscountColourTagsView.updateViewWithData(colourTagsList)
    }
    /**
     * 优惠后的名称，Good name
     */
    fun initNameView(name: String?,weightingDesc:String?) {
        // The description is appended after a space only when it has visible text: "Beef" and
        // "500g" give "Beef 500g", while a blank description gives just "Beef".
        viewBinding.tvPostDiscountName.text = if (weightingDesc.isNotNullOrEmptyOrBlank()){"$name $weightingDesc"}else{name}
    }

    /**
     * 优惠后的券选择金额，Estimated price
     */
    fun initEstimatedPriceView(
        currency: String?,
        estimatedPrice: String?,
        priceTitle: String?
    ) {
        // A null, empty or blank estimate hides the whole gradient strip. Otherwise the amount is
        // formatted with getEstimatePrice using the same 16 and 24 arguments as initPriceView.
        if (estimatedPrice.isNotNullOrEmptyOrBlank()) {
            viewBinding.clPostDiscountPriceInfo.visibility = View.VISIBLE
            viewBinding.tvPostDiscountCouponAppliedPrice.text = getEstimatePrice(currency, estimatedPrice, 16, 24)
        } else {
            viewBinding.clPostDiscountPriceInfo.visibility = View.GONE
        }
        // A blank title leaves the label's existing text in place, whether that came from the
        // layout or an earlier call.
        if (priceTitle.isNotNullOrEmptyOrBlank()) {
            viewBinding.tvPostDiscountCouponAppliedInfo.text = priceTitle
        }
        // The casts require both text views to be direct children of a ConstraintLayout, or they
        // throw ClassCastException.
        val lpTvPostDiscountCouponAppliedInfo = viewBinding.tvPostDiscountCouponAppliedInfo
            .layoutParams as ConstraintLayout.LayoutParams
        val lpTvPostDiscountCouponAppliedPrice = viewBinding.tvPostDiscountCouponAppliedPrice
            .layoutParams as ConstraintLayout.LayoutParams
        // For Chinese the label is anchored to the parent and the price follows it with a 4dp gap;
        // otherwise the price comes first and the label follows. Each branch clears the opposite
        // start constraint with UNSET so that neither view keeps a stale anchor, and reassigning
        // layoutParams makes the new constraints take effect.
        if (InternationalLanguageManager.getInstance().isCachedChineseLanguage(context)) {
            lpTvPostDiscountCouponAppliedInfo.apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                marginStart = 0
            }.also {
                viewBinding.tvPostDiscountCouponAppliedInfo.layoutParams = it
            }
            lpTvPostDiscountCouponAppliedPrice.apply {
                startToEnd = R.id.tv_post_discount_coupon_applied_info
                startToStart = ConstraintLayout.LayoutParams.UNSET
                marginStart = 4.dp2px()
            }.also {
                viewBinding.tvPostDiscountCouponAppliedPrice.layoutParams = it
            }
        } else {
            lpTvPostDiscountCouponAppliedPrice.apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                marginStart = 0
            }.also {
                viewBinding.tvPostDiscountCouponAppliedPrice.layoutParams = it
            }
            lpTvPostDiscountCouponAppliedInfo.apply {
                startToEnd = R.id.tv_post_discount_coupon_applied_price
                startToStart = ConstraintLayout.LayoutParams.UNSET
                marginStart = 4.dp2px()
            }.also {
                viewBinding.tvPostDiscountCouponAppliedInfo.layoutParams = it
            }
        }
    }

    fun initPriceView(currency: String?, totalPrice: String?, isDisplayEstimatedLabel: Boolean) {
        viewBinding.tvPostDiscountPrice.let {
            // A blank price only hides the view; the text is still set.
            it.visibility = if (totalPrice.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
            it.text = getEstimatePrice(currency, totalPrice, 16, 24)
        }
        // The suffix label depends solely on the flag, not on whether a price is present.
        viewBinding.tvGoodsPriceSuffix.visibility = if (isDisplayEstimatedLabel) View.VISIBLE else View.GONE
    }

    /**
     * The add layout is exposed so that GoodDetailInfoView can hand it out when this variant is
     * the visible one.
     */
    fun getGoodsDetailAddLayout(): GoodsDetailAddLayout = viewBinding.vGoodsAddView

}
