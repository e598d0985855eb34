/*
 * Top-categories block: a title plus detail entries. Each entry carries an
 * EnDiscountMerchantsBean.RequestBean filter, which is the same type goToRestaurantListActivity
 * takes as its first argument.
 */
package com.ca.jalvabex.customer.app.main.entity;

import java.util.List;

public class EnTopCategoriesBean {
    /**
     * type : top_categories
     * value : {"title":"Categories","detail":[{"icon":"https://www.baidu.com","url":"https://www.baidu.com","request":{"filter":{"pagination":{"limit":20,"offset":0},"order_method":6,"category_id":15,"tag_ids":"","keyword":"","filters":["name","description","category_ids"]}}}]}
     */

    public String type;
    public ValueBean value;

    public static class ValueBean {
        /**
         * title : Categories
         * detail : [{"icon":"https://www.baidu.com","url":"https://www.baidu.com","request":{"filter":{"pagination":{"limit":20,"offset":0},"order_method":6,"category_id":15,"tag_ids":"","keyword":"","filters":["name","description","category_ids"]}}}]
         */

        public String title;
        public List<DetailBean> detail;

        public static class DetailBean {
            /**
             * icon : https://www.baidu.com
             * url : https://www.baidu.com
             * request : {"filter":{"pagination":{"limit":20,"offset":0},"order_method":6,"category_id":15,"tag_ids":"","keyword":"","filters":["name","description","category_ids"]}}
             */

            public String url;
            /**
             * The sample JSON has an icon key, but this class declares no icon field for it. The
             * sample, in turn, shows no value for id.
             */
            public int id;
            public EnDiscountMerchantsBean.RequestBean request;
            /**
             * preferShippingType is an int in this bean, while the banner, entrance and
             * recommendation beans keep it as a String.
             */
            public int preferShippingType;
        }
    }
}
