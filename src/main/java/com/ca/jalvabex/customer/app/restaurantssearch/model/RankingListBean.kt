package com.ca.jalvabex.customer.app.restaurantssearch.model

import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.google.gson.annotations.SerializedName

/**
 * One ranking board of /api/search/hot/ranking, shown on the search recommend page: a title,
 * the link of the full board and the entries shown as pictures (graphList).
 */
data class RankingListBean(
    @SerializedName("title") val title: String? = null,
    @SerializedName("subTitle") val subTitle: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("rankingType") val rankingType: String? = null,
    @SerializedName("graphList") val graphList: MutableList<GraphBean>? = null,
) {
    /** The entries, never null. */
    val graphList1: MutableList<GraphBean> get() = graphList ?: mutableListOf()
}

/**
 * One entry of a ranking board (RankingGraphAdapter): picture [url], category/restaurant [name]
 * and the popularity tag [desc] drawn with the tag's own colours.
 */
data class GraphBean(
    @SerializedName("url") val url: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("desc") val desc: StyleTagsBean? = null,
    @SerializedName("link") val link: String? = null,
)
