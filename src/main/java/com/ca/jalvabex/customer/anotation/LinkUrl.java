/*
 * Interface constants holding the web page addresses the app opens: delivery and merchant map
 * pages, job pages in two languages, and the privacy policy. SOURCE retention drops the annotation
 * after compiling, but the constants stay usable as static fields.
 */
package com.ca.jalvabex.customer.anotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LinkUrl {

    /**
     * 外卖详情地图
     */
    String LINK_URL_GOOGLEMAP_DETAIL = "https://map.shopapp.example/deliver_map.html";
    /**
     * 商家详情地图
     */
    String LINK_URL_GOOGLEMAP_MERCHANT  = "https://map.shopapp.example/detail_map.html";
    /**
     * 招聘页面
     */
    String LINK_URL_JOB_OFFER_EN = "https://shopapp.example/en/jobs/";

    /**
     * Job page under the zh path, the counterpart of the en constant above.
     */
    String LINK_URL_JOB_OFFER_CA = "https://shopapp.example/zh/jobs/";
    /**
     * 个人隐私政策
     */
    String LINK_URL_PRIVACY_POLICY = "https://shopapp.example/agreement.html";
}
