/*
 * Extends the filter params with paging, session, source and shipping type, so one object both
 * filters and pages the restaurant list and is serialized by the inherited convert(). Its Builder
 * is a separate class, not the parent's, and repeats every parent setter. A new parent field
 * therefore needs a setter and constructor argument added here too.
 */
package com.ca.jalvabex.customer.app.Restaurant.common.net;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于餐馆列表数据展示和筛选
 */
public class RestaurantListRequestParams extends ClassifyScreenRequestParams {

    /**
     * Both stay 0 unless set on the builder, since the builder's int fields default to zero.
     */
    protected int page;
    protected int limit;
    protected String sessionId;

    protected String source;
    /**
     * 配送方式
     */
    protected String shippingType;

    public RestaurantListRequestParams(String keyword, List<String> characterIdList, List<Item> items, String lng,
                                       String lat, boolean isDefaultParameter, int page, int limit, String sessionId,
                                       String source, String shippingType) {
        super(keyword, characterIdList, items, lng, lat, isDefaultParameter);
        this.page = page;
        this.limit = limit;
        this.sessionId = sessionId;
        this.source = source;
        this.shippingType = shippingType;
    }

    /**
     * Shorthand for new Builder(). The returned builder starts with every field null, false or 0.
     */
    public static Builder create() {
        return new Builder();
    }

    public static class Builder {
        private boolean defaultParameter;
        private String keyWords;
        private List<String> characterIdList;
        private List<Item> items;

        private String lat;
        private String lng;

        private int page;
        private int limit;
        private String sessionId;

        private String source;
        private String shippingType;

        public Builder setDefaultParameter(boolean defaultParameter) {
            this.defaultParameter = defaultParameter;
            return this;
        }

        public Builder setKeyWords(String keyWords) {
            this.keyWords = keyWords;
            return this;
        }

        public Builder setPage(int page) {
            this.page = page;
            return this;
        }

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setCharacterIdList(List<String> characterIdList) {
            this.characterIdList = characterIdList;
            return this;
        }

        /**
         * Same rules as the parent builder: the list is created on first use, otherwise the id
         * goes into whatever list setCharacterIdList supplied.
         */
        public Builder addCharacterId(String characterId) {
            if (characterIdList == null) {
                characterIdList = new ArrayList<>();
            }
            characterIdList.add(characterId);
            return this;
        }

        public Builder setItems(List<Item> items) {
            this.items = items;
            return this;
        }

        /**
         * Null or empty lists are ignored. Otherwise the elements are appended, which changes any
         * list passed earlier to setItems.
         */
        public Builder addItems(List<Item> items) {
            if (items != null && !items.isEmpty()) {
                if (this.items == null) {
                    this.items = new ArrayList<>();
                }
                this.items.addAll(items);
            }
            return this;
        }

        /**
         * Longitude comes first. Each value becomes String.valueOf text, e.g. 2.35 gives "2.35".
         */
        public Builder setLocation(double longitude, double latitude) {
            this.lng = String.valueOf(longitude);
            this.lat = String.valueOf(latitude);
            return this;
        }

        /**
         * Appends one Item. Repeated codes are not merged, so two calls with the same code give
         * two entries.
         */
        public Builder setItem(String code, List<String> ids) {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.add(new Item(code, ids));
            return this;
        }

        /**
         * Reads back the value set so far, which is null if setSource was not called.
         */
        public String getSource() {
            return source;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public String getShippingType() {
            return shippingType;
        }

        public Builder setShippingType(String shippingType) {
            this.shippingType = shippingType;
            return this;
        }

        /**
         * Lists are passed by reference, so builder calls after build() still change the built
         * object's lists.
         */
        public RestaurantListRequestParams build() {
            return new RestaurantListRequestParams(keyWords, characterIdList, items, lng,
                    lat, defaultParameter, page, limit, sessionId, source, shippingType);
        }
    }

}
