package com.ca.jalvabex.datastore.address.city.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The city list last received from the server, kept as its JSON text.
 */
@Entity(tableName = "city_bean")
class CityBeanEntity {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0

    @ColumnInfo(name = "city_list_json")
    var cityListJson: String? = null
}
