/*
 * Plain data holder with the same area fields as AreasBean but without Parcelable support, and
 * with the delivery formula params held as a List of strings instead of an array.
 */
package com.ca.jalvabex.customer.bean;

import java.util.List;

public class ChoiceLocationBean {

    public int id;
    public String name;
    public String short_name;
    public String photo;
    public int is_deleted;
    public String created_at;
    public String updated_at;
    public int tax;
    public String zone;
    public int wechat_id;
    public DeliveryFormulaBean delivery_formula;
    public String deliver_subsidy;
    public String color;
    public int extr_efficiency;
    public int extr_radius;
    public String shipping_offer_cost;


    public static class DeliveryFormulaBean {
        /**
         * type : product
         * params : ["base_delivery_charge","restaurant_packaging","quantity"]
         */

        public String type;
        public List<String> params;
    }
}
