/*
 * Holds a separator line block whose value gives its width and color as strings.
 */
package com.ca.jalvabex.customer.bean.ListTemplate;

/**
 * 分割线
 */

public class SeparatorBean {
    public String cid;
    public String type;
    public ValueBean value;
    public static class ValueBean {
        public String width;
        public String color;
    }
}
