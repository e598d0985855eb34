/*
 * Describes one goods filter as Gson reads it and as it is parcelled, with the selection held in
 * each Item's isSelected flag. The selection getters recompute from items on every read, and
 * initDataDefaultSelected gives a single-choice filter its first item.
 */
package com.ca.jalvabex.customer.app.p_goods.group.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * 肥团商品列表的一个筛选条件（如分类、距离），choiceType 0 单选、其它多选
 */
@Parcelize
data class FanDealsGoodsFilterBean(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("choiceType")
    val choiceType: Int? = null,
    @SerializedName("items")
    val items: List<Item>? = null,
) : Parcelable {

    /**
     * 筛选弹框是否展开，只在页面内使用
     */
    @IgnoredOnParcel
    @Transient
    var isOpen: Boolean = false

    /**
     * A null choiceType is not 0, so it counts as multi-choice.
     */
    val isSingleChoice: Boolean
        get() = choiceType == 0

    /**
     * Null items give an empty list, so the count reads 0 and the name reads null.
     */
    private val selectedItems: List<Item>
        get() = items?.filter { it.isSelected }.orEmpty()

    /**
     * 单选时已选项的名字，没有选中时为 null
     */
    val selectedItemName: String?
        get() = selectedItems.firstOrNull()?.name

    val chooseItemsNum: Int
        get() = selectedItems.size

    val isItemSelected: Boolean
        get() = chooseItemsNum > 0

    /**
     * 请求里带的已选项 type
     */
    val selectedItemTypes: List<String>
        get() = selectedItems.mapNotNull { it.type }

    /**
     * 默认选中：单选条件没有任何选中项时选中第一项；多选条件保持接口给的选中状态。
     */
    fun initDataDefaultSelected() {
        // A single-choice filter with null or empty items stays unselected.
        if (isSingleChoice && !isItemSelected) {
            items?.firstOrNull()?.isSelected = true
        }
    }
}
