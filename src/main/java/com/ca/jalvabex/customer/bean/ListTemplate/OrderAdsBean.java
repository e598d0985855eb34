/*
 * Wraps an untyped list of order ads in a package-private field.
 */
package com.ca.jalvabex.customer.bean.ListTemplate;

import java.util.List;

public class OrderAdsBean {


    List<Object> orderAds;
}
