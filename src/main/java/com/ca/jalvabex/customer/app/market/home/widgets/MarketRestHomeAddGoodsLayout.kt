/*
 * Add-to-cart control for one goods item. bindData reads a GoodsDetailsBean and sets the icon's
 * selected state, the cart-count badge and the tap handling. Taps go to OnGoodsViewClickListener
 * together with the add icon's start location. Goods that have attributes go to attribute
 * selection; all others go straight to add.
 */
package com.ca.jalvabex.customer.app.market.home.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isInvisible
import ca.jalvabex.common.base.view.KTXCustomView
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.getStartLocation
import com.ca.jalvabex.customer.databinding.MarketRestHomeAddGoodsLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean

class MarketRestHomeAddGoodsLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXCustomView<MarketRestHomeAddGoodsLayoutBinding>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): MarketRestHomeAddGoodsLayoutBinding {
        return MarketRestHomeAddGoodsLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initView() {
    }

    fun bindData(
        data: GoodsDetailsBean,
        position: Int,
        couldCommitOrder: Boolean,
        goodsViewClickListener: OnGoodsViewClickListener? = null
    ) {
        with(viewBinding) {
            if (data.isSellOut) {
                // Clears any handler set by an earlier bindData call on this view, so a sold-out
                // item cannot be added.
                this@MarketRestHomeAddGoodsLayout.setOnClickListener(null)
                this@MarketRestHomeAddGoodsLayout.isClickable = false
                // isInvisible rather than gone keeps the badge's space in the layout.
                tvAddNum.isInvisible = true
                ivAddPurchase.isSelected = false
            } else {
                // The selected state mirrors couldCommitOrder, so the icon shows whether an order
                // can be committed.
                ivAddPurchase.isSelected = couldCommitOrder
                tvAddNum.text = data.shopCartNumber
                // The badge text comes from shopCartNumber, but visibility depends on
                // shopCartCount; a count of zero or below hides it.
                tvAddNum.isInvisible = data.shopCartCount <= 0
                this@MarketRestHomeAddGoodsLayout.onNoDoubleClickListener {
                    // The start location is measured at tap time, so it reflects the icon's
                    // current on-screen position.
                    val startLocation = ivAddPurchase.getStartLocation(context)
                    if (data.isHasGoodsAttribute) {
                        goodsViewClickListener?.onGoodsAttributesClick(this@MarketRestHomeAddGoodsLayout, data, position, startLocation)
                    } else {
                        goodsViewClickListener?.onGoodsAddClick(this@MarketRestHomeAddGoodsLayout, data, position, startLocation)
                    }
                }
            }
        }
    }
}
