/*
 * Room entity for goods rows of the shared delivery cart, with all fields inherited from
 * CartGoods.
 */
package com.ca.jalvabex.customer.dao.sharedDeliveryCart;

import android.os.Parcelable;

import androidx.room.Entity;

import com.ca.jalvabex.customer.dao.cart.CartGoods;

@Entity(tableName = "shared_delivery_cart_goods")
public class SharedDeliveryCartGoods extends CartGoods implements Parcelable {

}
