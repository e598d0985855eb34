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
        /**
         * The store page to update from; empty means the device's store page for the package.
         */
        private String url;

        public NewestBean() {
        }

        public NewestBean(String version, List<String> en_content, List<String> zh_content, String url) {
            this.version = version;
            this.en_content = en_content;
            this.zh_content = zh_content;
            this.url = url;
        }

        public String getVersion() {
            return version;
        }

        public List<String> getEn_content() {
            return en_content;
        }

        public List<String> getZh_content() {
            return zh_content;
        }

        public String getUrl() {
            return url;
        }
    }
}
