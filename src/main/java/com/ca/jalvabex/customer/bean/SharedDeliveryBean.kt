/*
 * Models a delivery record whose equality and copy cover all twelve constructor properties.
 */
package com.ca.jalvabex.customer.bean

/**
 * Every property but the final flag is required; only stores accepts null.
 */
data class SharedDeliveryBean(
        var sn: String,
        val id: Int,
        val name: String,
        val arrived_time: ArrivedAt,
        val finalized_time: String,
        val shipping_cost: Double,
        val dash_shipping_cost: Double,
        var status: Int,
        val delivery_type: Int,
        var stores: MutableList<RestaurantsBean>?,
        val in_range: Int,
        var isBeyondDeliveryWar: Boolean = false)
