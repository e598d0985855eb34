/*
 * Declares the Room data access operations for a local shipping_address table, in which each
 * address row is keyed by user and region. Callers can bulk-insert or single-insert address
 * objects, wipe the table, delete by user and region or by one address id, and read back lists, a
 * count or a single address.
 */
package com.ca.jalvabex.customer.dao.address;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ShippingAddressDao {

    /**
     * Removes every row in the table, whatever the user or region.
     */
    @Query("DELETE FROM shipping_address")
    void clear();

    @Insert
    void insert(List<ShippingAddress> addresses);

    /**
     * 将地址对象添加到数据库
     *
     * @param shippingAddress 地址对象
     */
    @Insert
    void insert(ShippingAddress shippingAddress);

    /**
     * 查询指定用户在该地区保存的地址
     *
     * @return 地址列表
     */
    @Query("SELECT * FROM shipping_address WHERE userId=:userId AND countryCode=:countryCode")
    List<ShippingAddress> queryShippingAddress(String userId, String countryCode);

    /**
     * 查询指定用户地址数量
     *
     * @param uid         用户id
     * @param countryCode 地区代码
     * @return 地址数量
     */
    @Query("SELECT count(*) FROM shipping_address WHERE user_id=:uid AND countryCode=:countryCode")
    int queryShippingAddressCount(int uid, String countryCode);

    /**
     * Returns the number of rows removed, which is 0 when nothing matched.
     */
    @Query("DELETE FROM shipping_address WHERE userId=:userId AND countryCode=:countryCode")
    int deleteAllShippingAddress(String userId, String countryCode);

    @Query("DELETE FROM shipping_address WHERE userId=:userId  AND countryCode=:countryCode AND address_id=:addressId")
    int deleteShippingAddress(String userId, String countryCode, int addressId);

    /**
     * This overload returns one address, not a count, or null when no row matches.
     */
    @Query("SELECT * FROM shipping_address WHERE userId=:userId AND address_id=:id AND countryCode=:countryCode")
    ShippingAddress queryShippingAddressCount(String userId, int id, String countryCode);
}
