/*
 * Holds a template title block with a heading, a description and a url.
 */
package com.ca.jalvabex.customer.bean.RestaurantListTemplate;

public class TemplateTitleBean {

    public String type;
    public ValueBean value;

    public static class ValueBean {

        public String heading;
        public String description;
        public String url;

    }
}
