package com.ca.jalvabex.android.orders.create.view.widgets

/**
 * Product type of a group-purchase combined item (GroupPurchaseCombinedProductModel.productType);
 * a local-life product gets the type tag on the order page.
 */
enum class ProductType(val type: String) {
    // "LOCAL" is chosen: the tree gives no server code for the local-life product type.
    Local("LOCAL")
}
