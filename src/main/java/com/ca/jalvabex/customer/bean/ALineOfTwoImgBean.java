/*
 * Plain data holder with no behaviour for a block made of a type, a cid and a value. The value
 * pairs filter conditions (datetime, area, unique) with a list of detail entries, and each entry
 * carries an image url, a link, a uid and a preferred shipping type.
 */
package com.ca.jalvabex.customer.bean;

import java.util.List;

public class ALineOfTwoImgBean {

    public String type;
    public ValueBean value;
    public String cid;

    public static class ValueBean {
        public CondBean cond;
        public List<DetailBean> detail;

        public static class CondBean {
            /**
             * datetime : {"type":"all","data":null}
             * area : {"type":"can_order","data":null}
             * unique : null
             */

            public DatetimeBean datetime;
            public AreaBean area;
            public Object unique;

            public static class DatetimeBean {
                /**
                 * type : all
                 * data : null
                 */

                public String type;
                public Object data;
            }

            public static class AreaBean {
                /**
                 * type : can_order
                 * data : null
                 */

                public String type;
                public Object data;
            }
        }

        public static class DetailBean {
            /**
             * Each new detail entry starts with the string "1" as its shipping type.
             */
            public String preferShippingType = String.valueOf(1);
            public String url;
            public String link;
            public String uid;
        }
    }
}
