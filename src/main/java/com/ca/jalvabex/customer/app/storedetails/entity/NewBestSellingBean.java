package com.ca.jalvabex.customer.app.storedetails.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One hot-selling goods card of the store details page: the goods, its label style and the old
 * price shown struck through when the goods have no line price.
 */
public class NewBestSellingBean {
    @SerializedName("goods")
    private GoodsDetailsBeanTidy goods;
    @SerializedName("style")
    private int style;
    @SerializedName("old_price")
    private String old_price;

    public GoodsDetailsBeanTidy getGoods() {
        return goods;
    }

    public void setGoods(GoodsDetailsBeanTidy goods) {
        this.goods = goods;
    }

    public int getStyle() {
        return style;
    }

    public String getOld_price() {
        return old_price;
    }
}
