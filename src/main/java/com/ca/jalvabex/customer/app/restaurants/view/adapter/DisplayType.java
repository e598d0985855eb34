/*
 * Pairs each display mode with the string code that filter items carry; RestaurantFilterAdapter
 * compares those codes through TextUtils.equals.
 */
package com.ca.jalvabex.customer.app.restaurants.view.adapter;

enum DisplayType {


    /**
     * 普通的
     */
    display_type_0("0"),

    /**
     * 普通的 小花字体
     */
    display_type_1("1"),

    display_type_super_coupon("2"),

    display_type_preferred("3");


    public String displayType;

    DisplayType(String displayType) {
        this.displayType = displayType;
    }


}
