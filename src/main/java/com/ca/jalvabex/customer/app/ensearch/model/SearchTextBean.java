/*
 * Pairs search text with one of three modes. It is created by SearchModel's setters and read
 * through the is* checks. getText turns a null text into "".
 */
package com.ca.jalvabex.customer.app.ensearch.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SearchTextBean implements Serializable {
    public static final int RECOMMEND = 1;
    public static final int ASSOCIATION = 2;
    public static final int SEARCH = 3;

    /**
     * The only constructor overwrites both initializers. A mode outside 1 to 3 makes every is*
     * check false.
     */
    private int mode = RECOMMEND;
    private String text = "";

    public SearchTextBean(int mode, String text) {
        this.mode = mode;
        this.text = text;
    }

    public boolean isRecommend() {
        return mode == RECOMMEND;
    }

    public boolean isAssociation() {
        return mode == ASSOCIATION;
    }

    public boolean isSearch() {
        return mode == SEARCH;
    }

    public String getText() {
        String text = this.text;
        return text == null ? "" : text;
    }
}
