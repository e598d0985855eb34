/*
 * Holds popular city lists under the JSON keys CA and US.
 */
package com.ca.jalvabex.customer.bean;

import com.ca.jalvabex.customer.dao.cities.CityEntity;

import java.util.List;

public class PopularCitiesBean {
    public List<CityEntity> CA;//加拿大热点城市
    public List<CityEntity> US;//美国热点城市
}
