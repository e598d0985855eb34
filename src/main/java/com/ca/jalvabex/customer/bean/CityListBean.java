/*
 * Groups two CityAllBean values under the fields CA and US.
 */
package com.ca.jalvabex.customer.bean;

public class CityListBean {

    public CityAllBean CA;
    public CityAllBean US;
}
