/*
 * Keeps the selection apart from the items while the dialog is open: each override maps the item
 * to its row index, edits selectedPositions and reports the new count. The items' isSelected flags
 * are read only in setData and written only in getSelectedList.
 */
package com.ca.jalvabex.customer.app.p_goods.group.adapter

import com.ca.jalvabex.customer.app.p_goods.group.dialog.FanDealsFilterSelectedCallback
import com.ca.jalvabex.customer.app.p_goods.group.model.Item
import com.ca.jalvabex.customer.widget.choose.ChooseAdapter

/**
 * 团好饭筛选弹框的选项列表。选中状态按行位置（字符串）记在 selected list 里，打开时取自各项的
 * isSelected，getSelectedList() 时再写回各项；每次选中数量变化都通过 callback 报给弹框。
 */
abstract class BasicFanDealsGoodsFilterAdapter(
    private val fanDealsFilterSelectedCallback: FanDealsFilterSelectedCallback?
) : ChooseAdapter<Item>() {

    /**
     * Holds row indices as strings, e.g. rows 0 and 2 selected give "0" and "2"; only indices of 0
     * or more are ever added.
     */
    private val selectedPositions: MutableList<String> = mutableListOf()

    /** The selected row positions, as strings. */
    fun getMSelectedList(): List<String> = selectedPositions

    override fun setData(list: MutableList<Item>?) {
        // The selection is read from the incoming flags before the adapter takes the data.
        selectedPositions.clear()
        list?.forEachIndexed { index, item ->
            if (item.isSelected) {
                selectedPositions.add(index.toString())
            }
        }
        super.setData(list)
        notifySelectedNum()
    }

    /**
     * Single choice: the tapped row becomes the only selection.
     */
    override fun setSingleSelectedItemInner(item: Item?) {
        // An item missing from data changes nothing.
        val position = data.indexOf(item)
        if (position < 0) return
        selectedPositions.clear()
        selectedPositions.add(position.toString())
        notifySelectedNum()
    }

    override fun toggleItemSelected(item: Item?) {
        val position = data.indexOf(item)
        if (position < 0) return
        val key = position.toString()
        // remove returns false for an unselected row, so one tap selects the row and the next tap
        // deselects it.
        if (!selectedPositions.remove(key)) {
            selectedPositions.add(key)
        }
        notifyItemChanged(position)
        notifySelectedNum()
    }

    override fun removeSelectedItem(item: Item?) {
        val position = data.indexOf(item)
        // An unknown item gives the key "-1", which is never stored, so nothing is refreshed or
        // reported.
        if (selectedPositions.remove(position.toString())) {
            notifyItemChanged(position)
            notifySelectedNum()
        }
    }

    override fun clearAllSelected() {
        selectedPositions.clear()
        notifyDataSetChanged()
        notifySelectedNum()
    }

    override fun getSelectedList(): MutableList<Item> {
        val selectedList = mutableListOf<Item>()
        // Every item's flag is overwritten, e.g. the keys {"1"} on three items set items 0 and 2
        // to false and return only item 1.
        data.forEachIndexed { index, item ->
            item.isSelected = selectedPositions.contains(index.toString())
            if (item.isSelected) {
                selectedList.add(item)
            }
        }
        return selectedList
    }

    private fun notifySelectedNum() {
        fanDealsFilterSelectedCallback?.displaySelectedNum(selectedPositions.size)
    }
}
