package com.ca.jalvabex.customer.app.rankinglist.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Saved state of a ranking category page: its ranking tabs and the scroll position (first visible
 * position and its offset) of the tab row.
 */
@Parcelize
data class CategoryListModel(
    val rankingTypeList: List<RankingTypeList>?,
    val positionWithOffset: Pair<Int, Int>?
) : Parcelable {

    class Builder {
        private var rankingTypeList: List<RankingTypeList>? = null
        private var positionWithOffset: Pair<Int, Int>? = null

        fun setCategoryList(rankingTypeList: List<RankingTypeList>?) = apply { this.rankingTypeList = rankingTypeList }

        fun setPositionWithOffset(positionWithOffset: Pair<Int, Int>?) = apply { this.positionWithOffset = positionWithOffset }

        fun build() = CategoryListModel(rankingTypeList, positionWithOffset)
    }
}
