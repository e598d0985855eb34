/*
 * One row of the search recommend list. It is built either from a category pair or from a keyword
 * note, or it is left empty with a name set as a title. The isTitle, isText and isImg checks look
 * at which field is filled, not at type. Type is compared only with HOT and HISTORY.
 */
package com.ca.jalvabex.customer.app.ensearch.model;

import android.text.TextUtils;
import android.util.Pair;

import java.io.Serializable;

public class SearchRecommendBean implements Serializable {
    /**
     * These values overlap HOT, HISTORY and CATEGORIES (1 to 3). A type of 1 therefore reads as
     * hot in isHot.
     */
    public static final int TITLE = 1;
    public static final int TEXT = 2;
    public static final int IMG = 3;
    public static final int HOT = 1;
    public static final int HISTORY = 2;
    public static final int CATEGORIES = 3;

    /**
     * Two category entries held together in one row.
     */
    public Pair<SearchExpandBean.CategoriesBean.ListBean, SearchExpandBean.CategoriesBean.ListBean> img;
    public SearchExpandBean.TopKeywordsBean.NoteBean text;
    public String name;
    public boolean isShowArrow = false;
    public boolean isShowArrowDown = true;
    public boolean isShowDel = false;
    /**
     * -1 matches neither HOT nor HISTORY, so both type checks are false until a constructor sets
     * it.
     */
    public int type = -1;

    public SearchRecommendBean() {
    }

    public SearchRecommendBean(int type, Pair<SearchExpandBean.CategoriesBean.ListBean, SearchExpandBean.CategoriesBean.ListBean> img) {
        this.type = type;
        this.img = img;
    }

    public SearchRecommendBean(int type, SearchExpandBean.TopKeywordsBean.NoteBean text) {
        this.type = type;
        this.text = text;
    }

    /**
     * True for any non-empty name, whatever type is. A row with a name and text passes both
     * isTitle and isText.
     */
    public boolean isTitle() {
        return !TextUtils.isEmpty(name);
    }

    public boolean isText() {
        return text != null;
    }

    public boolean isImg() {
        return img != null;
    }

    public boolean isHot() {
        return type == HOT;
    }

    public boolean isHistory() {
        return type == HISTORY;
    }
}
