package com.ca.jalvabex.customer.bean;

import java.util.List;

/**
 * The home "welfare" (offers reminder) template: only the first detail's text is shown.
 */
public class WelfareBean {

    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private List<DetailBean> detail;

        public List<DetailBean> getDetail() {
            return detail;
        }
    }

    public static class DetailBean {
        private String text;

        public String getText() {
            return text;
        }
    }
}
