@file:JvmName("RestaurantGoodsCategoryAdapterKt")

package com.ca.jalvabex.android.restaurant.detail.view.adapter

/**
 * 分类列表 Footer 高度（dp）
 */
private const val FOOTER_HEIGHT: Int = 128
