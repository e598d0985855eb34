package com.ca.jalvabex.customer.dao.sharedDeliveryCart;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.dao.cart.CartRestaurants;

import java.util.List;

/**
 * Shared-delivery cart kept in its own two tables, apart from the regular cart. Rows are scoped by
 * userId and countryCode, and most queries also by sn. Some methods return CartGoods or
 * CartRestaurants while reading the shared tables; this maps because the shared entities extend
 * those classes and so have the same columns.
 */
@Dao
public interface SharedDeliveryCartDao {

    // ------------------------SharedDeliveryCartGoods---------------------------------------------------

    @Insert
    void insert(SharedDeliveryCartGoods cartGoods);

    @Insert
    void insert(SharedDeliveryCartRestaurants cartRestaurants);

    /**
     * Get shared delivery cart goods by user and country
     * @return cart goods list
     */
    @Query("select * from shared_delivery_cart_goods where userId=:userId and countryCode=:countryCode")
    List<SharedDeliveryCartGoods> queryAllSharedDeliveryCartGoods(String userId,String countryCode);

    /**
     * Get shared delivery cart stores by user and country
     * @return cart store list
     */
    @Query("select * from shared_delivery_cart_restaurants where userId=:userId and countryCode=:countryCode")
    List<SharedDeliveryCartRestaurants> queryAllSharedDeliveryCartRestaurants(String userId,String countryCode);

    /**
     * Delete shared delivery cart goods by user and country
     * @return number of deleted rows
     */
    @Query("delete from shared_delivery_cart_goods where userId=:userId and countryCode=:countryCode")
    int deleteSharedDeliveryAllCartGoods(String userId,String countryCode);

    /**
     * Delete shared delivery cart stores by user and country
     */
    @Query("delete from shared_delivery_cart_restaurants where userId=:userId and countryCode=:countryCode")
    void deleteSharedDeliveryAllRestaurants(String userId,String countryCode);

    /**
     * Get the cart entry of a product by its sku
     *
     * @return the cart goods, or null if the product is not in the cart
     */
    @Query("select * from shared_delivery_cart_goods where _sku=:sku and userId=:userId and sn=:sn and countryCode=:countryCode")
    CartGoods querySharedDeliverySingleCartGoods(String sku, String userId, String sn, String countryCode);

    /**
     * Delete products in the shopping cart
     */
    @Query("delete from shared_delivery_cart_goods where userId=:userId and _sku=:sku and sn=:sn and countryCode=:countryCode")
    void deleteSharedDeliverySingleCartGoods(String userId, String sku, String sn, String countryCode);

    /**
     * Update the quantity of products in the shopping cart
     *
     * @param number
     * @return int ，how many data were affected
     */
    @Query("UPDATE shared_delivery_cart_goods SET numbers =:number where userId=:userId and _sku=:sku and sn=:sn and countryCode=:countryCode")
    int updateSharedDeliveryCartGoodsNumbers(String userId, String sku, int number, String sn, String countryCode);//修改某个商品的个数

    /**
     * Query all cart entries of one goods id
     *
     * @param goodId goods id
     * @return goods list
     */
    @Query("select * from shared_delivery_cart_goods where userId=:userId and goods_id=:goodId and sn=:sn and countryCode=:countryCode ")
    List<CartGoods> querySharedDeliverySingleGoodsCountForAttrs(String userId, int goodId, String sn, String countryCode);

    /**
     * Query all products of a single store
     *
     * @param restaurantId store id
     * @return goods list
     */
    @Query("select * from shared_delivery_cart_goods where userId=:userId and restaurant_id=:restaurantId and sn=:sn and countryCode=:countryCode")
    List<CartGoods> querySharedDeliverySingleRestaurantsAllCartGoods(String userId, int restaurantId, String sn, String countryCode);


    //-------------------------SharedDeliveryCartRestaurants---------------------------------------------

    /**
     * Query the store information of the products in the shopping cart
     *
     * @return the cart store, or null if not found
     */
    @Query("select * from shared_delivery_cart_restaurants where userId=:userId and r_id=:id and r_sn=:sn and countryCode=:countryCode")
    CartRestaurants querySharedDeliveryCartRestaurants(String userId, int id, String sn,String countryCode);

    /**
     * Has no r_sn filter, so it can match store rows from every sn; with several matches only the
     * first row is returned, and with none, null.
     */
    @Query("select * from shared_delivery_cart_restaurants where  userId=:userId and r_id=:id and countryCode=:countryCode")
    SharedDeliveryCartRestaurants querySharedDeliveryCartRestaurants(String userId, int id, String countryCode);

    /**
     * Delete all goods in the store
     */
    @Query("delete from shared_delivery_cart_goods where userId=:userId and restaurant_id=:rId and sn=:sn and countryCode=:countryCode")
    void deleteSharedDeliverySingleRestaurantsCartGoods(String userId, int rId, String sn, String countryCode);//删除某一店铺采购车里的所有商品

    // Delete a single store entry
    @Query("delete from shared_delivery_cart_restaurants where userId=:userId and r_id=:rId and r_sn=:sn and countryCode=:countryCode")
    void deleteSharedDeliverySingleRestaurants(String userId, int rId, String sn, String countryCode);

    /**
     * "1 = 1" matches every row: this empties the goods of all users and countries, not only the
     * current one.
     */
    @Query("delete from shared_delivery_cart_goods where 1 = 1")
    void clearAllSharedDeliveryCartGoods();

    /**
     * Empties the store table for all users and countries; goods rows are left untouched unless
     * clearAllSharedDeliveryCartGoods is also called.
     */
    @Query("delete from shared_delivery_cart_restaurants where 1 = 1")
    void clearAllSharedDeliveryRestaurants();

    /**
     * Get SharedDeliveryCartGoods count of a store
     */
    @Query("select count(*) from shared_delivery_cart_goods where userId=:userId and restaurant_id=:rId and sn=:sn and countryCode=:countryCode")
    int querySharedDeliverySingleRestaurantsAllCartGoodsCount(String userId, int rId, String sn, String countryCode);



    /**
     * Get goods of a store whose error is neither 0 nor 2
     */
    @Query("select * from shared_delivery_cart_goods where userId=:userId and restaurant_id=:rId and sn=:sn and countryCode=:countryCode and error!=0 and error !=2 ")
    List<CartGoods> querySharedDeliverySingleRestaurantsErrorGoods(String userId, int rId, String sn, String countryCode);

}
