/*
 * Holds a section title block: the title text and a shipping type that starts as "1".
 */
package com.ca.jalvabex.customer.bean.ListTemplate;

/**
 * 模块标题
 */

public class TitleBean {
    public String cid;
    public String type;
    public ValueBean value;

    public static class ValueBean {
        public String title;
        public String preferShippingType = String.valueOf(1);
    }
}
