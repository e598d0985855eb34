package com.jalvabex.ca.dapter.multi

/**
 * 多类型列表的条目：type 为条目类型（对应 addItemType 的 itemViewType），data 为该条目的数据
 */
class MultiTypeItemData<T>(val type: Int, val data: T?)
