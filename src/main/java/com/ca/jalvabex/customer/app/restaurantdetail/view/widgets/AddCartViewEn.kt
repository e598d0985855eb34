/*
 * Binds an AddCartEnViewModel to the inflated purchase layout and shows one of three states for
 * each goods: sold out, the attribute button, or the plus and minus counter. Taps are not handled
 * here but passed to blocks set by the row. initViews reads those blocks only at tap time, so they
 * may be set before or after it runs. couldCommitOrder changes only the selected state of the
 * buttons, never which of them are visible.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout

import com.ca.jalvabex.customer.databinding.RestaurantDetailGoodsPurchaseViewLayoutBinding

/**
 * 英文版商品行的加购控件：售罄时只显示售罄；有属性的商品显示选规格按钮；
 * 其它商品显示加号，已加购时再显示减号和数量。店铺不能接单时按钮显示为不可用。
 */
class AddCartViewEn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportFrameLayout<RestaurantDetailGoodsPurchaseViewLayoutBinding, AddCartEnViewModel>(context, attrs, defStyleAttr) {

    /**
     * Attaching to this frame adds the inflated layout as its child.
     */
    override fun createViewBinding(): RestaurantDetailGoodsPurchaseViewLayoutBinding =
        RestaurantDetailGoodsPurchaseViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until set, so a tap before that does nothing.
     */
    private var onPlusSignViewClickBlock: ((View?) -> Unit)? = null
    private var onMinusSignViewClickBlock: (() -> Unit)? = null

    /** The plus sign was tapped; the block gets the tapped view (the start of the add animation). */
    fun setOnPlusSignViewClickBlock(block: (View?) -> Unit) {
        onPlusSignViewClickBlock = block
    }

    fun setOnMinusSignViewClickBlock(block: () -> Unit) {
        onMinusSignViewClickBlock = block
    }

    override fun initViews() {
        viewBinding.ivPlusSign.setOnClickListener { onPlusSignViewClickBlock?.invoke(it) }
        viewBinding.ivMinusSign.setOnClickListener { onMinusSignViewClickBlock?.invoke() }
    }

    override fun initData(data: AddCartEnViewModel?) {
        val goods = data?.goodsData
        // A null model or null goods hides the whole control.
        if (goods == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val count = goods.getShopCartCount()
        val isSellOut = goods.isSellOut()
        // Sold out wins over attributes: sold-out attribute goods show only the sold-out text.
        val isAttributeGoods = !isSellOut && goods.isAttributeGoods()
        val isNormalGoods = !isSellOut && !isAttributeGoods
        viewBinding.apply {
            tvGoodsSellOut.visibility = if (isSellOut) View.VISIBLE else View.GONE
            tvGoodsAttrBtnDetails.visibility = if (isAttributeGoods) View.VISIBLE else View.GONE
            goodsPurchaseView.visibility = if (isNormalGoods) View.VISIBLE else View.GONE
            ivPlusSign.visibility = if (isNormalGoods) View.VISIBLE else View.GONE
            // Example: normal goods with count 0 show only the plus; with count 2 they show minus,
            // "2" and plus.
            ivMinusSign.visibility = if (isNormalGoods && count > 0) View.VISIBLE else View.GONE
            tvPlusMinusCount.visibility = if (isNormalGoods && count > 0) View.VISIBLE else View.GONE
            // The count text is written even while hidden.
            tvPlusMinusCount.text = count.toString()
            // The selected state, not the enabled one, is set, so taps still reach the blocks
            // whatever this value is.
            ivPlusSign.isSelected = data.couldCommitOrder
            ivMinusSign.isSelected = data.couldCommitOrder
            tvGoodsAttrBtnDetails.isSelected = data.couldCommitOrder
        }
    }
}
