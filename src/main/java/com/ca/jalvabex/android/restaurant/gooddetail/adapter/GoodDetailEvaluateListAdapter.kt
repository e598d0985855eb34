/*
 * Binds each review of a goods detail page into a view-binding holder. The only adapter state is
 * the goods id, which each bind consults to decide whether the recommended tag shows. The photo
 * list is handed whole to vEvaluateImages, so its layout is decided there.
 */
package com.ca.jalvabex.android.restaurant.gooddetail.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.databinding.GoodDetailEvaluateItemLayoutBinding
import ca.jalvabex.common.ktx.inflater
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

/**
 * The reviews shown on a goods detail page: author, date, text and up to three photos. A review
 * that recommends the page's goods (updateGoodId) shows the "recommended" tag.
 */
class GoodDetailEvaluateListAdapter :
    BaseQuickAdapter<RestaurantEvaluateBean.ReviewInfoVosDTO, GoodDetailEvaluateListAdapter.ViewHolder>() {

    /**
     * A null or empty id means no review is tagged as recommending.
     */
    private var goodId: String? = null

    /**
     * Takes effect on the next bind, so call it before submitting the list.
     */
    fun updateGoodId(goodId: String?) {
        this.goodId = goodId
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(GoodDetailEvaluateItemLayoutBinding.inflate(parent.context.inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: RestaurantEvaluateBean.ReviewInfoVosDTO?) {
        // A null item returns early and leaves the recycled holder's views as they were.
        item ?: return
        holder.viewBinding.apply {
            ivAuthorAvatar.load(item.authorAvatar)
            tvAuthorName.text = item.authorName
            tvCreatedAt.text = item.createdAt
            tvEvaluateContent.text = item.content
            // The text is assigned first either way, then hidden when the content is null, empty
            // or blank.
            tvEvaluateContent.visibility = if (item.content.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
            tvRecommendTag.visibility = if (isRecommendingGood(item)) View.VISIBLE else View.GONE
            vEvaluateImages.bindData(item.attachmentsVoList)
        }
    }

    private fun isRecommendingGood(item: RestaurantEvaluateBean.ReviewInfoVosDTO): Boolean {
        val id = goodId
        // Without an id no review can match, so the likeGoodsList scan is skipped.
        if (id.isNullOrEmpty()) {
            return false
        }
        // Matches by exact id among the review's recommended goods, and null entries or a null
        // list never match. For example, goodId "12" tags a review whose likeGoodsList holds the
        // goods ids "7" and "12".
        return item.likeGoodsList.orEmpty().any { it?.goodsId == id }
    }

    class ViewHolder(viewBinding: GoodDetailEvaluateItemLayoutBinding) :
        FTQuickViewHolderCompat<GoodDetailEvaluateItemLayoutBinding>(viewBinding)
}
