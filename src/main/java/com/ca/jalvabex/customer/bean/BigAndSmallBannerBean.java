/*
 * Holds a banner block whose value is a list of rows, and each row is a list of detail entries.
 * The two helper methods flatten the rows in order, skipping null or empty rows and null entries.
 * Because both skip the same entries, index i of each result comes from the same entry.
 */
package com.ca.jalvabex.customer.bean;

import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningRequest;

import java.util.ArrayList;
import java.util.List;

public class BigAndSmallBannerBean {

    public String type;
    public ValueBean value;

    public static class ValueBean {

        public List<List<DetailBean>> detail;

        /**
         * Collects optionKey from each entry, row by row; a null or empty detail gives a new empty
         * list. For example, rows [[A,B],[],[C]] give the keys of A, B and C, and a null key is
         * kept as a null element.
         */
        public List<String> getUrlTypeList() {
            if (detail == null || detail.size() == 0) {
                return new ArrayList<>();
            }
            List<String> urlTypeList = new ArrayList<>();

            for (List<DetailBean> detailBeanList : detail) {
                if (detailBeanList == null || detailBeanList.isEmpty()) continue;
                for (DetailBean detailBean : detailBeanList) {
                    if (detailBean == null) continue;
                    urlTypeList.add(detailBean.optionKey);
                }
            }
            return urlTypeList;
        }

        /**
         * Walks the rows the same way as getUrlTypeList but collects optionValue, so the two lists
         * line up index by index.
         */
        public List<String> getUrlList() {
            if (detail == null || detail.size() == 0) {
                return new ArrayList<>();
            }
            List<String> urlList = new ArrayList<>();
            for (List<DetailBean> detailBeanList : detail) {
                if (detailBeanList == null || detailBeanList.isEmpty()) continue;
                for (DetailBean detailBean : detailBeanList) {
                    if (detailBean == null) continue;
                    urlList.add(detailBean.optionValue);
                }
            }
            return urlList;
        }

        public static class DetailBean {

            public String majorTitle;
            public String minorTitle;
            public String optionKey;
            public String optionValue;
            public String preferShippingType;
            public String link;
            public ChScreeningRequest req;
            public String url;
        }
    }
}
