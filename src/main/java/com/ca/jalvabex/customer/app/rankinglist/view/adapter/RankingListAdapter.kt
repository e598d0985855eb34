package com.ca.jalvabex.customer.app.rankinglist.view.adapter

import android.graphics.Typeface
import android.widget.TextView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.rankinglist.model.RankingTypeList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * description 排行榜 类型列表: one tab per ranking type; the selected type is shown selected and
 * bold. Selection itself is changed by the list that owns the adapter.
 */
class RankingListAdapter(data: MutableList<RankingTypeList?>?) :
    BaseQuickAdapter<RankingTypeList, BaseViewHolder>(
        R.layout.item_ranking_type_layout,
        data
    ) {

    override fun convert(helper: BaseViewHolder, itemData: RankingTypeList?) {
        if (itemData == null) return
        helper.getView<TextView>(R.id.tv_ranking_name).apply {
            text = itemData.rankName
            isSelected = itemData.isSelected
            typeface = if (itemData.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }
}
