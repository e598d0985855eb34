/*
 * Maps one JSON page of a goods listing through Gson: a sort key, a session id, a more-pages flag
 * and a list of GoodsDetailsBeanTidy items. The class only stores and returns these references.
 */
package com.ca.jalvabex.customer.bean;

import com.ca.jalvabex.customer.app.storedetails.entity.GoodsDetailsBeanTidy;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GoodsDetailsWrapper {
    /**
     * Each SerializedName fixes the JSON key, so a field can be renamed freely, but changing the
     * string changes which key is read.
     */
    @SerializedName("sorts")
    private String sorts;

    @SerializedName("sessionId")
    private String sessionId;

    @SerializedName("hasNext")
    private boolean hasNext;

    /**
     * Filled from the JSON key "list", not from a key named after this field.
     */
    @SerializedName("list")
    private ArrayList<GoodsDetailsBeanTidy> goodsDetailsBeans;


    /**
     * The only constructor; it takes every field, so code building a page by hand must supply all
     * four values.
     */
    public GoodsDetailsWrapper(String sorts, String sessionId, boolean hasNext, ArrayList<GoodsDetailsBeanTidy> goodsDetailsBeans) {
        this.sorts = sorts;
        this.sessionId = sessionId;
        this.hasNext = hasNext;
        this.goodsDetailsBeans = goodsDetailsBeans;
    }

    public String getSorts() {
        return sorts;
    }

    public void setSorts(String sorts) {
        this.sorts = sorts;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public ArrayList<GoodsDetailsBeanTidy> getGoodsDetailsBeans() {
        return goodsDetailsBeans;
    }

    public void setGoodsDetailsBeans(ArrayList<GoodsDetailsBeanTidy> goodsDetailsBeans) {
        this.goodsDetailsBeans = goodsDetailsBeans;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
