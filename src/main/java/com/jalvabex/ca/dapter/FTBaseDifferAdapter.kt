/*
 * Four constructors hand either a DiffUtil item callback or a full AsyncDifferConfig, with or
 * without starting items, straight to BaseDifferAdapter, which works out list changes through
 * AsyncListDiffer.
 */
package com.jalvabex.ca.dapter

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseDifferAdapter

/**
 * 使用 AsyncListDiffer 计算差异的 Adapter 基类，交由 BRVAH v4 的 BaseDifferAdapter 处理
 */
abstract class FTBaseDifferAdapter<T : Any, VH : RecyclerView.ViewHolder> : BaseDifferAdapter<T, VH> {

    constructor(diffCallback: DiffUtil.ItemCallback<T>) : super(diffCallback)

    constructor(diffCallback: DiffUtil.ItemCallback<T>, items: List<T>) : super(diffCallback, items)

    constructor(config: AsyncDifferConfig<T>) : super(config)

    constructor(config: AsyncDifferConfig<T>, items: List<T>) : super(config, items)
}
