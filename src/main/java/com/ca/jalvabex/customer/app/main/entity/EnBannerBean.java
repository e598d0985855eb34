/*
 * Banner block parsed from template JSON. type names the block, and value holds two int settings
 * plus a list of slides, each with an image url and an optional link.
 */
package com.ca.jalvabex.customer.app.main.entity;

import java.util.List;

public class EnBannerBean {
    /**
     * type : banner
     * value : {"auto_play":0,"order_method":1,"detail":[{"url":"https://www.baidu.com/img/bd_logo1.png","link":""},
     *          {"url":"https://www.baidu.com/img/bd_logo1.png","link":""},
     *          {"url":"https://www.baidu.com/img/bd_logo1.png","link":""},
     *          {"url":"https://www.baidu.com/img/bd_logo1.png","link":""}]}
     */

    public String type;
    public ValueBean value;

    public static class ValueBean {
        /**
         * auto_play : 0
         * order_method : 1
         * detail : [{"url":"https://www.baidu.com/img/bd_logo1.png","link":""},
         * {"url":"https://www.baidu.com/img/bd_logo1.png","link":""},
         * {"url":"https://www.baidu.com/img/bd_logo1.png","link":""},
         * {"url":"https://www.baidu.com/img/bd_logo1.png","link":""}]
         */

        public int auto_play;
        /**
         * auto_play and order_method are kept as raw ints (0 and 1 in the sample), and this class
         * gives their values no meaning.
         */
        public int order_method;
        public List<DetailBean> detail;

        public static class DetailBean {
            /**
             * url : https://www.baidu.com/img/bd_logo1.png
             * link :
             */

            public String url;
            public String link;

            /**
             * This field is not in the sample JSON and stays null when the payload omits it.
             */
            public String preferShippingType;
        }
    }
}
