/*
 * Models one content block: a type, a cid and a ValueBean. The ValueBean holds a private title
 * behind a getter and setter, a shipping preference and a list of product entries. Each product
 * entry reports whether it is sold out.
 */
package com.ca.jalvabex.customer.bean;

import java.util.List;

public class ThreeCaseBean {
    public String type;
    public String cid;

    public ValueBean value;

    public static class ValueBean {


        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * A new ValueBean starts with the string "1" here, while the same-named field in
         * DetailBean starts as null.
         */
        public String preferShippingType=String.valueOf(1);
        public List<DetailBean> detail;

        public static class DetailBean {
            public String preferShippingType;

            public int id;
            public String name;
            public String photo;
            public String price;
            public int weeklySaled;
            public String unit;
            public int saleStatus;
            public String saleDesc;
            public String restaurantName;
            public int restaurantId;
            public int stock;
            private int onSale;

            /**
             * Sold out only when onSale is exactly 0; values such as 1 or -1 read as available,
             * and stock is not consulted. onSale is private with no setter, so a DetailBean built
             * with new reports sold out until something else writes onSale.
             */
            public boolean isSoldOut() {
                return onSale == 0;
            }
        }
    }
}
