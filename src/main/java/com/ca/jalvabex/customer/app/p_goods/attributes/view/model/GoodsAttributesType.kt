/*
 * Maps the two attribute row kinds to the view-type ints the providers register under.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.view.model

enum class GoodsAttributesType(val type: Int) {
    SINGLE_TYPE(0),
    MULTI_TYPE(1)
}
