/*
 * Holds a single image block: one image with a uid, url and link, plus the block's cid, type and
 * unique string.
 */
package com.ca.jalvabex.customer.bean.ListTemplate;

/**
 * 单图
 */

public class SingleBannerBean {
    public String cid;
    public String type;
    public String unique;
    public ValueBean value;
    public static class ValueBean {

        public DetailBean detail;

        public static class DetailBean {

            public String uid;
            public String url;
            public String link;
            /**
             * Starts as "1" until it is assigned.
             */
            public String preferShippingType = String.valueOf(1);
        }
    }
}
