/*
 * Inherits the whole goods row binding from the normal row listener and overrides only
 * initNoOnSaleView, so rows for goods not on sale differ only in the mask and the sale time bar.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2

import android.view.View

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailIdentityEntity.AppointTimeInfoListBean

/**
 * @Description 菜单列表-未在售商品行：与普通商品行相同，商品不在售时盖上蒙层，
 * 有售卖时段时再显示售卖时段栏（没有时段时只显示蒙层）。
 */
class EnGoodsListUnsaleableGoodsItemVHAdapterListener(couldCommitOrder: Boolean) :
    EnGoodsListNormalGoodsItemVHAdapterListener(couldCommitOrder) {

    override fun initNoOnSaleView(
        holder: EnGoodsListNormalGoodsItemVH,
        isOnSale: Boolean,
        businessVO: List<AppointTimeInfoListBean>?
    ) {
        holder.viewBinding.maskView.visibility = if (isOnSale) View.GONE else View.VISIBLE
        // Example: off sale with two time entries shows both mask and bar; off sale with a null or
        // empty list shows only the mask; on sale hides both.
        holder.viewBinding.llNoSaleTime.visibility =
            if (!isOnSale && !businessVO.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}
