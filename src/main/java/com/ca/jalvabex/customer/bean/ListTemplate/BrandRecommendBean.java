/*
 * Holds a brand recommendation block: a title, a shipping type, display conditions by area, time
 * and uniqueness, and a list of brands, each with a logo, text and uid.
 */
package com.ca.jalvabex.customer.bean.ListTemplate;

import java.util.List;

/**
 * 品牌推荐
 */

public class BrandRecommendBean {
    public String cid;
    public String type;
    public ValueBean value;

    public static class ValueBean {

        public CondBean cond;
        /**
         * Starts as "1", while each brand's preferShippingType has no default and stays null
         * unless set.
         */
        public String preferShippingType = String.valueOf(1);
        public String title;
        public List<DetailBean> detail;

        public static class CondBean {

            public AreaBean area;
            public DatetimeBean datetime;
            /**
             * Typed as Object, so any value shape is accepted and a caller must check its runtime
             * type before use.
             */
            public Object unique;

            public static class AreaBean {

                public String type;
                public Object data;
            }

            public static class DatetimeBean {

                public String type;
                public Object data;
            }
        }

        public static class DetailBean {

            public LogoBean logo;
            public String detail;
            public String uid;
            public String preferShippingType;

            public static class LogoBean {

                public String uid;
                public String url;
            }
        }
    }
}
