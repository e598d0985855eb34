/*
 * Holds an order banner block whose value is a list of AdsBean entries.
 */
package com.ca.jalvabex.customer.bean.ListTemplate;

import com.ca.jalvabex.customer.bean.AdsBean;

import java.util.List;

public class OrderBannerBean {

    public String type;
    public List<AdsBean> value;
}
