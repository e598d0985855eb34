/*
 * Binds each of a review's featured photo attachments to an inflated item layout. The thumbnail is
 * loaded from the attachment's URL, and the same URL is passed to EvaluateImagePreLoader. View
 * holders only wrap the binding, so all per-item work happens in onBindViewHolder.
 */
package com.ca.jalvabex.android.restaurant.evaluate.en.adapter

import android.content.Context
import android.view.ViewGroup

import ca.jalvabex.android.restaurant.databinding.RestaurantEvaluateGoodPhotosItemLayoutBinding
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions

import com.ca.jalvabex.customer.app.restaurantdetail.preload.EvaluateImagePreLoader
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

/**
 * 餐厅评论列表里面，点评内容里面，为你精选图片
 */
class EnRestaurantEvaluateGoodPhotosAdapter :
    BaseQuickAdapter<RestaurantEvaluateBean.ReviewInfoVosDTO.AttachmentsVoListDTO, EnRestaurantEvaluateGoodPhotosAdapter.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with parent.context and attachToParent false, because RecyclerView attaches the
        // row itself; the context parameter is not used.
        val binding = RestaurantEvaluateGoodPhotosItemLayoutBinding.inflate(parent.context.inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        item: RestaurantEvaluateBean.ReviewInfoVosDTO.AttachmentsVoListDTO?,
    ) {
        item?.let {
            holder.viewBinding.ivEvaluateGoodPhotos.loadThumbnail(item.url,
                options = getDefaultGoodsImageRequestOptions())
            // Runs on every bind, so a row that scrolls back into view preloads its URL again.
            EvaluateImagePreLoader.preload(context, item.url)
        }
    }

    inner class ViewHolder(viewBinding: RestaurantEvaluateGoodPhotosItemLayoutBinding) :
        FTQuickViewHolderCompat<RestaurantEvaluateGoodPhotosItemLayoutBinding>(viewBinding)
}
