/*
 * Holds a popular-goods section: a title, a shipping type and a list of goods, from which the two
 * helpers pull restaurant ids and goods ids as strings.
 */
package com.ca.jalvabex.customer.bean;

import java.util.ArrayList;
import java.util.List;

public class PopularCommodityBean {
    public String type;
    public ValueBean value;

    public static class ValueBean {
        public String title;
        public List<DetailBean> detail;
        public String preferShippingType;

        /**
         * Returns a new list of restaurant ids in detail order, skipping null entries and null ids
         * and keeping duplicates. For example, ids 7, null, 7 give ["7", "7"], and a null or empty
         * detail gives an empty list, never null.
         */
        public List<String> getRestIDList() {
            List<String> restIds = new ArrayList<>();
            if (detail != null && !detail.isEmpty()) {
                for (DetailBean bean : detail) {
                    if (bean != null && bean.restaurantId != null) {
                        restIds.add(bean.restaurantId.toString());
                    }
                }
            }

            return restIds;
        }

        /**
         * Works like getRestIDList but reads each entry's id.
         */
        public List<String> getGoodsIDList() {
            List<String> goodsIDList = new ArrayList<>();
            if (detail != null && !detail.isEmpty()) {
                for (DetailBean bean : detail) {
                    if (bean != null && bean.id != null) {
                        goodsIDList.add(bean.id.toString());
                    }
                }
            }

            return goodsIDList;
        }

        /**
         * Numbers are boxed Integers, so a value absent from the JSON stays null rather than 0.
         */
        public static class DetailBean {
            public Integer id;
            /**
             * name : Chicken Gravy Lo Mei Fan
             * dashPrice : dashPrice
             * price : CA$ 11.26
             * listStyle : 1001
             */

            public String photo;
            public String name;
            public String dashPrice;
            public String price;
            public String restaurantName;
            public Integer soldOut;
            public Integer weeklySaled;
            public String soldOutMsg;
            public Integer restaurantId;
            public String saleDesc;
            public Integer listStyle;
            public Integer saleStatus;//商品销售状态 0:未销售 1:销售中

            public Integer getId() {
                return id;
            }

            public Integer getRestaurantId() {
                return restaurantId;
            }
        }
    }
}
