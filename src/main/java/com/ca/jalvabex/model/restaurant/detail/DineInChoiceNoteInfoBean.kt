package com.ca.jalvabex.model.restaurant.detail

import com.google.gson.annotations.SerializedName

/**
 * 一条精选笔记
 *
 * @param noteImg 笔记封面图
 * @param noteTitle 笔记标题
 * @param detailUrl 点击笔记跳转的链接
 */
data class DineInChoiceNoteInfoBean(
    @SerializedName("noteImg")
    val noteImg: String? = null,
    @SerializedName("noteTitle")
    val noteTitle: String? = null,
    @SerializedName("detailUrl")
    val detailUrl: String? = null
)
