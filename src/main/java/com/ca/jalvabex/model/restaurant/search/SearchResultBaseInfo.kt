package com.ca.jalvabex.model.restaurant.search

/**
 * 搜索结果各业务数据（外卖列表、到店、广告等）的共同父类。
 * 结果页按它缓存上一次的数据，再按具体子类型决定是否可以直接复用。
 */
abstract class SearchResultBaseInfo
