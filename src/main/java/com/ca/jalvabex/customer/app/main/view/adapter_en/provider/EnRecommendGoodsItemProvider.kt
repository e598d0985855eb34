package com.ca.jalvabex.customer.app.main.view.adapter_en.provider

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnRecommendGoodsModel
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnRecommendGoodsModelListener
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnRecommendGoodsView
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * 英文首页信息流：推荐商品。A row without a goods model collapses to zero height; the title and the
 * goods cards open their links.
 */
class EnRecommendGoodsItemProvider :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<EnHomeInformationModuleBean, EnRecommendGoodsItemProvider.ViewHolder> {

    override fun onBind(holder: ViewHolder, position: Int, item: EnHomeInformationModuleBean?) {
        val model = item?.data as? EnRecommendGoodsModel
        if (model == null) {
            holder.itemView.layoutParams.height = 0
            return
        }
        holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        holder.goodsView.updateViewWithData(model)
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        val goodsView = EnRecommendGoodsView(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setEnRecommendGoodsListener(object : EnRecommendGoodsModelListener {
                // A blank link opens nothing.
                override fun skipToGoodsLoadingPage(link: String?) {
                    if (link.isNotNullOrEmptyOrBlank()) {
                        LinkSkipActivityManager.skipActivity(context, link)
                    }
                }

                override fun skipToRestaurantDetailPage(link: String?) {
                    if (link.isNotNullOrEmptyOrBlank()) {
                        LinkSkipActivityManager.skipActivity(context, link)
                    }
                }
            })
        }
        return ViewHolder(goodsView)
    }

    class ViewHolder(val goodsView: EnRecommendGoodsView) : RecyclerView.ViewHolder(goodsView)
}
