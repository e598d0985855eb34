/*
 * Room entity for one store in the cart, stored in cart_restaurants and scoped by userId and
 * countryCode like its goods. The store fields use r_-prefixed column names, and CartDao finds a
 * store by its r_id column.
 */
package com.ca.jalvabex.customer.dao.cart;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "cart_restaurants")
public class CartRestaurants {
    @PrimaryKey(autoGenerate = true)
    public long _id;
    /**
     * Store id, compared with r_id by CartDao; the goods queries take the store id as a
     * restaurant_id value.
     */
    @ColumnInfo(name = "r_id")
    public int id;
    public String userId;
    public int uid;

    @ColumnInfo(name = "r_photo")
    public String photo;
    @ColumnInfo(name = "r_name")
    public String name;
    @ColumnInfo(name = "r_limit_price")
    public String limit_price;
    @ColumnInfo(name = "r_area_id")
    public int area_id;
    @ColumnInfo(name = "r_wechat_id")
    public int wechat_id;
    @ColumnInfo(name = "r_sn")
    public String sn;

    public String countryCode;



    /**
     * Lists only some fields; limit_price, area_id, wechat_id, sn and countryCode are left out.
     */
    @Override
    public String toString() {
        return "CartRestaurants{" +
                "_id=" + _id +
                ", id=" + id +
                ", userId=" + userId +
                ", photo='" + photo + '\'' +
                ", name='" + name + '\'' +
                ", uid='" + uid + '\'' +
                '}';
    }
}
