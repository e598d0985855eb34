package com.ca.jalvabex.customer.app.main.view.adapter_en.view

/**
 * 英文首页信息流：堂食专区。
 */
data class EnDineInProductModel(
    val productList: List<EnDineInStoreProductGoodModel>
)
