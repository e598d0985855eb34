package com.ca.jalvabex.customer.app.restaurantssearch.view.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ca.jalvabex.customer.app.restaurantssearch.model.RankingListBean
import com.ca.jalvabex.customer.app.restaurantssearch.view.adapter.RankingBoardAdapter

/**
 * 搜索推荐页 排行榜: the ranking boards side by side in one horizontal row. Hidden while there is
 * no board.
 */
class SearchRankingListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val boardAdapter = RankingBoardAdapter()

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = boardAdapter
        visibility = GONE
    }

    /**
     * Shows [rankingList]; [onExposed] runs each time boards are shown (the exposure event of the
     * ranking row).
     */
    fun updateView(rankingList: List<RankingListBean>?, onExposed: () -> Unit) {
        if (rankingList.isNullOrEmpty()) {
            visibility = GONE
            boardAdapter.setNewData(null)
            return
        }
        visibility = VISIBLE
        boardAdapter.setNewData(rankingList.toMutableList())
        onExposed.invoke()
    }
}
