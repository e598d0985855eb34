package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets

/**
 * 定义餐馆筛选弹窗/Shortcut的交互事件
 */
interface ChRestaurantFilterListener {

    /**
     * 点击筛选Tab中的More，用于弹出筛选全部弹窗
     */
    fun onMoreClickListener(showRestaurantFilterDialog: () -> Unit)

    /**
     * 在全部筛选弹窗点击"确定"按钮时回调
     */
    fun onDialogSure()

    /**
     * 在全部筛选弹窗点击"清空所有"按钮时回调
     */
    fun onDialogCleanAll()

    /**
     * 在商家筛选弹窗消失的地方
     */
    fun onDismissFilterView(){}

    /**
     * 点击快捷按钮时回调
     */
    fun onShortcutButtonClick()
}
