/*
 * Holds the tab bar theme the presenter stores after a usable response.
 */
package com.ca.jalvabex.customer.business.main.model;

import com.ca.jalvabex.customer.bean.TabBarThemeBean;

public class MainCommonModel {
    public TabBarThemeBean tabBarThemeBean;
}
