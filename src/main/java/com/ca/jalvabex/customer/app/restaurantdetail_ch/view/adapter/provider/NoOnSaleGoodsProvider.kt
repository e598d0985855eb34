/*
 * Shows a sold-out or off-sale goods row by reusing GoodsProvider with its own view type, and with
 * isOnSaleGoods returning false. Only the mask tap behaves differently: it opens a dialog with the
 * goods' selling times.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider

import android.content.Context

import com.ca.jalvabex.customer.app.p_goods.common.extension.getGoodSellingTimeModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.GoodShowTimeDialog
import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 * 售罄或下架的商品行，view type 6：和 [GoodsProvider] 同一个布局，商品标记为不在售，点遮罩看可售时间段
 */
class NoOnSaleGoodsProvider(goodsViewClickListener: OnGoodsViewClickListener? = null) :
    GoodsProvider(goodsViewClickListener) {

    override fun viewType() = GoodsListViewTypeBean.GOODS_NO_ON_SALE_ITEM_TYPE

    override fun isOnSaleGoods(): Boolean = false

    override fun onMaskClick(context: Context?, data: GoodsDetailsBean) {
        if (context == null) return
        // No dialog opens when getGoodSellingTimeModel gives null, and none opens when the context
        // is null.
        getGoodSellingTimeModel(context, data)?.apply {
            GoodShowTimeDialog(context, this).showDialog()
        }
    }
}
