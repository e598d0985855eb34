package com.ca.jalvabex.customer.app.restaurants.model

import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 * The goods of an information-flow module (InformationModuleBean.goodsList) are plain
 * GoodsDetailsBean; this name is kept for the Kotlin callers that still use it. Java code must
 * use GoodsDetailsBean directly (a typealias is invisible to Java).
 */
typealias GoodsDetailModuleBean = GoodsDetailsBean
