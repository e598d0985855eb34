/*
 * Tracks item selection for a quick adapter in one of two modes fixed at construction. Single
 * choice keeps one item in selectPackage; otherwise selectPackageList holds every toggled item.
 * Clicks go through onItemClick, which updates the selection, tells the listener the item's new
 * state and redraws everything. setItemSelectStatus sets a state from code and redraws only when
 * something changed. Items are matched by equality against getData().
 */
package com.ca.jalvabex.customer.widget.horizoncheckview

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 支持HorizonCheckView的封装
 * 1. 单选和反选
 * 2. 支持外部直接设置选择
 * @param singleChoice  是否单选[true], 还是反选[false]
 * @param layoutResId
 * @param data
 */
abstract class BaseHorizonCheckViewAdapter<T>(val singleChoice: Boolean, @LayoutRes layoutResId: Int, data: List<T>?) : BaseQuickAdapter<T, BaseViewHolder?>(layoutResId, data) {
    open var selectPackage: T? = null
    open var selectPackageList: MutableList<T> = arrayListOf()

    /**
     * Runs after the two selection properties above are initialised, since Kotlin runs
     * initialisers and init blocks in order, but before any subclass property is assigned.
     */
    init {
        initSelectedItem()
    }

    open fun onItemClick(position: Int, listener: HorizonCheckViewItemClickListener?): Boolean {
        // The result says whether the selection changed. In single mode, clicking the already
        // selected item or a null one gives false; toggle mode always gives true.
        val result = if (singleChoice) { singleCheckItemClick(position) } else { reverseCheckItemClick(position) }
        listener?.let {
            it.onItemClick(position, isItemSelected(position))
        }
        notifyDataSetChanged()
        return result
    }


    fun setItemSelectStatus(position: Int, isSelected: Boolean){
        if (singleChoice){
            singleSetItemSelectStatus(position, isSelected)
        }
        else{
            reverseSetItemSelectStatus(position, isSelected)
        }
    }


    abstract fun setData(data: List<T>)
    fun getSelectItem(): T? {
        return selectPackage
    }

    abstract fun initSelectedItem()

    fun getSelectItem(index: Int): T {
        return getData()[index]
    }
    fun getSelectList(): List<T> {
        return selectPackageList
    }


    private fun isItemSelected(position: Int): Boolean{
        if(singleChoice){
            // Matching is by equality, not index, so two equal items in the list both read as
            // selected.
            return getData()[position] == selectPackage
        }
        return selectPackageList.contains(getData()[position])
    }

    open fun singleCheckItemClick(position: Int): Boolean {
        if (getData()[position] != null && getData()[position] != selectPackage) {
            selectPackage = getData()[position]
            return true
        }
        return false
    }

    open fun reverseCheckItemClick(position: Int):Boolean {
        if (selectPackageList.contains(getData()[position])){
            // remove drops only the first equal element.
            selectPackageList.remove(getData()[position])
        }
        else{
            selectPackageList.add(getData()[position])
        }
        return true
    }


    open fun singleSetItemSelectStatus(position: Int, isSelected: Boolean){
        // In single mode isSelected false is ignored, so code can move the selection to another
        // item but cannot clear it.
        if (getData()[position] != null && isSelected && selectPackage != getData()[position]){
            selectPackage = getData()[position]
            notifyDataSetChanged()
        }
    }

    open fun reverseSetItemSelectStatus(position: Int, isSelected: Boolean){
        if (getData()[position] == null){
            return
        }
        if (isSelected){
            if (!selectPackageList.contains(getData()[position])){
                selectPackageList.add(getData()[position])
                notifyDataSetChanged()
            }
        }
        else{
            if (selectPackageList.contains(getData()[position])){
                selectPackageList.remove(getData()[position])
                notifyDataSetChanged()
            }
        }
    }

}
