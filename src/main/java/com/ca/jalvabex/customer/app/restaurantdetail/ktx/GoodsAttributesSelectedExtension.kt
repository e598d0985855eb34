/*
 * Flattens a goods item's attributes into list rows and changes their selection in place. The rows
 * hold the attribute and value objects themselves. The change functions find an attribute by its
 * title row's attrId and mutate those same objects, so the rows and the price see each change.
 * Each change recounts checkedCount, clears the error once the attribute is satisfied and
 * refreshes the plus buttons. The check functions flag every required attribute that is still
 * short.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.ktx

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrListTypeBean
import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 * 把商品属性展开成列表：每个属性一行标题，后跟它的属性值行。
 * 属性值的 type 0 单选、1 多选、2 数量，对应行类型 2、3、4。
 * 行里放的就是 attrs 中的属性对象，价格计算（getTotalPriceNum）读 attrs，所以行上的选择会算进价格。
 */
fun GoodsDetailsBean.getAttributeList(): List<GoodsDetailAttrListTypeBean<*>> {
    val list = mutableListOf<GoodsDetailAttrListTypeBean<*>>()
    attrs?.filterNotNull()?.forEach { entity ->
        val values = entity.values?.filterNotNull().orEmpty()
        // Counting existing counts lets preselected values count before any tap.
        entity.checkedCount = values.sumOf { it.count }
        entity.updatePlusState()
        list.add(GoodsDetailAttrListTypeBean(GoodsDetailAttrListTypeBean.TYPE_TITLE, entity.id, entity))
        values.forEach { value ->
            val rowType = when {
                value.isMultipleType -> GoodsDetailAttrListTypeBean.TYPE_MULTIPLE
                value.isNumberType -> GoodsDetailAttrListTypeBean.TYPE_NUMBER
                else -> GoodsDetailAttrListTypeBean.TYPE_SINGLE
            }
            list.add(GoodsDetailAttrListTypeBean(rowType, entity.id, value))
        }
    }
    return list
}

/**
 * 检查必填属性是否都已选够：未选够的必填属性都标上错误提示，
 * 返回第一个未选够属性的标题行位置；都已选够返回 -1。
 */
fun List<GoodsDetailAttrListTypeBean<*>>.checkAttributesSelected(): Int {
    var position = -1
    // Only title rows carry the attribute. Value rows hold a ValuesBean, so the cast or the type
    // check skips them.
    forEachIndexed { index, bean ->
        val entity = bean.data as? GoodsDetailAttrEntity ?: return@forEachIndexed
        if (bean.type != GoodsDetailAttrListTypeBean.TYPE_TITLE) return@forEachIndexed
        if (!entity.isSelectedEnough()) {
            entity.isShowErrorDesc = true
            entity.isCheckRequiredOptions = true
            // Every short attribute is flagged, but only the first index is kept; short attributes
            // at rows 3 and 7 return 3.
            if (position == -1) position = index
        }
    }
    return position
}

/**
 * 同 [checkAttributesSelected]，用于每个属性一行的列表，返回第一个未选够属性的位置，都已选够返回 -1。
 */
fun List<GoodsDetailAttrEntity>.checkGoodsAttributesSelectedPosition(): Int {
    var position = -1
    forEachIndexed { index, entity ->
        if (!entity.isSelectedEnough()) {
            entity.isShowErrorDesc = true
            entity.isCheckRequiredOptions = true
            if (position == -1) position = index
        }
    }
    return position
}

/**
 * 单选：选中 [value]，同一属性下的其它值取消。返回改动的属性，没有改动返回 null。
 */
fun List<GoodsDetailAttrListTypeBean<*>>.changeSingleAttributesSelected(
    attrId: String?,
    value: GoodsDetailAttrEntity.ValuesBean?
): GoodsDetailAttrEntity? {
    val entity = findAttribute(attrId) ?: return null
    // Tapping a value that is already selected changes nothing, so a single choice cannot be
    // cleared.
    if (value == null || value.count > 0) return null
    entity.values?.filterNotNull()?.forEach { it.count = if (it === value || it.id == value.id) 1 else 0 }
    entity.onSelectedChanged()
    return entity
}

/**
 * 多选：切换 [value] 的选中状态；已达到属性的最大可选数量时不能再选。返回改动的属性，没有改动返回 null。
 */
fun List<GoodsDetailAttrListTypeBean<*>>.changeMultiAttributesSelected(
    attrId: String?,
    value: GoodsDetailAttrEntity.ValuesBean?
): GoodsDetailAttrEntity? {
    val entity = findAttribute(attrId) ?: return null
    if (value == null) return null
    if (value.count > 0) {
        value.count = 0
    } else {
        // Deselecting always works; only a new selection is refused once the attribute is at its
        // max.
        if (entity.isReachMax()) return null
        value.count = 1
    }
    entity.onSelectedChanged()
    return entity
}

/**
 * 数量：[operation] 为 0 减一、1 加一（取自加减按钮的 tag）。
 * 加时受属性值自身的最大数量、加号不可点和属性的最大可选数量限制。返回改动的属性，没有改动返回 null。
 */
fun List<GoodsDetailAttrListTypeBean<*>>.changeNumberAttributesSelected(
    attrId: String?,
    value: GoodsDetailAttrEntity.ValuesBean?,
    operation: Int
): GoodsDetailAttrEntity? {
    val entity = findAttribute(attrId) ?: return null
    if (value == null) return null
    if (operation == 1) {
        val max = value.max
        // With max 3 and count 3, a plus is refused; a null max leaves only the plus flag and the
        // attribute max as limits.
        if ((max != null && value.count >= max) || value.isPlusUnCheck || entity.isReachMax()) return null
        value.count = value.count + 1
    } else {
        if (value.count <= 0) return null
        value.count = value.count - 1
    }
    entity.onSelectedChanged()
    return entity
}

private fun List<GoodsDetailAttrListTypeBean<*>>.findAttribute(attrId: String?): GoodsDetailAttrEntity? =
    firstOrNull { it.type == GoodsDetailAttrListTypeBean.TYPE_TITLE && it.attrId == attrId }?.data as? GoodsDetailAttrEntity

// 非必填属性总是满足；必填属性至少选一个，且不少于最小可选数量
private fun GoodsDetailAttrEntity.isSelectedEnough(): Boolean =
    !isRequiredAttribute || checkedCount >= maxOf(min, 1)

// 最大可选数量为 0 表示不限
private fun GoodsDetailAttrEntity.isReachMax(): Boolean = max in 1..checkedCount

private fun GoodsDetailAttrEntity.onSelectedChanged() {
    // The count is summed again from all values rather than adjusted by one. That keeps it right
    // after a single choice resets the other values.
    checkedCount = values?.filterNotNull()?.sumOf { it.count } ?: 0
    // This only clears the error; the check functions are what set it.
    if (isSelectedEnough()) isShowErrorDesc = false
    updatePlusState()
}

// 属性已选满时，数量类属性值的加号不可点
private fun GoodsDetailAttrEntity.updatePlusState() {
    // With max 2 and two selected, every value's plus is disabled; dropping to one enables them
    // again.
    val reachMax = isReachMax()
    values?.filterNotNull()?.forEach { it.isPlusUnCheck = reachMax }
}
