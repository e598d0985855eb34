/*
 * Carries the parameters of one restaurant list request and is assembled through the nested
 * Builder, whose build() copies every builder field into a new entity. Filter selections arrive as
 * Items, either appended one by one or converted from the filter views' selected-item objects. The
 * entity keeps the builder's own items list rather than a copy, so the builder and every entity it
 * has built share one list. After build, page and sessionId are the only fields with setters,
 * which lets a caller reuse one request while paging.
 */
package com.ca.jalvabex.customer.app.restaurants.usecase;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.common.entity.AppAbGroup;
import ca.jalvabex.common.base.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems;

public class RestaurantListRequestEntity extends BaseRequest {

    private String page;
    private String source;
    private String keyword;
    private String controlSearchSource;
    private String sessionId;
    private String shippingType;
    private String link;
    /**
     * Never null when built through Builder, because the builder starts this list empty and never
     * reassigns it.
     */
    private List<Items> items;
    /**
     * Marked transient along with rTraceId, so Java serialization and any serializer that honours
     * the modifier leave both out, while they stay readable on the object through their getters.
     */
    private transient boolean showRecommendGoods;
    private transient String rTraceId;
    private String filterV4;
    private SuperCouponCond superCouponCond;
    private AppAbGroup appAbGroup;
    private String themeCode;

    public String getRTraceId() {
        return rTraceId;
    }

    public String getShippingType() {
        return shippingType;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getLink() {
        return link;
    }

    public List<Items> getItems() {
        return items;
    }

    public boolean isShowRecommendGoods() {
        return showRecommendGoods;
    }

    public String getPage() {
        return page;
    }

    /**
     * A list page writes the next page number into the request it keeps for loading more.
     */
    public void setPage(String page) {
        this.page = page;
    }

    /**
     * Like setPage, this changes an already built request, so the new value is seen by every later
     * reader of this same object.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Delegates the emptiness test to CollectionUtils. For a request from a fresh Builder this is
     * false until setItems or addItem has added something, for example true after one
     * addItem("sort", ids).
     */
    public boolean isHaveFilterData(){
        return !CollectionUtils.checkCollectionEmpty(items);
    }

    /**
     * Copies field by field but shares the items list, so an addItem on the same builder after
     * build also shows up in this entity's items.
     */
    public RestaurantListRequestEntity(Builder builder) {
        this.page = builder.page;
        this.source = builder.source;
        this.keyword = builder.keyword;
        this.controlSearchSource = builder.controlSearchSource;
        this.sessionId = builder.sessionId;
        this.shippingType = builder.shippingType;
        this.link = builder.link;
        this.items = builder.items;
        this.showRecommendGoods = builder.showRecommendGoods;
        this.rTraceId = builder.rTraceId;
        this.filterV4 = builder.filterV4;
        this.superCouponCond = builder.superCouponCond;
        this.appAbGroup = builder.appAbGroup;
        this.themeCode = builder.themeCode;
    }

    /**
     * One filter selection: a code with its chosen ids and an optional parameter, which stays null
     * when the two-argument constructor is used.
     */
    public static class Items {
        private String code;
        private List<String> ids;
        private String parameter;

        public String getCode() {
            return code;
        }

        public List<String> getIds() {
            return ids;
        }

        public String getParameter() {
            return parameter;
        }

        public Items(String code, List<String> ids) {
            this.code = code;
            this.ids = ids;
        }

        public Items(String code, List<String> ids,String parameter) {
            this.code = code;
            this.ids = ids;
            this.parameter = parameter;
        }
    }

    /**
     * Every setter returns this for chaining, and a later call to the same setter overwrites the
     * earlier value. The exceptions are setItems and addItem, which append.
     */
    public static class Builder {
        private String page;
        private String source;
        private String keyword;
        private String controlSearchSource;
        private String sessionId;
        private String shippingType;
        private String link;
        private List<Items> items = new ArrayList<>();
        private boolean showRecommendGoods;
        private String rTraceId;
        private String filterV4 = null;
        private SuperCouponCond superCouponCond;
        private AppAbGroup appAbGroup;
        private String themeCode;

        public Builder setrTraceId(String rTraceId) {
            this.rTraceId = rTraceId;
            return this;
        }

        public Builder setShowRecommendGoods(boolean showRecommendGoods) {
            this.showRecommendGoods = showRecommendGoods;
            return this;
        }

        public Builder setPage(String page) {
            this.page = page;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        /**
         * The four keyword shortcuts differ only in the fixed tag they pass on. For example,
         * setHotKeyword("noodles") sets keyword to "noodles" and controlSearchSource to "HOT".
         */
        public Builder setSuggestKeyword(String keyword) {
            return setKeyword(keyword, "SUGGEST");
        }

        public Builder setHotKeyword(String keyword) {
            return setKeyword(keyword, "HOT");
        }

        public Builder setHistoryKeyword(String keyword) {
            return setKeyword(keyword, "HISTORY");
        }

        public Builder setDefaultKeyword(String keyword) {
            return setKeyword(keyword, "DEFAULT");
        }

        public Builder setKeyword(String keyword, String controlSearchSource) {
            this.keyword = keyword;
            this.controlSearchSource = controlSearchSource;
            return this;
        }

        /**
         * Leaves controlSearchSource untouched, so a tag set by an earlier shortcut stays paired
         * with the new keyword.
         */
        public Builder setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public Builder setControlSearchSource(String controlSearchSource) {
            this.controlSearchSource = controlSearchSource;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setShippingType(String shippingType) {
            this.shippingType = shippingType;
            return this;
        }

        public Builder setLink(String link) {
            this.link = link;
            return this;
        }

        /**
         * Appends rather than replaces, so repeated calls accumulate and duplicates are kept. An
         * input that CollectionUtils judges empty leaves the list unchanged.
         * Takes Items or the filter views' RestaurantListSelectedFilterItems (same code, ids and
         * parameter; null ids are dropped); one parameter type, because two List overloads clash.
         */
        public Builder setItems(List<?> items) {
            if (CollectionUtils.checkCollectionEmpty(items)) {
                return this;
            }
            // Elements of any other type, and null elements, match neither instanceof test and are
            // skipped without error.
            for (Object item : items) {
                if (item instanceof Items) {
                    this.items.add((Items) item);
                } else if (item instanceof RestaurantListSelectedFilterItems) {
                    RestaurantListSelectedFilterItems selected = (RestaurantListSelectedFilterItems) item;
                    // When the selection list itself is null, ids stays null and the Items
                    // receives null rather than an empty list. A list of "a", null, "b" becomes
                    // "a", "b".
                    List<String> ids = null;
                    if (selected.getSelectedItem() != null) {
                        ids = new ArrayList<>();
                        for (String id : selected.getSelectedItem()) {
                            if (id != null) {
                                ids.add(id);
                            }
                        }
                    }
                    this.items.add(new Items(selected.getCode(), ids, selected.getParameter()));
                }
            }
            return this;
        }

        public Builder setAppAbGroup(AppAbGroup appAbGroup) {
            this.appAbGroup = appAbGroup;
            return this;
        }

        /**
         * The search theme the result page was opened for.
         */
        public Builder setThemeCode(String themeCode) {
            this.themeCode = themeCode;
            return this;
        }

        /**
         * Appends an Items with no parameter. The ids list is stored as given, not copied.
         */
        public Builder addItem(String code, List<String> ids) {
            this.items.add(new Items(code, ids));
            return this;
        }

        public Builder setFilterV4(String filterV4){
            this.filterV4 = filterV4;
            return this;
        }

        public Builder setGodCouponCond(SuperCouponCond superCouponCond){
            this.superCouponCond = superCouponCond;
            return this;
        }

        /**
         * Each call makes a new entity, but all of them share this builder's items list.
         */
        public RestaurantListRequestEntity build() {
            return new RestaurantListRequestEntity(this);
        }
    }

    /**
     * Both values are set only in the constructor and have no accessors on this class.
     */
    public static class SuperCouponCond {
        private String superCouponType;
        private String superCouponId;

        public SuperCouponCond(String superCouponType,String superCouponId){
            this.superCouponType = superCouponType;
            this.superCouponId = superCouponId;
        }

    }
}
