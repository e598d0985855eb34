/*
 * Holds a typed block whose value has a title, a preferred shipping type string and a list of
 * detail entries. Each entry describes a goods item with its restaurant, prices as strings, photo,
 * stock and sale-state fields. The two ValueBean helpers flatten the detail list into lists of
 * string ids, in list order.
 */
package com.ca.jalvabex.customer.bean;

import java.util.ArrayList;
import java.util.List;

public class DiscountBean {

    /**
     * type : A
     * value : {
     * " title": "Tortilla Time . Fresh. Healthyilince You Eat",
     * " detail": [
     * {
     * "name": "Ground beef tacoss",
     * "id": 3725,
     * "restaurantId": 337
     * },
     * {
     * "name": "Beef Bowl",
     * "id": 3727,
     * "restaurantId": 337
     * }
     * ]
     * }
     */

    public String type;
    public ValueBean value;

    public static class ValueBean {
        /**
         * title :  Tortilla Time . Fresh. Healthyilince You Eat
         * detail : [{"name":"Ground beef tacoss","id":3725,"restaurantId":337},{"name":"Beef Bowl","id":3727,"restaurantId":337}]
         */

        public String title;
        public List<DetailBean> detail;
        public  String preferShippingType;


        /**
         * @return restId端餐馆的ID列表
         */
        public List<String> getRestIdList() {
            List<String> restIds = new ArrayList<>();
            // A null or empty detail list returns an empty, modifiable list rather than null.
            if (detail == null || detail.size() == 0) {
                return restIds;
            }
            for (DetailBean bean : detail) {
                // Entries that are null or have no restaurantId are skipped, and duplicates are
                // kept: the two sample details above, both with restaurantId 337, give ["337",
                // "337"].
                if (bean == null || bean.restaurantId == null) {
                    continue;
                }
                // Integer.toString gives plain decimal text, so 337 becomes "337".
                restIds.add(bean.restaurantId.toString());
            }
            return restIds;
        }


        /**
         * Walks the list the same way as getRestIdList but collects the goods id instead; for the
         * sample details it returns ["3725", "3727"], skipping null entries and null ids.
         */
        public List<String> getGoodsIDList() {
            List<String> goodsIDs = new ArrayList<>();
            if (detail == null || detail.size() == 0) {
                return goodsIDs;
            }
            for (DetailBean bean : detail) {
                if (bean == null || bean.id == null) {
                    continue;
                }
                goodsIDs.add(bean.id.toString());
            }
            return goodsIDs;
        }


        public static class DetailBean {
            public String name;
            public Integer id;
            public Integer restaurantId;
            public String restaurantName;
            public String dashPrice;
            public String price;
            public String photo;
            //soldOut非0且listStyle为1时置灰
            public Integer soldOut;
            public String soldOutMsg;
            //上新样式，1左，2右上，3右下
            public Integer listStyle;
            //之前的第一个深红标记
            public Integer saleStatus;
            //之前的第二个标记
            public String saleDesc;
            public Integer stock;

            public Integer getId() {
                return id;
            }

            public Integer getRestaurantId() {
                return restaurantId;
            }
        }
    }
}
