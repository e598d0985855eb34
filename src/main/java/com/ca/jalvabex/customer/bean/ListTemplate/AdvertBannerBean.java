/*
 * Holds an advert banner block: its cid and type, autoplay and ordering settings, and a list of
 * slides, each with a link, image url, uid and shipping type.
 */
package com.ca.jalvabex.customer.bean.ListTemplate;

import java.util.List;

/**
 * 广告横幅Banner
 */

public class AdvertBannerBean {
    public String cid;
    public String type;
    public ValueBean value;
    public static class ValueBean {
        public int autoPlay;
        public int order_method;
        public boolean order;
        public List<DetailBean> detail;
        public static class DetailBean {
            public String link;
            public String url;
            public String uid;
            /**
             * Holds "1" until something assigns another value.
             */
            public String preferShippingType = String.valueOf(1);
        }
    }
}
