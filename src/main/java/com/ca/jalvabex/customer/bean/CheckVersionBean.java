package com.ca.jalvabex.customer.bean;

import java.util.List;

/**
 * The app-version check answer: the newest published version and what changed in it.
 */
public class CheckVersionBean {

    public NewestBean newest;

    public static class NewestBean {
        private String version;
        /**
         * What's new, one line an entry, in English and in Chinese.
         */
        private List<String> en_content;
        private List<String> zh_content;

        public String getVersion() {
            return version;
        }

        public List<String> getEn_content() {
            return en_content;
        }

        public List<String> getZh_content() {
            return zh_content;
        }
    }
}
