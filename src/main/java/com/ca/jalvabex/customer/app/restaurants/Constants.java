/*
 * Holds the int and string codes that tag restaurant feed items and home-page modules, and maps a
 * module's style string to a topic code. InformationFlowItemType pairs each feed PageType string
 * with an int, and InformationModuleStyle lists the module style strings. The static is* helpers
 * each compare an incoming style with one of those strings, and getTopic chains seven of them to
 * pick a code. Nothing here holds mutable state or needs a call order.
 */
package com.ca.jalvabex.customer.app.restaurants;

import android.text.TextUtils;

public class Constants {
    public interface InformationItemStyle {
        int DARK_STYLE = 0;

        int LIGHT_STYLE = 1;
    }

    /**
     * 最右边的Tag样式
     */
    public interface RestaurantRightCornerTagType {

        /**
         * 新店
         */
        int TYPE_NEW = 1;


        /**
         * 独家
         */
        int TYPE_ONLY = 2;

        /**
         * Codes 3 and 4 continue the sequence that starts at 1, so none of the four tag codes is 0
         * and an int left at its default matches no tag.
         */
        int TYPE_POINT_DELIVERY = 3;

        int TYPE_GROUP_DELIVERY = 4;
    }

    /**
     * These codes also start at 1, so 0 is not one of the text styles.
     */
    public interface RestaurantSearchResultTextStyle {
        int TYPE_DEFAULT = 1;

        int TYPE_SPECIAL = 2;

        int TYPE_HIGH_LIGHT = 3;
    }

    //信息流PageType值对应的枚举
    public enum InformationFlowItemType {
        /**
         * Each typeName is the PageType string from the feed, and typeValue is its int code.
         */
        NORMAL_RESTAURANT("normal", 1),
        /**
         * The int codes run from 1 to 21 with no gap or repeat; "doubleBanner",
         * "doubleThreeBanner" and "dineInGroup" also appear as strings in InformationModuleStyle
         * below.
         */
        RESTAURANT_GOODS("restGoods", 2),
        RECOMMEND_RESTAURANT("recommend_rest", 3),
        RECOMMEND_GOODS_BIG("recommend_goods_big", 4),
        RECOMMEND_CATEGORY("category", 5),
        RECOMMEND_BANNER("banner", 6),
        RESTAURANT_PAGER("pagerRestaurant", 7),
        DOUBLE_BANNER("doubleBanner", 8),
        DOUBLE_THREE_BANNER("doubleThreeBanner", 9),
        RECOMMEND_RESTAURANT_SMALL("recommend_rest_little_pic", 10),
        RECOMMEND_GOODS_SMALL("recommend_goods", 11),
        SEARCH_EMPTY("search_empty", 12),
        RECOMMEND_LINE("recommend_line", 13),
        COUPON_PACKAGE_BANNER("couponPackageBanner", 14),
        NORMAL_RESTAURANT_VIDEO("normal_restaurant_video", 15),
        DINE_IN_PRODUCT("dineInGroup", 16),
        DINE_IN_STORE_PRODUCT("dineInStoreProduct", 17),
        ORDER_TASK("collectOrderTask",18),
        VIP_TASK("membershipOrderTask",19),
        EN_FLOW_MIDDLE_BANNER("middleAdwareBanner2",20),
        RESTAURANT_LIST_MARKETING_ADS_BANNER("restaurantListMarketingAdsBanner",21);



        private String typeName;
        private int typeValue;

        InformationFlowItemType(String typeName, int typeValue) {
            this.typeName = typeName;
            this.typeValue = typeValue;
        }

        public int getTypeValue() {
            return typeValue;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    //首页各餐厅列表主题
    public enum InformationModuleStyle {
        /**
         * Only a string is stored here, with no int code; getTopic below supplies numeric topics
         * for seven of these styles.
         */
        NEW_PEOPLE("newBieGoods"),
        DISCOUNT_GOODS("discountGoods"),
        DINE_IN_PRODUCT("dineInGroup"),
        ARTIFICIAL_RESTAURANT("artificialRestaurant"),
        DISCOUNT_RESTAURANT("discountRestaurant"),
        TOP_SPEED_ZONE("TopSpeedZone"),
        MINUTE_PERIOD("minutePeriod"),
        RESTAURANT_CLASS("restaurantClass"),
        MIDDLE_BANNER("middleBanner"),
        TOP_BANNER("topBanner"),
        DOUBLE_BANNER("doubleBanner"),
        DOUBLE_THREE_BANNER("doubleThreeBanner"),
        // Name chosen: the tree never gives the local-life module's style name.
        LOCAL_LIFE("localLife")
        ;


        private String typeName;

        InformationModuleStyle(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeName() {
            return typeName;
        }
    }


    /**
     * Maps "newBieGoods" to "0", "discountGoods" to "1", "TopSpeedZone" to "2", "minutePeriod" to
     * "3", "discountRestaurant" to "4", "artificialRestaurant" to "5" and "dineInGroup" to "6".
     * Any other style, including null, "restaurantClass" and "localLife", gives "". The match is
     * exact and case-sensitive, so "topSpeedZone" also gives "".
     */
    public static String getTopic(String style) {

        // The style strings are all distinct, so at most one branch can match and reordering the
        // checks does not change the result.
        if (isNewPeople(style)) {
            return "0";
        } else if (isDiscountGoods(style)) {
            return "1";
        } else if (isTopSpeedZone(style)) {
            return "2";
        } else if (isMinutePeriod(style)) {
            return "3";
        } else if (isDiscountRestaurant(style)) {
            return "4";
        } else if (isArtificialRestaurant(style)) {
            return "5";
        }else if (isDineInProduct(style)){
            return "6";
        }    else {
            return "";
        }
    }

    /**
     * TextUtils.equals is true when both arguments are null and otherwise uses equals; every style
     * name is non-null, so a null style returns false instead of throwing.
     */
    public static boolean isNewPeople(String style) {
        return TextUtils.equals(style, InformationModuleStyle.NEW_PEOPLE.getTypeName());
    }

    public static boolean isDiscountGoods(String style) {
        return TextUtils.equals(style, InformationModuleStyle.DISCOUNT_GOODS.getTypeName());
    }

    public static boolean isDineInProduct(String style) {
        return TextUtils.equals(style, InformationModuleStyle.DINE_IN_PRODUCT.getTypeName());
    }

    public static boolean isLocalLife(String style) {
        return TextUtils.equals(style, InformationModuleStyle.LOCAL_LIFE.getTypeName());
    }

    public static boolean isArtificialRestaurant(String style) {
        return TextUtils.equals(style, InformationModuleStyle.ARTIFICIAL_RESTAURANT.getTypeName());
    }

    public static boolean isDiscountRestaurant(String style) {
        return TextUtils.equals(style, InformationModuleStyle.DISCOUNT_RESTAURANT.getTypeName());
    }

    public static boolean isTopSpeedZone(String style) {
        return TextUtils.equals(style, InformationModuleStyle.TOP_SPEED_ZONE.getTypeName());
    }

    public static boolean isMinutePeriod(String style) {
        return TextUtils.equals(style, InformationModuleStyle.MINUTE_PERIOD.getTypeName());
    }

    public static boolean isRestaurantClass(String style) {
        return TextUtils.equals(style, InformationModuleStyle.RESTAURANT_CLASS.getTypeName());
    }

    public static boolean isMiddleBanner(String style) {
        return TextUtils.equals(style, InformationModuleStyle.MIDDLE_BANNER.getTypeName());
    }

    public static boolean isTopBanner(String style) {
        return TextUtils.equals(style, InformationModuleStyle.TOP_BANNER.getTypeName());
    }
}
