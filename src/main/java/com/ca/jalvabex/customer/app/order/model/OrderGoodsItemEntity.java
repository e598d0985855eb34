package com.ca.jalvabex.customer.app.order.model;

/**
 * One line of the confirm-order goods card: picture, name, chosen attributes, count and line price;
 * gifts show no attributes.
 */
public class OrderGoodsItemEntity {
    private String image_url;
    private String name;
    private String attrs;
    private int amount;
    private String price;
    private boolean is_gift;
    /** 1 for goods that can only be ordered ahead (appointment goods). */
    private int is_appoint;

    public String getImage_url() {
        return image_url;
    }

    public String getName() {
        return name;
    }

    public String getAttrs() {
        return attrs;
    }

    public int getAmount() {
        return amount;
    }

    public String getPrice() {
        return price;
    }

    public boolean isGift() {
        return is_gift;
    }

    public int getIs_appoint() {
        return is_appoint;
    }
}
