/*
 * Pairs each delivery vehicle kind with the integer code that selects its map icon set.
 */
package com.ca.jalvabex.android.orders.common.ktx

enum class DeliveryVehicleType(val type:Int){
    CAR(0),E_BIKE(1)
}
