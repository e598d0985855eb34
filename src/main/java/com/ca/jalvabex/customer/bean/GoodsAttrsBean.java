/*
 * Plain data for an attribute group with min/max bounds and priced values; unlike
 * GoodsDetailsBean.AttrsBean, it is not Parcelable.
 */
package com.ca.jalvabex.customer.bean;

import java.util.List;

public class GoodsAttrsBean {

    public int id;
    public int restaurant_id;
    public String name;
    public String symbol;
    public int min;
    public int max;
    public String created_at;
    public String updated_at;
    public List<ValuesBean> values;

    public static class ValuesBean {
        public String name;
        public String price;
        public String purchase_price;
    }
}
