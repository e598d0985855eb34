/*
 * Entrance block from template JSON: a list of entries, each with a title, image url, link, a
 * showGoods flag and a preferred shipping type.
 */
package com.ca.jalvabex.customer.app.main.entity;

import java.util.List;

public class EnEntranceBean {
    /**
     * type : entrance
     */

    public String type;
    public ValueBean value;

    public static class ValueBean {
        public List<DetailBean> detail;

        public static class DetailBean {
            /**
             * title : Ubereats
             * link : https://www.baidu.com
             * showGoods : true
             */

            public String title;
            public String url;
            public String link;
            /**
             * A primitive boolean, so it stays false unless the payload sets it.
             */
            public boolean showGoods;
            public String preferShippingType;
        }
    }
}
