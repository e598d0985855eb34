package com.ca.jalvabex.customer.app.main.view.adapter_en.provider

import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnDineInProductModel
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnDineInStoreProductAdapter
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnDineInStoreProductGoodModel

/**
 * 英文首页信息流：堂食专区，a horizontal row of product cards (see [EnHorizontalLinkRowProvider]).
 */
class EnDineInGroupProvider : EnHorizontalLinkRowProvider<EnDineInStoreProductGoodModel, EnDineInStoreProductAdapter>(
    listOf = { (it as? EnDineInProductModel)?.productList },
    linkOf = { it.link },
    createAdapter = ::EnDineInStoreProductAdapter
)
