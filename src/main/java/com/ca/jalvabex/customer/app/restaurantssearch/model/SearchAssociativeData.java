package com.ca.jalvabex.customer.app.restaurantssearch.model;

import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean;
import com.ca.jalvabex.model.order.purchased.RestaurantStatusBean;
import com.ca.jalvabex.model.restaurant.search.RestaurantSuggestGoodsBean;
import com.google.gson.annotations.SerializedName;

/**
 * One suggestion of the search association list. {@link #getKlass()} tells its row: "restaurant"
 * (a shop, {@link #getSuggestShop()}), "restaurant_activity_goods" (a daily special offer,
 * {@link #getSuggestGoods()}), "searchCommand" (a search keyword) or a plain keyword.
 * {@link #getTextStyle()} 2 and 3 show {@link #getDisplayName()} as is; other styles show
 * {@link #getSpannableString()}, the name with the typed input highlighted, set after loading.
 */
public class SearchAssociativeData {
    @SerializedName("klass")
    private String klass;
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("textStyle")
    private Integer textStyle;
    @SerializedName("appLink")
    private String appLink;
    @SerializedName("linkDesc")
    private String linkDesc;
    @SerializedName("resultTotal")
    private String resultTotal;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("suggestShop")
    private SuggestShop suggestShop;
    @SerializedName("suggestGoods")
    private RestaurantSuggestGoodsBean suggestGoods;

    /** Not from the server: displayName with the typed input highlighted. */
    private transient CharSequence spannableString;

    public String getKlass() {
        return klass;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Integer getTextStyle() {
        return textStyle;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getLinkDesc() {
        return linkDesc;
    }

    public String getResultTotal() {
        return resultTotal;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public SuggestShop getSuggestShop() {
        return suggestShop;
    }

    public RestaurantSuggestGoodsBean getSuggestGoods() {
        return suggestGoods;
    }

    public CharSequence getSpannableString() {
        return spannableString;
    }

    public void setSpannableString(CharSequence spannableString) {
        this.spannableString = spannableString;
    }

    /**
     * The shop of a "restaurant" suggestion: its business status (preferred) or status label, and
     * its style tag.
     */
    public static class SuggestShop {
        @SerializedName("restaurantStatus")
        private RestaurantStatusBean restaurantStatus;
        @SerializedName("restaurantStateLabel")
        private String restaurantStateLabel;
        @SerializedName("styleTag")
        private StyleTagsBean styleTag;

        public RestaurantStatusBean getRestaurantStatus() {
            return restaurantStatus;
        }

        public String getRestaurantStateLabel() {
            return restaurantStateLabel;
        }

        public StyleTagsBean getStyleTag() {
            return styleTag;
        }
    }
}
