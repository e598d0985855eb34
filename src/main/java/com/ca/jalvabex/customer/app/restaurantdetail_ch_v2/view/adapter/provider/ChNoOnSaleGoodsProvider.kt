/*
 * Makes ChGoodsProvider treat its goods as not on sale. Tapping an item's mask opens a dialog
 * showing when the item is sold.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.provider

import android.content.Context
import com.ca.jalvabex.customer.app.p_goods.common.extension.getGoodSellingTimeModel
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.GoodShowTimeDialog
import com.ca.jalvabex.model.good.GoodsDetailsBean

class ChNoOnSaleGoodsProvider(goodsViewClickListener: OnGoodsViewClickListener? = null) :
    ChGoodsProvider(goodsViewClickListener) {

    override fun isOnSaleGoods(): Boolean = false

    override fun onMaskClick(context: Context?, data: GoodsDetailsBean) {
        // Nothing happens without a context, or when getGoodSellingTimeModel returns null for the
        // item.
        if (context == null) return
        context.getGoodSellingTimeModel(data)?.apply {
            GoodShowTimeDialog(context, this).showDialog()
        }
    }
}
