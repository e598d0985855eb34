/*
 * Holds an announcement block: a url, logo and shipping type for the block, and a list of entries,
 * each with a uid, text, shipping type and its own logo.
 */
package com.ca.jalvabex.customer.bean.ListTemplate;

import java.util.List;

/**
 * 公告通知
 */

public class AnnouncementBean {
    public String cid;
    public String type;
    public ValueBean value;

    public static class ValueBean {

        public String url;
        public String logo;
        /**
         * Defaults to "1", while each entry's own preferShippingType has no default and stays null
         * unless set.
         */
        public String preferShippingType = String.valueOf(1);
        public List<DetailBean> detail;

        public static class DetailBean {

            public String uid;
            public String desc;
            public String preferShippingType;
            public LogoBean logo;

            public static class LogoBean {

                public String uid;
                public String url;
            }
        }
    }
}
