package com.ca.jalvabex.customer.app.p_goods.attributes.ch.view.adapter.provider

import androidx.recyclerview.widget.RecyclerView

import com.ca.jalvabex.customer.databinding.ChAttributesGoodsGroupItemLayoutBinding

/**
 * 套餐内商品行（ChAttributesGoodsAttrListener 绑定）的 ViewHolder
 */
class ChAttributesGoodsAttrItemVH(val viewBinding: ChAttributesGoodsGroupItemLayoutBinding) :
    RecyclerView.ViewHolder(viewBinding.root)
