package com.ca.jalvabex.customer.base.routes.impls

/**
 * 跳转 "我的评价" 页的参数
 */
data class MyEvaluateLinkParams(val type:Int = 0, val orderSn:String? = null)
