/*
 * Declares the Room data access operations on the cities table: inserting one city or a batch,
 * deleting every row that carries a given country code, reading the rows for one code, and listing
 * the distinct country names and codes stored.
 */
package com.ca.jalvabex.customer.dao.cities;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CitiesDao {

    /**
     * 插入城市数据
     */
    @Insert
    void insert(List<CityEntity> list);

    /**
     * 插入城市数据
     */
    @Insert
    void insert(CityEntity cityEntity);

    /**
     * 删除单个国家的城市数据
     */
    @Query("DELETE FROM cities WHERE country_code=:countryCode")
    int deleteSingleCountryCities(String countryCode);

    /**
     * 查询城市
     */
    @Query("select * from cities where country_code=:countryCode")
    List<CityEntity> queryCities(String countryCode);

    /**
     * 查询全部国家名称
     */
    @Query("SELECT DISTINCT country_name FROM cities")
    List<String> queryCountryNames();

    /**
     * 查询全部国家编码
     */
    @Query("SELECT DISTINCT country_code FROM cities")
    List<String> queryCountryCodes();

}
