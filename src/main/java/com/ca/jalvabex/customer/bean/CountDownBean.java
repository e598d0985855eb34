/*
 * Plain data holder for a countdown block: a type, a cid and a value of string fields;
 * preferShippingType starts as "1" on each new value.
 */
package com.ca.jalvabex.customer.bean;

public class CountDownBean {

    public String type;
    public ValueBean value;
    public String cid;

    public static class ValueBean {
        public String preferShippingType = String.valueOf(1);

        public String time;
        public String link;
        public String finish_link;
        public String logo;
        public String finish_logo;
        public String timezone;
        public String countdown;
    }
}
