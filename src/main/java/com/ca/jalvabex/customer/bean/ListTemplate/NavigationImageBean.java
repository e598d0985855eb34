/*
 * Holds a navigation image block: display conditions by area, time and uniqueness, and one image
 * given by uid and url.
 */
package com.ca.jalvabex.customer.bean.ListTemplate;

public class NavigationImageBean {

    public String type;
    public ValueBean value;

    public static class ValueBean {

        public CondBean cond;
        public DetailBean detail;

        public static class CondBean {

            public AreaBean area;
            public DatetimeBean datetime;
            /**
             * Untyped, so whatever value was parsed is kept as is.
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

            public String uid;
            public String url;
        }
    }
}
