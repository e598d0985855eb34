package com.ca.jalvabex.customer.app.p_goods.attributes.common.widgets

/**
 * Receives the close-icon and back-icon taps from GoodsAttributesTitleCardView.
 */
interface GoodsAttributesTitleCardListener {

    /**
     * 点击关闭按钮
     */
    fun onClickCloseIcon()

    /**
     * 点击返回按钮（只在显示返回图标时可点）
     */
    fun onClickBackIcon()
}
