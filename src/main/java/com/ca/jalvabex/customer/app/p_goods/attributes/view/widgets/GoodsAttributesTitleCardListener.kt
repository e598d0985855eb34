/*
 * Callback interface through which the title card reports taps on its close icon.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.view.widgets

interface GoodsAttributesTitleCardListener {

    /**
     * 点击关闭按钮
     */
    fun onClickCloseIcon()
}
