/*
 * Pairs a name with its list of CityEntity records.
 */
package com.ca.jalvabex.customer.bean;

import com.ca.jalvabex.customer.dao.cities.CityEntity;

import java.util.List;

public class CityAllBean {

    public String name;
    public List<CityEntity> cities;
}
