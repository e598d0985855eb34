/*
 * Room entity storing shared delivery cart stores in their own table, reusing the CartRestaurants
 * fields.
 */
package com.ca.jalvabex.customer.dao.sharedDeliveryCart;

import androidx.room.Entity;

import com.ca.jalvabex.customer.dao.cart.CartRestaurants;

@Entity(tableName = "shared_delivery_cart_restaurants")
public class SharedDeliveryCartRestaurants extends CartRestaurants {
}
