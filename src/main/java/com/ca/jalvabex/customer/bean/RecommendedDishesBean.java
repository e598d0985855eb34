/*
 * Holds one recommended-dish ad: its ids, target object, weight, title, photo, status and price,
 * with a desc block describing the dish's shop, price text, discount rules and shipping options.
 */
package com.ca.jalvabex.customer.bean;

import java.util.List;

public class RecommendedDishesBean {
    /**
     * id : 214
     * wechat_id : 2
     * size : 2
     * adable_id : 5418
     * adable_type : good
     * weight : 100
     * ad_type : 1
     * title : string E1-Golden Earring
     * status : 1
     * end_at : null
     * desc : {"good_id":5418,"byself_shipping_types":["takeout"],"off_shipping_types":["delivery","takeout"],"carry_out":1,"is_next_day":1,"is_by_oneself":1,"disc_off_rules":{"on_fee":10000,"off":100},"disc_byself_rules":{"off":10},"dash_price":"$7.6元","good_name":"top上","restaurant_name":"星巴克"}
     * goods_price : 29.39
     */

    public int id;
    public int wechat_id;
    public int size;
    public int adable_id;
    public String adable_type;
    public int weight;
    public String url;
    public int ad_type;
    public String title;
    public String photo;
    public int status;
    public String goods_price;
    /**
     * Typed Object, so it accepts null or any JSON value, as in the sample.
     */
    public Object end_at;
    public String created_at;
    public String updated_at;
    public Desc desc;

    /**
     * Nested in the JSON as desc. The int flags carry_out, is_next_day and is_by_oneself come as 1
     * in the sample and default to 0 when missing.
     */
    public static class Desc {
        /**
         * good_id : 5418
         * byself_shipping_types : ["takeout"]
         * off_shipping_types : ["delivery","takeout"]
         * carry_out : 1
         * is_next_day : 1
         * is_by_oneself : 1
         * disc_off_rules : {"on_fee":10000,"off":100}
         * disc_byself_rules : {"off":10}
         * dash_price : $7.6元
         * good_name : top上
         * restaurant_name : 星巴克
         */

        public int good_id;
        public int carry_out;
        public int is_next_day;
        public int is_by_oneself;
        public String dash_price;
        public String good_name;
        public String restaurant_name;
        public DiscOffRules disc_off_rules;
        public DiscBySelfRules disc_byself_rules;
        public List<String> byself_shipping_types;
        public List<String> off_shipping_types;

        /**
         * Holds a threshold and a deduction as plain ints, in the sample on_fee 10000 with off
         * 100; no unit conversion happens here.
         */
        public static class DiscOffRules {
            /**
             * on_fee : 10000
             * off : 100
             */

            public int on_fee;
            public int off;
        }

        /**
         * Holds only an off value, 10 in the sample.
         */
        public static class DiscBySelfRules {
            /**
             * off : 10
             */

            public int off;
        }
    }
}
