package com.ca.jalvabex.customer.app.main.view.adapter_en.view

/**
 * 英文首页信息流：推荐品类。
 */
data class EnCategoryModel(
    val categoryList: List<EnCategoryBean>
)
