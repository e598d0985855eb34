package com.ca.jalvabex.customer.app.main.view.adapter_en.provider

import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnCategoryAdatper
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnCategoryBean
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnCategoryModel

/**
 * 英文首页信息流：推荐品类，a horizontal row of category pictures (see [EnHorizontalLinkRowProvider]).
 */
class EnCategoryItemProvider : EnHorizontalLinkRowProvider<EnCategoryBean, EnCategoryAdatper>(
    listOf = { (it as? EnCategoryModel)?.categoryList },
    linkOf = { it.link },
    createAdapter = ::EnCategoryAdatper
)
