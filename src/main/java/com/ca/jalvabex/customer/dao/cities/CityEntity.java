package com.ca.jalvabex.customer.dao.cities;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A city the app serves, as the city list sends it and as the cities table keeps it. The fields
 * marked @Ignore are only for the city picker (index letter, pinyin for sorting).
 */
@Entity(tableName = "cities")
public class CityEntity {

    @PrimaryKey(autoGenerate = true)
    public long _id;

    /**
     * The server's city id.
     */
    public int id;
    public String country_code;
    public String city;
    public String state;
    public double lat;
    public double lng;
    public int wechat_id;
    public String created_at;
    public String updated_at;
    public String appid;
    public int appidTimeZone;
    public String country_name;

    /**
     * The city's id as the picker passes it on.
     */
    @Ignore
    public String cityId;
    /**
     * Initial letter the picker groups the city under.
     */
    @Ignore
    public String letter;
    @Ignore
    public String pinYin;
    /**
     * Whether the row shows its group's letter above it (the first city of a group).
     */
    @Ignore
    public boolean isShowIndex;
    /**
     * How addresses are written in the city, as the city list sends it; not kept in the table.
     */
    @Ignore
    public String addressFormat;

    public CityEntity() {
    }
}
