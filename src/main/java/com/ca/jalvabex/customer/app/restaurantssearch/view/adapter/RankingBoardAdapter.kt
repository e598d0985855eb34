/*
 * Binds one ranking board card per RankingListBean: an icon, a title and a subtitle in the header,
 * and the board's entries in a nested RecyclerView backed by RankingGraphAdapter. All navigation
 * goes through LinkSkipActivityManager.skipActivity with the clicked view's context.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.widgets.image.GlideImageView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantssearch.model.RankingListBean
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * @describe：搜索推荐页 排行榜: one card per ranking board, its header (icon, title, subtitle) and
 * its entries ([RankingGraphAdapter]). The header opens the full board, an entry its own link
 * (the board's when the entry has none).
 */
class RankingBoardAdapter : BaseQuickAdapter<RankingListBean, BaseViewHolder>(R.layout.item_search_ranking_board, null) {

    override fun convert(helper: BaseViewHolder, itemData: RankingListBean?) {
        // A null item binds nothing.
        itemData ?: return
        helper.getView<GlideImageView>(R.id.ranking_board_icon_iv).apply {
            // The image load runs even when the icon is blank and hidden.
            visibility = if (itemData.icon.isNullOrBlank()) View.GONE else View.VISIBLE
            loadImageByUrl(itemData.icon)
        }
        helper.setText(R.id.ranking_board_title_tv, itemData.title)
        helper.getView<TextView>(R.id.ranking_board_sub_title_tv).apply {
            text = itemData.subTitle
            visibility = if (itemData.subTitle.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        helper.getView<View>(R.id.ranking_board_header).setOnClickListener {
            LinkSkipActivityManager.skipActivity(it.context, itemData.link)
        }
        helper.getView<RecyclerView>(R.id.ranking_board_graph_rv).apply {
            // The vertical layout manager is created once per recycled view.
            if (layoutManager == null) {
                layoutManager = LinearLayoutManager(context)
            }
            // The click handler looks positions up in the same list the adapter shows; getOrNull
            // turns an out-of-range position into a null link.
            val graphList = itemData.graphList1
            adapter = RankingGraphAdapter(graphList).apply {
                setOnItemClickListener { _, view, position ->
                    val link = graphList.getOrNull(position)?.link
                    // A missing or blank entry link falls back to the board link; for example, an
                    // entry with link "" opens itemData.link.
                    LinkSkipActivityManager.skipActivity(view.context, if (link.isNullOrBlank()) itemData.link else link)
                }
            }
        }
    }
}
