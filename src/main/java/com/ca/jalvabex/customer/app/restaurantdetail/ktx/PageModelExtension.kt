package com.ca.jalvabex.customer.app.restaurantdetail.ktx

/**
 * Page model mode 1 edits goods already in the cart; 0 adds new goods.
 */
fun Int.isModify(): Boolean = this == 1
