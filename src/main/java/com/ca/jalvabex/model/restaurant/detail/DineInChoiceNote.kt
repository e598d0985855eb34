package com.ca.jalvabex.model.restaurant.detail

import com.google.gson.annotations.SerializedName

/**
 * 店铺评价页的到店精选笔记
 *
 * Gson fills the nullable backing fields; the getters give callers non-null values (absent flag =
 * false, absent list = empty).
 */
data class DineInChoiceNote(
    @SerializedName("isShowChoiceNote")
    private val _isShowChoiceNote: Boolean? = null,
    @SerializedName("moreLink")
    val moreLink: String? = null,
    @SerializedName("noteList")
    private val _noteList: List<DineInChoiceNoteInfoBean>? = null
) {
    /** 是否展示精选笔记 */
    val isShowChoiceNote: Boolean
        get() = _isShowChoiceNote == true

    /** 笔记列表 */
    val noteList: List<DineInChoiceNoteInfoBean>
        get() = _noteList.orEmpty()
}
