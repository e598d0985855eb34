/*
 * Theme setting record: an id, a name, a wechat_id and a ValueBean. The ValueBean holds a theme
 * string, a download URL and the list of tab icons.
 */
package com.ca.jalvabex.customer.bean;

import java.util.List;

public class TabBarThemeBean {

    public int id;
    public String name;
    public int wechat_id;
    public ValueBean value;

    public static class ValueBean {
        public String theme;
        public String download; // 粉团分享h5下载页地址url
        public List<IconsBean> icons;

        /**
         * Each tab icon carries a type, a title in two forms, and separate image strings for the
         * normal and selected states.
         */
        public static class IconsBean {
            public String type;
            public String title;
            public String title_en;
            public String image;
            public String image_select;
        }
    }
}
