/*
 * Room data-access interface for a locally stored shopping cart kept in two tables:
 * cart_restaurants holds one row per store and cart_goods holds one row per item line. Almost
 * every query is scoped by both userId and countryCode, so cart data is partitioned per user and
 * per country; the two clearAll methods are the exceptions and wipe every row. No join links the
 * tables. A store is matched by r_id and its goods by restaurant_id, so deleting a store row
 * leaves its goods in place unless the goods delete is called too.
 */
package com.ca.jalvabex.customer.dao.cart;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CartDao {



    @Insert
    void insert(CartRestaurants cartRestaurants);

    @Query("select * from cart_restaurants where userId=:userId and countryCode=:countryCode  order by _id desc")
    List<CartRestaurants> queryAllCartRestaurants(String userId, String countryCode);

    /**
     * Returns null when no row matches.
     */
    @Query("select * from cart_restaurants where userId=:userId and r_id=:id and countryCode=:countryCode")
    CartRestaurants queryCartRestaurants(String userId, int id, String countryCode);

    /**
     * The condition 1 = 1 matches every row, so this empties the table for all users and
     * countries, unlike deleteAllRestaurants.
     */
    @Query("delete from cart_restaurants where 1 = 1")
    void clearAllRestaurants();

    /**
     * Returns the lines of one store whose error column is neither 0 nor 2; for example a line
     * with error 1 or 3 is returned, and one with 0 or 2 is not.
     */
    @Query("select * from cart_goods where userId=:userId and restaurant_id=:rId and countryCode=:countryCode and error!=0 and error !=2")
    List<CartGoods> querySingleRestaurantsErrorGoods(String userId, int rId, String countryCode);

    @Query("delete from cart_restaurants where userId=:userId and r_id=:rId and countryCode=:countryCode")
    void deleteSingleRestaurants(String userId, int rId, String countryCode);

    @Query("delete from cart_restaurants where userId=:userId and countryCode=:countryCode")
    void deleteAllRestaurants(String userId, String countryCode);


    @Insert
    void insert(CartGoods cartGoods);

    /**
     * Sets the quantity of the line with this _sku and returns the count of rows changed, so 0
     * means no such line exists for this user and country.
     */
    @Query("UPDATE cart_goods SET numbers =:number where userId=:userId and _sku=:sku and countryCode=:countryCode")
    int updateCartGoodsNumbers(String userId, String sku, int number, String countryCode);

    @Query("select * from cart_goods where _sku=:sku and userId=:userId and countryCode=:countryCode")
    boolean queryCartGoodsIsExist(String sku, String userId, String countryCode);

    /**
     * Looks up one line by its SKU hash (see CartGoods.generateSKU); returns null when the line is
     * absent.
     */
    @Query("select * from cart_goods where _sku=:sku and userId=:userId and countryCode=:countryCode")
    CartGoods querySingleCartGoods(String sku, String userId, String countryCode);

    @Query("select * from cart_goods where userId=:userId and countryCode=:countryCode")
    List<CartGoods> queryAllCartGoods(String userId, String countryCode);

    @Query("select * from cart_goods where userId=:userId and restaurant_id=:restaurantId and countryCode=:countryCode")
    List<CartGoods> querySingleRestaurantsAllCartGoods(String userId, int restaurantId, String countryCode);

    /**
     * Same rows as the method above, but Room runs the query off the caller's thread and emits the
     * list again to observers whenever cart_goods changes.
     */
    @Query("select * from cart_goods where userId=:userId and restaurant_id=:restaurantId and countryCode=:countryCode")
    LiveData<List<CartGoods>> querySingleRestaurantsAllCartGoodsByLiveData(String userId, int restaurantId, String countryCode);

    @Query("delete from cart_goods where userId=:userId and restaurant_id=:rId and countryCode=:countryCode")
    void deleteSingleRestaurantsCartGoods(String userId, int rId, String countryCode);

    /**
     * Returns how many item lines were removed.
     */
    @Query("delete from cart_goods where userId=:userId and countryCode=:countryCode")
    int deleteAllCartGoods(String userId, String countryCode);

    /**
     * Empties cart_goods for every user and country.
     */
    @Query("delete from cart_goods where 1 = 1")
    void clearAllCartGoods();

    @Query("delete from cart_goods where userId=:userId and _sku=:sku and countryCode=:countryCode")
    void deleteSingleCartGoods(String userId, String sku, String countryCode);

    @Query("select count(*) from cart_goods where userId=:userId and countryCode=:countryCode")
    int queryAllCartGoodsCount(String userId, String countryCode);

    @Query("select count(*) from cart_goods where userId=:userId and restaurant_id=:rId and countryCode=:countryCode")
    int querySingleRestaurantsAllCartGoodsCount(String userId, int rId, String countryCode);

    /**
     * Matches on the goods_id column, so lines of the same product that differ only in their
     * selected options all come back.
     */
    @Query("select * from cart_goods where userId=:userId and goods_id=:goodId and countryCode=:countryCode")
    List<CartGoods> querySingleGoodsCountForAttrs(String userId, int goodId, String countryCode);

    /**
     * Writes the same shipping_type to every line of one store; queryPreferShippingType below
     * reads it back from any one of those lines.
     */
    @Query("UPDATE cart_goods SET shipping_type =:preferShippingType where userId=:userId and restaurant_id=:restaurant_id and countryCode=:countryCode")
    void updateCartGoodsPreferShippingType(String userId, int restaurant_id, String countryCode, String preferShippingType);

    /**
     * LIMIT 1 reads a single line, since the update above gives all lines of a store the same
     * value; returns null when the store has no lines.
     */
    @Query("select shipping_type from cart_goods where userId=:userId and restaurant_id=:restaurant_id and countryCode=:countryCode LIMIT 1")
    String queryPreferShippingType(String userId, int restaurant_id, String countryCode);

}
