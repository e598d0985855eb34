/*
 * Fills the row that opens or closes the list of a category's sold-out or off-sale goods. Each
 * bind sets the arrow's selected state and the text from the row's isExpand flag. A tap flips that
 * flag, then reports to the listener the row's hidden goods, its position and the new state.
 * Because the flag is stored on the row's data, the next bind shows the new state.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider

import android.content.Context
import android.view.View
import android.widget.ImageView

import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * 展开 / 收起分类下售罄或下架商品的行，view type 7（GoodsListViewTypeBean.NO_ON_SALE_EXPAND_TYPE）
 */
class NoOnSaleExpandProvider(
    private val goodsViewClickListener: OnGoodsViewClickListener? = null,
) : BaseItemProvider<GoodsListViewTypeBean, BaseViewHolder>() {

    override fun viewType() = GoodsListViewTypeBean.NO_ON_SALE_EXPAND_TYPE
    override fun layout() = R.layout.restaurant_no_on_sale_expand_layout

    override fun convert(helper: BaseViewHolder, data: GoodsListViewTypeBean?, position: Int) {
        // A null row leaves the recycled view as it was last bound, including its old click
        // listener.
        data ?: return
        helper.getView<ImageView>(R.id.iv_arrow).isSelected = data.isExpand
        helper.setText(R.id.tv_expand_info, getItemInfoText(helper.itemView.context, data.categoryId, data.isExpand))
        helper.itemView.onNoDoubleClickListener {
            // The flag lives on the row's data, so the listener and the next bind see the new state.
            data.isExpand = !data.isExpand
            goodsViewClickListener?.onNoOnSaleExpandItemClick(
                helper.itemView,
                data.noSaleList?.filterNotNull()?.toMutableList(),
                position,
                data.isExpand
            )
        }
    }

    override fun createViewHolder(view: View) = BaseViewHolder(view)

    /**
     * Expanded rows get the fold-up or collapse text, and collapsed rows get the view-all or
     * expand text. For example, a non-integral category with isExpand false shows
     * restaurant_goods_no_sale_item_expand.
     */
    private fun getItemInfoText(context: Context, categoryId: String?, isExpand: Boolean): String {
        // 积分兑换分类用"收起 / 查看全部"，其它分类用售罄商品的收起 / 展开文案
        return if (categoryId == GoodsListViewTypeBean.INTEGRAL_CATEGORY_ID) {
            context.getString(if (isExpand) R.string.restaurant_goods_fold_up else R.string.restaurant_goods_view_all_items)
        } else {
            context.getString(if (isExpand) R.string.restaurant_goods_no_sale_item_collapse else R.string.restaurant_goods_no_sale_item_expand)
        }
    }
}
