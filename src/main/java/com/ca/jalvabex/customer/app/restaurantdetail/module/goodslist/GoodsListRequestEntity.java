/*
 * Immutable request body for one category's goods page. Callers chain Builder setters, build
 * copies every value into final fields, and the SerializedName keys give the JSON names that a
 * Gson-based serializer writes. Only five of the fourteen values have getters; the others can only
 * be serialized, not read back.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module.goodslist;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.entity.AppAbGroup;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 单个分类的商品列表请求（分页）：首页 sessionId 和 sorts 为空，之后带上一页返回的游标
 */
public class GoodsListRequestEntity extends BaseRequest {

    /**
     * Each key is the JSON name: renaming a Java field is harmless, but changing a key changes
     * what the server receives.
     */
    @SerializedName("pursuitSessionId")
    private final String pursuitSessionId;
    @SerializedName("restaurantId")
    private final String restaurantId;
    @SerializedName("categoryId")
    private final String categoryId;
    @SerializedName("categoryName")
    private final String categoryName;
    @SerializedName("ext")
    private final String ext;
    @SerializedName("cartId")
    private final String cartId;
    /**
     * Gson with default settings leaves null fields out of the JSON, so unset values such as these
     * are omitted rather than sent as null.
     */
    @SerializedName("sessionId")
    private final String sessionId;
    @SerializedName("sorts")
    private final String sorts;
    @SerializedName("shippingType")
    private final String shippingType;
    @SerializedName("sn")
    private final String sn;
    /**
     * An int, so it is sent as 0 when setGoodsCount is never called, while unset strings stay
     * null.
     */
    @SerializedName("goodsCount")
    private final int goodsCount;
    @SerializedName("goodsIdList")
    private final List<String> goodsIdList;
    @SerializedName("gTraceId")
    private final String gTraceId;
    /**
     * The AB group object is serialized under the experienceGroupId key, not under its field name.
     */
    @SerializedName("experienceGroupId")
    private final AppAbGroup appAbGroup;

    /**
     * Copies references: goodsIdList is the caller's own list, so changing it after build also
     * changes this request.
     */
    private GoodsListRequestEntity(Builder builder) {
        pursuitSessionId = builder.pursuitSessionId;
        restaurantId = builder.restaurantId;
        categoryId = builder.categoryId;
        categoryName = builder.categoryName;
        ext = builder.ext;
        cartId = builder.cartId;
        sessionId = builder.sessionId;
        sorts = builder.sorts;
        shippingType = builder.shippingType;
        sn = builder.sn;
        goodsCount = builder.goodsCount;
        goodsIdList = builder.goodsIdList;
        gTraceId = builder.gTraceId;
        appAbGroup = builder.appAbGroup;
    }

    /**
     * Only these five values can be read back from a built request.
     */
    public String getRestaurantId() {
        return restaurantId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSorts() {
        return sorts;
    }

    public String getShippingType() {
        return shippingType;
    }

    /**
     * Every field starts null, or 0 for goodsCount, and each setter returns this Builder for
     * chaining.
     */
    public static class Builder {
        private String pursuitSessionId;
        private String restaurantId;
        private String categoryId;
        private String categoryName;
        private String ext;
        private String cartId;
        private String sessionId;
        private String sorts;
        private String shippingType;
        private String sn;
        private int goodsCount;
        private List<String> goodsIdList;
        private String gTraceId;
        private AppAbGroup appAbGroup;

        public Builder setPursuitSessionId(String pursuitSessionId) {
            this.pursuitSessionId = pursuitSessionId;
            return this;
        }

        public Builder setRestaurantId(String restaurantId) {
            this.restaurantId = restaurantId;
            return this;
        }

        public Builder setCategoryId(String categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public Builder setCategoryName(String categoryName) {
            this.categoryName = categoryName;
            return this;
        }

        public Builder setExt(String ext) {
            this.ext = ext;
            return this;
        }

        public Builder setCartId(String cartId) {
            this.cartId = cartId;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setSorts(String sorts) {
            this.sorts = sorts;
            return this;
        }

        public Builder setShippingType(String shippingType) {
            this.shippingType = shippingType;
            return this;
        }

        public Builder setSn(String sn) {
            this.sn = sn;
            return this;
        }

        public Builder setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
            return this;
        }

        /**
         * Stored as given, with no copy and no null check.
         */
        public Builder setGoodsIdList(List<String> goodsIdList) {
            this.goodsIdList = goodsIdList;
            return this;
        }

        public Builder setGTraceId(String gTraceId) {
            this.gTraceId = gTraceId;
            return this;
        }

        public Builder setAppAbGroup(AppAbGroup appAbGroup) {
            this.appAbGroup = appAbGroup;
            return this;
        }

        /**
         * Each call creates a new request from the current Builder values, so a Builder can be
         * reused for the next page after setSessionId and setSorts are called.
         */
        public GoodsListRequestEntity build() {
            return new GoodsListRequestEntity(this);
        }
    }
}
