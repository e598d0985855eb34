/*
 * Plain data holder with public fields and no behaviour: a type, a cid and a nested value that
 * carries a title, filter conditions, a restaurant type id and a preferred shipping type. The
 * nested classes only give each sub-object its own shape, and the sample values in their doc
 * comments show the expected content.
 */
package com.ca.jalvabex.customer.bean;

public class ALineOfMultipleMerchantsBean {

    public String type;
    public ValueBean value;
    public String cid;

    public static class ValueBean {

        public TitleBean title;
        public CondBean cond;
        public int restaurantTypeId;
        /**
         * Every new ValueBean starts with the string "1" here, because String.valueOf(1) yields
         * exactly that text.
         */
        public String preferShippingType = String.valueOf(1);

        public static class TitleBean {
            /**
             * desc : MULTI_MERCHANTS
             * detail : 查看全部
             * type : 0
             */

            public String desc;
            public String detail;
            public int type;
        }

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
    }
}
