/*
 * Gives BaseMultiItemAdapter each entry's own type field as its view type, so the entry is bound
 * with the layout registered under that number.
 */
package com.jalvabex.ca.dapter.provider

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

/**
 * 以 MultiTypeItemData.type 作为 itemViewType
 */
class OnMultiTypeItemViewTypeListener<T : MultiTypeItemData<*>> : BaseMultiItemAdapter.OnItemViewTypeListener<T> {

    override fun onItemViewType(position: Int, list: List<T>): Int {
        // A position outside the list throws instead of falling back to a default type.
        return list[position].type
    }

    companion object {
        @JvmStatic
        fun <T : MultiTypeItemData<*>> get(): OnMultiTypeItemViewTypeListener<T> {
            return OnMultiTypeItemViewTypeListener()
        }
    }
}
