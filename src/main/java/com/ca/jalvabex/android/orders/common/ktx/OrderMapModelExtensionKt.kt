/*
 * Holds direction-indexed deliverer marker icon lists and a fixed array of list-item map
 * backgrounds, and picks from them by index. getNormalIconByDirection uses the car list for CAR
 * and the e-bike list for every other vehicle code. It then indexes that list with the direction's
 * value after getDirectionByValue has turned unknown directions into EAST.
 */
package com.ca.jalvabex.android.orders.common.ktx

import ca.jalvabex.android.order.R

/**
 * delivery normal icon
 */
private val NORMAL_ICONS = listOf(
    R.drawable.order_ic_delivery_normal_north,
    R.drawable.order_ic_delivery_normal_north_east,
    R.drawable.order_ic_delivery_normal_east,
    R.drawable.order_ic_delivery_normal_south_east,
    R.drawable.order_ic_delivery_normal_south,
    R.drawable.order_ic_delivery_normal_south_west,
    R.drawable.order_ic_delivery_normal_west,
    R.drawable.order_ic_delivery_normal_north_west
)

/**
 * delivery car normal icon
 */
private val NORMAL_CAR_ICONS = listOf(
    R.drawable.order_ic_delivery_normal_car_north,
    R.drawable.order_ic_delivery_normal_car_north_east,
    R.drawable.order_ic_delivery_normal_car_east,
    R.drawable.order_ic_delivery_normal_car_south_east,
    R.drawable.order_ic_delivery_normal_car_south,
    R.drawable.order_ic_delivery_normal_car_south_west,
    R.drawable.order_ic_delivery_normal_car_west,
    R.drawable.order_ic_delivery_normal_car_north_west
)

/**
 * Twelve backgrounds, which getRandomRes indexes directly by position rather than at random.
 */
val MAP_BG_RES_ARRAY = intArrayOf(
    R.drawable.order_list_item_map_bg_1,
    R.drawable.order_list_item_map_bg_2,
    R.drawable.order_list_item_map_bg_3,
    R.drawable.order_list_item_map_bg_4,
    R.drawable.order_list_item_map_bg_5,
    R.drawable.order_list_item_map_bg_6,
    R.drawable.order_list_item_map_bg_7,
    R.drawable.order_list_item_map_bg_8,
    R.drawable.order_list_item_map_bg_9,
    R.drawable.order_list_item_map_bg_10,
    R.drawable.order_list_item_map_bg_11,
    R.drawable.order_list_item_map_bg_12,
)

/**
 * Indexing assumes every DelivererDirection value is a valid position 0..7 in both eight-entry
 * lists, whose entries run clockwise from north.
 */
internal fun getNormalIconByDirection(direction: Int,deliveryVehicleType:Int): Int {
    return if(deliveryVehicleType == DeliveryVehicleType.CAR.type){
        NORMAL_CAR_ICONS[getDirectionByValue(direction).value]
    }else{
        NORMAL_ICONS[getDirectionByValue(direction).value]
    }
}

/**
 * Any position outside 0..11, negatives included, falls back to the first background; for example,
 * position 12 returns order_list_item_map_bg_1.
 */
internal fun getRandomRes(position: Int): Int {
   return MAP_BG_RES_ARRAY.getOrElse(position){
       MAP_BG_RES_ARRAY[0]
   }
}
