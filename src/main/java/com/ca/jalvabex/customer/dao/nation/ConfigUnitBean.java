package com.ca.jalvabex.customer.dao.nation;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The units and codes of one country's site (distance unit, tax rates, phone and money codes,
 * weight unit), kept in the config_nation table by domain.
 */
@Entity(tableName = "config_nation")
public class ConfigUnitBean {

    @PrimaryKey(autoGenerate = true)
    public long _id;

    public String domain;
    public String nation;
    public String distance;
    public String rate2;
    public String rate1;
    public String ios_code;
    public String dig_code;
    public String money_code;
    public String weight;
    public String zero_tips;
    public String nation_name;

    public ConfigUnitBean() {
    }
}
