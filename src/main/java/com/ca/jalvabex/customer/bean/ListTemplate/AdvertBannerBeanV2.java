/*
 * Holds a banner block whose slides carry an option key and an option value alongside a url and
 * link, and turns those slides into two plain string lists.
 */
package com.ca.jalvabex.customer.bean.ListTemplate;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AdvertBannerBeanV2 {

    public String type;
    public ValueBean value;

    public static class ValueBean {

        public Integer autoPlay;
        public List<DetailBean> detail;

        /**
         * Walks detail in order and adds each slide's optionKey, skipping null slides and slides
         * whose link is null or empty; a null or empty detail gives a new empty list.
         */
        public List<String> getBannerUrlTypeList(){
            if(detail == null || detail.size() == 0){
                return new ArrayList<>();
            }
            List<String> urlList = new ArrayList<>();
            for (DetailBean bean:detail){
                if(bean == null || TextUtils.isEmpty(bean.link)) continue;
                urlList.add(bean.optionKey);
            }
            return urlList;
        }

        /**
         * Uses the same walk and skip rule as getBannerUrlTypeList but collects optionValue, so
         * both lists have equal length and entry i of each comes from the same slide.
         */
        public List<String> getBannerUrlList(){
            if(detail == null || detail.size() == 0){
                return new ArrayList<>();
            }
            List<String> urlList = new ArrayList<>();
            for (DetailBean bean:detail){
                if(bean == null || TextUtils.isEmpty(bean.link)) continue;
                urlList.add(bean.optionValue);
            }
            return urlList;
        }

        public static class DetailBean {

            public String optionKey;
            public String optionValue;
            public String url;
            public String link;
            public String preferShippingType;
        }
    }
}
