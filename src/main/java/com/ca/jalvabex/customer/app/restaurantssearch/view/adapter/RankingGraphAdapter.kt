/*
 * Binds each ranking graph entry to a row showing its image from url, its name and an optional tag
 * built from desc. The tag's text, background and text color all come from the StyleTagsBean, so
 * the adapter holds no styling of its own.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.adapter

import android.widget.TextView
import ca.jalvabex.android.widgets.image.GlideImageView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.customer.app.restaurantssearch.model.GraphBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * @describe：排行榜图
 */

class RankingGraphAdapter(data: MutableList<GraphBean>) :
    BaseQuickAdapter<GraphBean, BaseViewHolder>(R.layout.item_ranking_graph, data) {

    override fun convert(helper: BaseViewHolder, itemData: GraphBean?) {
        // The tag view is filled only when desc is present and cleared otherwise.
        itemData?.let { bean ->
            //图片地址
            helper.getView<GlideImageView>(R.id.ranking_graph_photo_iv)
                .loadImageByUrl(bean.url)
            // The name is set straight from bean.name with no fallback.
            helper.setText(R.id.ranking_graph_category_tv, bean.name)
            //排序标签
            bean.desc?.let { tagsBean: StyleTagsBean ->
                helper.getView<TextView>(R.id.ranking_graph_popularity_tv).apply {
                    text = tagsBean.title
                    // The drawable is built from the row's own context, which it gets from
                    // helper.itemView.
                    background = tagsBean.getTagBackgroundDrawable(helper.itemView.context)
                    setTextColor(tagsBean.textColorInt)
                }
            } ?: helper.getView<TextView>(R.id.ranking_graph_popularity_tv).apply {
                // Text and background are cleared because a recycled row may still show the tag of
                // an entry bound earlier.
                text = null
                background = null
            }
        }
    }
}
