package com.ca.jalvabex.datastore.address.city.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CityBeanDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: CityBeanEntity)

    @Query("DELETE FROM city_bean")
    fun deleteCountryCities()

    /**
     * The JSON of the newest stored city list, or null when none is stored.
     */
    @Query("SELECT city_list_json FROM city_bean ORDER BY id DESC LIMIT 1")
    fun queryCityListJsonById(): String?
}
