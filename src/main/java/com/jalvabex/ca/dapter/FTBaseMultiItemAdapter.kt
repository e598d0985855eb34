package com.jalvabex.ca.dapter

import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * 多类型列表 Adapter 基类，交由 BRVAH v4 的 BaseMultiItemAdapter 处理
 */
abstract class FTBaseMultiItemAdapter<T : Any>(items: List<T> = emptyList()) :
    BaseMultiItemAdapter<T>(items)
