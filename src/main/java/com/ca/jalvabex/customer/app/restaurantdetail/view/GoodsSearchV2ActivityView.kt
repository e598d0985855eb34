/*
 * Both ids may be null, so callers must handle a page without them; getPageContext cannot return
 * null.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view

import android.content.Context

import ca.jalvabex.common.base.iml.IView

/**
 * 店内商品搜索页（Activity）：提供页面的购物车 id、餐厅 id 和上下文
 */
interface GoodsSearchV2ActivityView : IView {

    fun getCartId(): String?

    fun getRestaurantId(): String?

    fun getPageContext(): Context
}
