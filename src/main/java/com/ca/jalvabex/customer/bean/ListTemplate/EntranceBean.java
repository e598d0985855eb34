/*
 * Holds an entrance block: a list of entries, each with an icon, title, link, url, shipping type
 * and a flag for showing goods.
 */
package com.ca.jalvabex.customer.bean.ListTemplate;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EntranceBean {

    public String type;
    public ValueBean value;
    public String cid;

    public static class ValueBean {
        /**
         * Gson reads the JSON key "detail" into detailBeans, so renaming this field does not
         * change the key it maps to.
         */
        @SerializedName("detail")
        public List<DetailBean> detailBeans;

        public static class DetailBean {

            public String uid;
            public IconBean icon;
            public String link;
            public boolean show_goods;
            public String title;

            public String preferShippingType;

            public String url;

            public static class IconBean {

                public String uid;
                public String url;
            }
        }
    }
}
