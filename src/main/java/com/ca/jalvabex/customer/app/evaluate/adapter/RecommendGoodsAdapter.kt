/*
 * Binds each chosen goods item's picture and name into an item_recommend_goods row through
 * BaseQuickAdapter.
 */
package com.ca.jalvabex.customer.app.evaluate.adapter

import android.widget.TextView
import ca.jalvabex.android.widgets.image.GlideImageView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Data may be null, and it is handed to BaseQuickAdapter unchanged.
 */
class RecommendGoodsAdapter(data: List<RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO>?) :
    BaseQuickAdapter<RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO, BaseViewHolder>(
        R.layout.item_recommend_goods, data
    ) {
    override fun convert(holder: BaseViewHolder?, itemData: RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO?) {
        // A null item leaves the recycled row's image and text as they were from its last binding.
        itemData?.let {
            holder?.getView<GlideImageView>(R.id.iv_recommend_good)?.loadImageByUrl(itemData.pic)
            holder?.getView<TextView>(R.id.tv_recommend_good)?.text = itemData.goodsName
        }

    }
}
