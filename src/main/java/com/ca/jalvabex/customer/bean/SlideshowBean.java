/*
 * Nests ad groups inside one record. Each AdsBean has a type string, two flags and a list of
 * DetailBean entries holding uid, url and link strings.
 */
package com.ca.jalvabex.customer.bean;

import java.util.List;

public class SlideshowBean {

    public int id;
    public int wechat_id;
    public String created_at;
    public String updated_at;
    public List<AdsBean> ads;

    public static class AdsBean {
        /**
         * slide and order default to false when nothing sets them.
         */
        public boolean slide;
        public boolean order;
        public String type;
        public List<DetailBean> detail;

        public static class DetailBean {
            public String uid;
            public String url;
            public String link;
        }
    }
}
