/*
 * Switches between a normal-price child view and a post-discount child view, depending on whether
 * the goods have a non-blank estimated price. After either update path, exactly one child is
 * visible. initData hands the full bean to the chosen child, while updateGoodInfo calls that
 * child's individual section setters for a partial refresh. getGoodsDetailAddLayout reads the
 * children's current visibility, so it reflects whichever update ran last.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsDetailAddLayout
import com.ca.jalvabex.customer.databinding.GoodDetailInfoViewLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean

class GoodDetailInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : KTXSupportConstraintLayout<GoodDetailInfoViewLayoutBinding, GoodsDetailsBean>(
    context, attrs
) {
    override fun createViewBinding(): GoodDetailInfoViewLayoutBinding =
        GoodDetailInfoViewLayoutBinding.inflate(LayoutInflater.from(context), this)

    override fun initViews() {
    }

    override fun initData(data: GoodsDetailsBean?) {
        data?.apply {
            // The estimate check is the only switch between the two children: "12.50" selects the
            // post-discount view, and null or "  " selects the normal view. Only the visible child
            // is given the bean.
            if (estimatedPrice.isNotNullOrEmptyOrBlank()) {
                viewBinding.vNormalPriceView.visibility = View.GONE
                viewBinding.vPostDiscountPriceView.visibility = View.VISIBLE
                viewBinding.vPostDiscountPriceView.updateViewWithData(data)
            } else {
                viewBinding.vNormalPriceView.visibility = View.VISIBLE
                viewBinding.vNormalPriceView.updateViewWithData(data)
                viewBinding.vPostDiscountPriceView.visibility = View.GONE
            }
        }
    }

    /**
     * Before any update has run, the result depends on the post-discount view's visibility as
     * declared in the layout.
     */
    fun getGoodsDetailAddLayout(): GoodsDetailAddLayout {
        return if (viewBinding.vPostDiscountPriceView.visibility == View.VISIBLE) {
            viewBinding.vPostDiscountPriceView.getGoodsDetailAddLayout()
        } else {
            viewBinding.vNormalPriceView.goodsDetailAddLayout
        }
    }

    /**
     * The refresh covers price, name and tags only, and leaves the add layout and parameters as
     * they are. The same estimate check selects the child here.
     */
    fun updateGoodInfo(
        estimatedPrice: String?,
        currency: String?,
        goodsPrice: String?,
        dashPrice: String?,
        name: String?,
        goodsTags: List<StyleTagsBean?>?,
        priceTitle: String?,
        isDisplayEstimatedLabel: Boolean,
        goodsPriceDescText: String?,
    ) {
        if (estimatedPrice.isNotNullOrEmptyOrBlank()) {
            viewBinding.vNormalPriceView.visibility = View.GONE
            viewBinding.vPostDiscountPriceView.visibility = View.VISIBLE

            // In the post-discount branch goodsPrice fills the headline price, and dashPrice goes
            // unused.
            viewBinding.vPostDiscountPriceView.initPriceView(currency, goodsPrice,isDisplayEstimatedLabel)
            viewBinding.vPostDiscountPriceView.initEstimatedPriceView(
                currency,
                estimatedPrice,
                priceTitle)
            viewBinding.vPostDiscountPriceView.initNameView(name,goodsPriceDescText)
            viewBinding.vPostDiscountPriceView.initColourTagsView(goodsTags)
            viewBinding.vPostDiscountPriceView.initNormalTagsView(goodsTags)
        } else {
            viewBinding.vNormalPriceView.visibility = View.VISIBLE

            viewBinding.vNormalPriceView.initPriceView(currency, goodsPrice,isDisplayEstimatedLabel)
            // Only the normal view shows dashPrice.
            viewBinding.vNormalPriceView.initDashPriceView(dashPrice)
            viewBinding.vNormalPriceView.initNameView(name,goodsPriceDescText)
            viewBinding.vNormalPriceView.initColourTagsView(goodsTags)
            viewBinding.vNormalPriceView.initNormalTagsView(goodsTags)

            viewBinding.vPostDiscountPriceView.visibility = View.GONE
        }
    }
}
