/*
 * Holds the string tags that name a search mode; the list page passes PART_SEARCH when it opens
 * search.
 */
package com.ca.jalvabex.customer.app.Restaurant.constant;

public class SearchConstant {
    private SearchConstant(){}

    //部分匹配
    public static String PART_SEARCH = "part_search";

    // 整句匹配
    public static String WHOLE_SEARCH = "whole_search";

    // 带品类的搜索
    public static String CATEGORY_SEARCH = "category_search";
}
