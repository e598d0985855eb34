/*
 * Lists a review's chosen goods, each row showing an optional photo, the dish name and a like or
 * dislike mark. Row backgrounds with a rounded border are built once per holder, while all
 * item-dependent state is set in onBindViewHolder. The isShowPhoto flag is read only at bind time,
 * and its setter does not notify the adapter, so it affects only rows bound after it is set.
 */
package com.ca.jalvabex.android.restaurant.evaluate.en.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantEvaluateRecommendGoodsItemLayoutBinding
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions

import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

/**
 * 一条评论里面，为你精选部分，餐品和评价，两者竖着排列
 */
class EnRestaurantEvaluateRecommendGoodsAdapter :
    BaseQuickAdapter<RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO,
        EnRestaurantEvaluateRecommendGoodsAdapter.ViewHolder>() {

    private var isShowPhoto = true

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RestaurantEvaluateRecommendGoodsItemLayoutBinding.inflate(parent.context.inflater, parent, false)
        // Built here rather than on each bind, because the border does not depend on the item.
        return ViewHolder(binding).apply {
            // 设置边框样式
            viewBinding.root.background = shapeDrawable {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dp2px(4f)
                // The 0.5dp width is converted to pixels and then truncated: at density 3 it is
                // 1.5px, which gives a 1px stroke.
                setStroke(dp2px(0.5f).toInt(), ContextCompat.getColor(context, R.color.common_color_E0E5E5))
            }
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        item: RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO?,
    ) {
        item?.let {
            // Both branches set visibility because holders are recycled; a holder that showed a
            // photo would otherwise keep it for an item without one.
            if (isShowPhoto && item.pic.isNotNullOrEmptyOrBlank()) {
                holder.viewBinding.ivRecommendGoodsPhoto.isVisible = true
                holder.viewBinding.ivRecommendGoodsPhoto.loadThumbnail(item.pic,
                    options = getDefaultGoodsImageRequestOptions())
            } else {
                holder.viewBinding.ivRecommendGoodsPhoto.isVisible = false
            }
            //餐品名称
            holder.viewBinding.tvRecommendGoodsName.text = item.goodsName
            //餐品评价
            if (item.isLiked == true) {
                //喜欢--大拇指朝上
                holder.viewBinding.ivRecommendGoodsLiked.rotation = 0f
                holder.viewBinding.tvRecommendGoodsLiked.text = holder.itemView.context.getString(R.string.evaluate_restaurant_liked)
            } else {
                //不喜欢--大拇指朝下
                holder.viewBinding.ivRecommendGoodsLiked.rotation = 180f
                holder.viewBinding.tvRecommendGoodsLiked.text = holder.itemView.context.getString(R.string.evaluate_restaurant_disliked)
            }
        }
    }

    fun setIsShowPhoto(isShowPhoto: Boolean) {
        this.isShowPhoto = isShowPhoto
    }

    inner class ViewHolder(viewBinding: RestaurantEvaluateRecommendGoodsItemLayoutBinding) :
        FTQuickViewHolderCompat<RestaurantEvaluateRecommendGoodsItemLayoutBinding>(viewBinding)

}
