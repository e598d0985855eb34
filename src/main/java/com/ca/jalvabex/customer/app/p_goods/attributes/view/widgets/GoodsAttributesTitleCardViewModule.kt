/*
 * Holds the title and optional explanation text shown by GoodsAttributesTitleCardView.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.view.widgets

data class GoodsAttributesTitleCardViewModule(

        //标题
        val title: String?,

        // 说明
        val explain: String?
)
