/*
 * Adapter that reuses MiniShopCartAdapter's goods rows but inflates its own item layout binding
 * and hides two controls in every bound row. onCreateViewHolder wraps the inflated binding in the
 * inner ViewHolder. That holder's overrides run the parent binding first and then set the extra
 * views to GONE.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view

import android.view.View
import android.view.ViewGroup

import ca.jalvabex.common.ktx.getInflater

import com.ca.jalvabex.customer.databinding.RestaurantMiniShopCartGoodsItemLayoutBinding
import com.ca.jalvabex.model.good.MiniShopCartBean

class BulkMiniShopCartAdapter : MiniShopCartAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val viewBinding = RestaurantMiniShopCartGoodsItemLayoutBinding.inflate(
            getInflater(parent.context),
            parent,
            false
        )
        return ViewHolder(viewBinding)
    }

    inner class ViewHolder(viewBinding: RestaurantMiniShopCartGoodsItemLayoutBinding) : MiniShopCartAdapter.Holder(viewBinding) {
        override fun bindGoodsName(data: MiniShopCartBean.CardItemsBean) {
            // The parent binding runs first so the GONE set below is the last visibility change
            // and is not overwritten.
            super.bindGoodsName(data)
            // 隐藏右侧图标
            viewBinding.ivRightMiniCart.visibility = View.GONE
        }

        override fun bindGoodsAttributes(data: MiniShopCartBean.CardItemsBean) {
            super.bindGoodsAttributes(data)
            // 去掉商品修改按钮
            viewBinding.goodsAttributesModifyIv.visibility = View.GONE
        }
    }
}
