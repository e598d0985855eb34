/*
 * Renders one GoodsDetailsBean as a white card with rounded corners. Each piece of the bean goes
 * to its own child view: the price and estimate suffix, the colour and normal tag rows, a
 * struck-through dash price, the name, the add layout and a parameter row. Both tag rows start
 * from the same goodsTags list, with nulls removed, and a different filter extension picks the
 * tags for each row. The parameter entries come from typeTags through getGoodParameterList.
 * goodsDetailAddLayout exposes the add layout to code outside this view.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.view.widgets

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.common.extension.getColourTagsList
import com.ca.jalvabex.customer.app.p_goods.common.extension.getGoodParameterList
import com.ca.jalvabex.customer.app.p_goods.common.extension.getNormalTagsList
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsDetailAddLayout
import com.ca.jalvabex.customer.databinding.GoodDetailInfoNormalPriceViewLayoutBinding
import com.ca.jalvabex.domain.restaurant.ktx.getEstimatePrice
import com.ca.jalvabex.model.good.GoodParameterModel
import com.ca.jalvabex.model.good.GoodsDetailsBean

class GoodDetailInfoNormalPriceView : KTXSupportConstraintLayout<GoodDetailInfoNormalPriceViewLayoutBinding, GoodsDetailsBean> {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun createViewBinding(): GoodDetailInfoNormalPriceViewLayoutBinding {
        return GoodDetailInfoNormalPriceViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // The corner radius of 12 is in dp and is converted to pixels by dp2px.
        viewBinding.root.background = shapeDrawable {
            cornerRadius = dp2px(12f)
            color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
        }
    }

    override fun initData(data: GoodsDetailsBean?) {
        // A null bean returns without touching the child views, so they keep whatever they showed
        // before.
        data?.let {
            initPriceView(it.currency, it.orderPrice, it.isDisplayEstimatedLabel)
            initColourTagsView(it.goodsTags)
            initDashPriceView(it.displayDashPrice)
            initNameView(it.name, it.goodsPriceDescText)
            initAddLayoutView(it)
            initNormalTagsView(it.goodsTags)

            // When typeTags is null, null is passed on to the parameter view instead of an empty
            // list.
            val goodParametersList = it.typeTags?.let { tags ->
                tags.getGoodParameterList(context)
            }
            initParameterView(goodParametersList)
        }
    }

    fun initPriceView(currency: String?, totalPrice: String?, isDisplayEstimatedLabel: Boolean) {
        binding.tvNormalPrice.apply {
            // Visibility depends only on totalPrice: a null, empty or blank price hides the view.
            // The text is still built from currency and price by getEstimatePrice.
            visibility = if (totalPrice.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
            text = currency.getEstimatePrice(totalPrice, 16, 20)
        }
        binding.tvGoodsPriceSuffix.visibility = if (isDisplayEstimatedLabel) View.VISIBLE else View.GONE
    }

    fun initColourTagsView(goodsTags: List<StyleTagsBean?>?) {
        // A null list, or null entries inside it, are dropped first, so getColourTagsList always
        // gets a non-null list of non-null tags.
        val colourTagsList = (goodsTags?.filterNotNull() ?: arrayListOf()).getColourTagsList()
        binding.vColourTagsView.updateViewWithData(colourTagsList)
    }

    fun initDashPriceView(dashPrice: String?) {
        binding.tvNormalDashPrice.apply {
            if (dashPrice.isNotNullOrEmptyOrBlank()) {
                visibility = View.VISIBLE
                // OR-ing in the flag keeps the paint's existing flags. The else branch only hides
                // the view and leaves the strike-through flag in place.
                paint?.flags = (paint?.flags ?: 0) or Paint.STRIKE_THRU_TEXT_FLAG
                text = dashPrice
            } else {
                visibility = View.GONE
            }
        }
    }

    fun initNameView(name: String?, weightingDesc: String?) {
        // For example, name "Apple" with "500g" gives "Apple 500g". A null or blank weightingDesc
        // leaves just the name.
        binding.tvNormalName.text = if (weightingDesc.isNotNullOrEmptyOrBlank()) {
            name + " " + weightingDesc
        } else {
            name
        }
    }

    private fun initAddLayoutView(data: GoodsDetailsBean) {
        // The second argument comes from data.shouldCommitOrder(), so the bean decides the flag
        // passed to the add layout.
        binding.vGoodsAddLayout.updateAddLayoutWithData(data, data.shouldCommitOrder())
    }

    fun initNormalTagsView(goodsTags: List<StyleTagsBean?>?) {
        val normalTagsList = (goodsTags?.filterNotNull() ?: arrayListOf()).getNormalTagsList()
        binding.vNormalTagsView.updateViewWithData(normalTagsList)
    }

    private fun initParameterView(parametersList: List<GoodParameterModel>?) {
        binding.vParameterView.updateViewWithData(parametersList)
    }

    private val binding get() = viewBinding as GoodDetailInfoNormalPriceViewLayoutBinding

    val goodsDetailAddLayout: GoodsDetailAddLayout get() = binding.vGoodsAddLayout
}
