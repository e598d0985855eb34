package ca.jalvabex.common.ui.horizoncheckview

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
abstract class BaseHorizonCheckViewAdapter<T>(
    val singleChoice: Boolean,
    @LayoutRes layoutResId: Int,
    data: MutableList<T>?
) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data) {

    /**
     * Used only in single-choice mode. Its JVM accessors are renamed so that [getSelectPackage]
     * can stand beside it.
     */
    var selectPackage: T? = null
        @JvmName("selectPackageValue") get
        @JvmName("updateSelectPackage") set

    /**
     * Used only in multi-choice mode. The two selections are never kept in sync.
     */
    open var selectPackageList: MutableList<T> = arrayListOf()

    /**
     * This runs before subclass property initializers, so initSelectedItem cannot rely on fields
     * the subclass declares.
     */
    init {
        initSelectedItem()
    }

    /**
     * A null or empty list is up to the subclass; the ones in the tree keep their old data.
     */
    abstract fun setData(data: MutableList<T>?)

    abstract fun initSelectedItem()

    /**
     * Selection is updated, then the listener is told the new state, then every row is redrawn.
     * Returns false only when a single-choice click changes nothing.
     */
    open fun onItemClick(position: Int, listener: HorizonCheckViewItemClickListener?): Boolean {
        val result = if (singleChoice) singleCheckItemClick(position) else reverseCheckItemClick(position)
        listener?.onItemClick(position, isItemSelected(position))
        notifyDataSetChanged()
        return result
    }

    fun setItemSelectStatus(position: Int, isSelected: Boolean) {
        if (singleChoice) {
            singleSetItemSelectStatus(position, isSelected)
        } else {
            reverseSetItemSelectStatus(position, isSelected)
        }
    }

    fun getSelectPackage(): T? {
        return selectPackage
    }

    /**
     * The item at [index], or null when there is none.
     */
    fun getSelectItem(index: Int): T? {
        return data.getOrNull(index)
    }

    fun getSelectList(): List<T> {
        return selectPackageList
    }

    /**
     * Items are compared with ==, so equal items at other positions also count as selected.
     */
    private fun isItemSelected(position: Int): Boolean {
        if (singleChoice) {
            return data[position] == selectPackage
        }
        return selectPackageList.contains(data[position])
    }

    /**
     * Clicking the already selected item keeps it selected. Single-choice mode cannot be cleared
     * by a click.
     */
    open fun singleCheckItemClick(position: Int): Boolean {
        if (data[position] != null && data[position] != selectPackage) {
            selectPackage = data[position]
            return true
        }
        return false
    }

    /**
     * Toggles membership and always reports a change.
     */
    open fun reverseCheckItemClick(position: Int): Boolean {
        if (selectPackageList.contains(data[position])) {
            selectPackageList.remove(data[position])
        } else {
            selectPackageList.add(data[position])
        }
        return true
    }

    /**
     * isSelected = false is ignored here.
     */
    open fun singleSetItemSelectStatus(position: Int, isSelected: Boolean) {
        if (data[position] != null && isSelected && selectPackage != data[position]) {
            selectPackage = data[position]
            notifyDataSetChanged()
        }
    }

    open fun reverseSetItemSelectStatus(position: Int, isSelected: Boolean) {
        if (data[position] == null) {
            return
        }
        if (isSelected) {
            if (!selectPackageList.contains(data[position])) {
                selectPackageList.add(data[position])
                notifyDataSetChanged()
            }
        } else {
            if (selectPackageList.contains(data[position])) {
                selectPackageList.remove(data[position])
                notifyDataSetChanged()
            }
        }
    }
}
