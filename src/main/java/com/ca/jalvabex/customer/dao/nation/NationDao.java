/*
 * Declares Room operations on the config_nation table that insert one row and delete or list every
 * row whose domain equals the given value.
 */
package com.ca.jalvabex.customer.dao.nation;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface NationDao {
    @Insert
    void insert(ConfigUnitBean configUnitBean);

    @Query("DELETE FROM config_nation WHERE domain=:domain")
    void deleteConfigNation(String domain);

    @Query("SELECT * FROM config_nation WHERE domain=:domain")
    List<ConfigUnitBean> queryConfigNation(String domain);
}
