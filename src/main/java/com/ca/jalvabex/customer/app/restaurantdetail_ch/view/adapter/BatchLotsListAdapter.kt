/*
 * Shows each batch's id in its own row. The click listener set in init fetches the item at the
 * tapped position and passes it, with the position, to the block stored by
 * setBatchLotsItemClickBlock. Until that setter runs, taps are dropped, and so is a position with
 * no item.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantBatchLotsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 餐厅配置的拼单批次列表，一行一个批次；点一行把批次和位置交给 [setBatchLotsItemClickBlock] 设的回调。
 * 批次只带 id，行上显示的就是它。
 */
class BatchLotsListAdapter : BaseQuickAdapter<RestaurantBatchLotsBean, BaseViewHolder>(R.layout.restaurant_batch_lots_item_layout) {

    private var batchLotsItemClickBlock: ((RestaurantBatchLotsBean, Int) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position ->
            getItem(position)?.let { batchLotsItemClickBlock?.invoke(it, position) }
        }
    }

    fun setBatchLotsItemClickBlock(block: (RestaurantBatchLotsBean, Int) -> Unit) {
        batchLotsItemClickBlock = block
    }

    override fun convert(helper: BaseViewHolder, item: RestaurantBatchLotsBean) {
        // A null id shows as empty text.
        helper.setText(R.id.tv_batch_lot, item.id.orEmpty())
    }
}
