/*
 * Plain holder for a label's display text, a background resource id and a text colour value, read
 * and written only through getters and setters with no checks.
 */
package com.ca.jalvabex.customer.app.storedetails.entity;

public class LabelBean {
    private String name;
    private int backgroundResource;
    private int textColor;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBackgroundResource() {
        return backgroundResource;
    }

    public void setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
