package com.ca.jalvabex.model.restaurant.list

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 店铺卡片侧边的榜单引导，例如 “Restaurant in Waterloo” 第 “2” 名 “for Dinner”
 *
 * @param listName 榜单名
 * @param ranking 名次
 * @param desc 榜单说明
 */
@Parcelize
data class RestaurantRankingGuideData(
    val listName: String? = null,
    val ranking: String? = null,
    val desc: String? = null
) : Parcelable
