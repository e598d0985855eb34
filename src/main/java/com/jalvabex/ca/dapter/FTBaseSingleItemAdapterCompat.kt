package com.jalvabex.ca.dapter

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

/**
 * 只有一个条目的 Adapter（如列表头部），ViewHolder 持有 ViewBinding
 */
abstract class FTBaseSingleItemAdapterCompat<T : Any, VB : ViewBinding, VH : FTQuickViewHolderCompat<VB>>(item: T? = null) :
    BaseSingleItemAdapter<T, VH>(item)
