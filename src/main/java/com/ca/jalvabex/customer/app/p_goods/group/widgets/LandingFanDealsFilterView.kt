package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ca.jalvabex.customer.app.p_goods.group.dialog.FanDealsGoodsFilterListDialog
import com.ca.jalvabex.customer.app.p_goods.group.dialog.OnDialogOperateListener
import com.ca.jalvabex.customer.app.p_goods.group.model.FanDealsGoodsFilterBean
import com.ca.jalvabex.customer.app.p_goods.group.model.Item
import com.ca.jalvabex.customer.app.p_goods.group.usecase.LandingFanDealsFilterItemRequest

/**
 * 团好饭落地页筛选栏：横向排列各筛选条件（[LandingFanDealsFilterItemView]）。
 *
 * A tap on a condition goes to the callback of [setFilterItemClickCallback]; the page decides when
 * to open that condition's dialog with [showFilterDialog]. Resetting or applying in the dialog
 * writes the selection into the condition's items and calls the callback of
 * [setFilterOnChangeCallback] (the dialog reports no "changed" flag, so every reset or apply
 * counts as a change).
 */
class LandingFanDealsFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    private val filterAdapter = FanDealsCategoryFilterAdapter()

    private val filterList = mutableListOf<FanDealsGoodsFilterBean>()

    private var filterItemClickCallback: ((position: Int, data: FanDealsGoodsFilterBean) -> Unit)? = null

    private var filterOnChangeCallback: (() -> Unit)? = null

    private var filterDialog: FanDealsGoodsFilterListDialog? = null

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = filterAdapter
        filterAdapter.setOnItemClickListener { index, data ->
            filterItemClickCallback?.invoke(index, data)
        }
    }

    fun setFilterItemClickCallback(callback: (position: Int, data: FanDealsGoodsFilterBean) -> Unit) {
        filterItemClickCallback = callback
    }

    fun setFilterOnChangeCallback(callback: () -> Unit) {
        filterOnChangeCallback = callback
    }

    /**
     * Shows [list]; a single-choice condition without a selection gets its first item selected.
     */
    fun updateViewWithData(list: List<FanDealsGoodsFilterBean>) {
        list.forEach { it.initDataDefaultSelected() }
        filterList.clear()
        filterList.addAll(list)
        filterAdapter.setNewData(filterList)
    }

    /**
     * 弹出第 [position] 个筛选条件 [data] 的筛选弹框；弹框打开期间该条件显示为展开（isOpen）。
     * An earlier dialog still showing is closed first.
     */
    fun showFilterDialog(position: Int, data: FanDealsGoodsFilterBean) {
        filterDialog?.dismissDialog()
        data.isOpen = true
        filterAdapter.notifyItemChanged(position)
        val dialog = FanDealsGoodsFilterListDialog(context, data, position)
        dialog.setOnDialogOperateListener(object : OnDialogOperateListener<Item> {
            override fun onClear(hasChanged: Boolean, selectedList: List<Item>) {
                onFilterChanged(position)
            }

            override fun onApply(hasChanged: Boolean, selectedList: List<Item>) {
                onFilterChanged(position)
            }

            override fun onDialogDismiss(position: Int) {
                data.isOpen = false
                filterAdapter.notifyItemChanged(position)
                if (filterDialog === dialog) {
                    filterDialog = null
                }
            }
        })
        filterDialog = dialog
        dialog.showDialog()
    }

    private fun onFilterChanged(position: Int) {
        filterAdapter.notifyItemChanged(position)
        filterOnChangeCallback?.invoke()
    }

    /**
     * 请求用的已选筛选条件：每个有选中项（且带 type）的条件一项
     */
    fun getFilterSelectedData(): MutableList<LandingFanDealsFilterItemRequest> {
        return filterList
            .filter { it.isItemSelected && it.type != null }
            .map { LandingFanDealsFilterItemRequest(it.type!!, it.selectedItemTypes) }
            .toMutableList()
    }

    /**
     * 清空所有选择，再按默认规则选中（单选条件选第一项）
     */
    fun resetFilterSelected() {
        filterList.forEach { filter ->
            filter.items?.forEach { it.isSelected = false }
            filter.initDataDefaultSelected()
        }
        filterAdapter.notifyDataSetChanged()
    }
}
