/*
 * Tab identifiers; each constant's fragment name string equals its own constant name.
 */
package com.ca.jalvabex.customer.app.main.observer;

public enum MainFragmentName {
    SELECTED_HOME_EN("SELECTED_HOME_EN"),
    SELECTED_HOME_CH("SELECTED_HOME_CH"),
    SELECTED_FRESH("SELECTED_FRESH"),
    SELECTED_ORDER("SELECTED_ORDER"),
    SELECTED_MINE("SELECTED_MINE");

    private String name;

    MainFragmentName(String name) {
        this.name = name;
    }

    public String getFragmentName() {
        return name;
    }
}
