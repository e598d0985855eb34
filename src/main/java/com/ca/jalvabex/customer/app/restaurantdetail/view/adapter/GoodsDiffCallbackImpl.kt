package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 * Diffs goods lists: the same goodsId is the same item, and an item is redrawn when any of its
 * fields changed (GoodsDetailsBean is a data class, so equals compares them all).
 */
class GoodsDiffCallbackImpl : DiffUtil.ItemCallback<GoodsDetailsBean>() {

    override fun areItemsTheSame(oldItem: GoodsDetailsBean, newItem: GoodsDetailsBean): Boolean {
        return oldItem.goodsId == newItem.goodsId
    }

    override fun areContentsTheSame(oldItem: GoodsDetailsBean, newItem: GoodsDetailsBean): Boolean {
        return oldItem == newItem
    }
}

fun getGoodsDiffCallbackImpl(): DiffUtil.ItemCallback<GoodsDetailsBean> = GoodsDiffCallbackImpl()
