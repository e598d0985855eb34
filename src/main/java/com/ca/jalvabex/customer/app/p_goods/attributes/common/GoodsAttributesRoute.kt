package com.ca.jalvabex.customer.app.p_goods.attributes.common

/**
 * 商品属性弹框的入口在 [com.ca.jalvabex.customer.app.p_goods.attributes.view.GoodsAttributesRoute]，
 * 这里让按 common 包引用它的调用方用到同一个实例。
 */
typealias GoodsAttributesRoute = com.ca.jalvabex.customer.app.p_goods.attributes.view.GoodsAttributesRoute
