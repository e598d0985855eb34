/*
 * Builds an order item's display serial by inserting its orderSn into a string resource taken from
 * the application context.
 */
package com.ca.jalvabex.customer.app.recepipt.bean

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication

fun ReceiptsOrderItemBean.getOrderSn(): String = FTApplication.getApp().getString(R.string.receipts_order_list_item_sn, this.orderSn)
