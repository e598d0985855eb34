package com.ca.jalvabex.customer.app.home.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页热门搜索词
 */
public class ChHomeKeyword {

    private String name;

    public String getName() {
        return name;
    }

    /**
     * The names of the keywords, in list order; null entries are skipped.
     */
    public static List<String> getKeywordList(List<ChHomeKeyword> keywords) {
        List<String> names = new ArrayList<>();
        if (keywords == null) {
            return names;
        }
        for (ChHomeKeyword keyword : keywords) {
            if (keyword != null) {
                names.add(keyword.getName());
            }
        }
        return names;
    }
}
