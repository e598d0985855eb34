package com.ca.jalvabex.customer.app.main.view.widgets

/**
 * Actions of the home top search bar.
 */
interface OnWMHomeTopSearchViewListener {
    /**
     * 点击地址
     */
    fun onChangeAddress()

    /**
     * 点击搜索框；keyword 为轮播的搜索词，directSearch 为直接按该词搜索
     */
    fun onSearch(keyword: String?, keywordSource: String?, directSearch: Boolean)

    /**
     * 点击扫码
     */
    fun onScanClick()

    /**
     * 点击搜索框中的链接
     */
    fun onSkipLink(link: String)
}
