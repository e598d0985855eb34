package com.ca.jalvabex.customer.bean;

/**
 * A goods category of a restaurant's menu.
 */
public class GoodsCategoryBean {
    public int id;
    public String name;
    /**
     * Number of goods in the category.
     */
    public int child_number;

    public GoodsCategoryBean() {
    }

    public GoodsCategoryBean(int id, String name, int count) {
        this.id = id;
        this.name = name;
        this.child_number = count;
    }

    public int getCount() {
        return child_number;
    }
}
