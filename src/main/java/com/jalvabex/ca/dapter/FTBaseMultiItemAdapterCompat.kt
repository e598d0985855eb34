package com.jalvabex.ca.dapter

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

/**
 * 条目为 MultiTypeItemData 的多类型列表 Adapter，条目类型取 MultiTypeItemData.type
 */
abstract class FTBaseMultiItemAdapterCompat(items: List<MultiTypeItemData<*>> = emptyList()) :
    BaseMultiItemAdapter<MultiTypeItemData<*>>(items)
