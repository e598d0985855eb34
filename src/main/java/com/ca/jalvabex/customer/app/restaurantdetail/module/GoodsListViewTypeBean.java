/*
 * Wraps each row of the restaurant goods list as one value: a row type from the *_TYPE constants,
 * a column location, a category id and name, an id, and an untyped payload. Each create factory
 * fixes the row type, most fix the location to FULL, and each builds the id from the goods key or
 * the category. Readers get the payload back through the typed getter that matches the row type,
 * which returns null on a mismatch.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module;

import android.text.TextUtils;

import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ProductCouponBean;
import com.ca.jalvabex.model.good.GoodsDetailsBean;
import com.ca.jalvabex.model.restaurant.detail.GoodsSubTitleBean;
import com.ca.jalvabex.model.restaurant.detail.GoodsTitleBean;
import com.ca.jalvabex.model.restaurant.detail.RestaurantBannerActivityModel;
import com.ca.jalvabex.model.restaurant.detail.RestaurantBottomRecommendBean;
import com.ca.jalvabex.model.restaurant.detail.WeComProductData;

import java.util.List;

/**
 * 餐厅详情页，分类商品Adapter Bean对象
 */

public class GoodsListViewTypeBean {
    /**
     * Column placement of a row: LEFT and RIGHT for the two halves of a row, FULL for a row
     * spanning the width; kept apart from the row type values.
     */
    public static final int LEFT = 100;
    public static final int RIGHT = 101;
    public static final int FULL = 102;
    private int type;
    /**
     * Row identity built by the factories; it is empty for coupon, WeCom and banner rows, so it is
     * not unique across those.
     */
    private String id;
    private String categoryId;
    private String categoryName;
    private int location;
    /**
     * Starts false and changes only through setExpand; the bean holds the flag but does not act on
     * it.
     */
    private boolean isExpand;
    /**
     * Payload whose class depends on type; read it back through the typed getters rather than
     * casting.
     */
    private Object data;
    /**
     * No constructor or factory sets this; it stays null until setParentCategoryId is called.
     */
    private String parentCategoryId;
    public static final int TITLE_TYPE = 1; //标题类型
    public static final int SUB_TITLE_TYPE = 2; //副标题类型
    public static final int GOODS_ITEM_TYPE = 3; //商品展示类型
    public static final int ALREADY_PURCHASE_GOODS_TYPE = 4; //购物车类型
    public static final int CATEGORY_EMPTY_TYPE = 5; //分类下商品缺货的情况
    public static final int GOODS_NO_ON_SALE_ITEM_TYPE = 6; //分类下商品售罄或者下架的情况
    public static final int NO_ON_SALE_EXPAND_TYPE = 7; //分类下售罄或者下架商品收起的情况
    public static final int PRODUCT_COUPON_TYPE = 8; //粉丝天后的产品券和限时券
    public static final int WE_COM_PRODUCT_TYPE = 9; //wecom商品
    public static final int BANNER_TYPE = 12; //饭团二期店铺页面banner类型
    public static final int RECOMMEND_REST_TYPE = 13; //餐厅类型
    /**
     * True only for rows built by createGoodsRankingListItemBean, which otherwise match ordinary
     * goods rows.
     */
    private boolean isRankingList;
    public static final String JUST_WATCHED = "-4"; //刚刚看过
    public static final String INTEGRAL_CATEGORY_ID = "-9"; //积分兑换
    public static final String RECOMMEND_REST_CATEGORY_ID = "-102"; //餐厅推荐
    public GoodsListViewTypeBean(int type) {
        this.type = type;
    }

    public GoodsListViewTypeBean(String id, int type, Object data, String categoryId, String categoryName, int location, boolean isRankingList) {
        this.id = id;
        this.type = type;
        this.data = data;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.location = location;
        this.isRankingList = isRankingList;
    }

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public boolean isRankingList() {
        return isRankingList;
    }

    public String getId() {
        return id;
    }

    /**
     * Matches on categoryId, not id, so every row of the just-watched category answers true.
     */
    public boolean isJustWatched() {
        return TextUtils.equals(JUST_WATCHED, categoryId);
    }

    public int getType() {
        return type;
    }

    /**
     * Null or empty comes back as empty, so callers can compare without a null check;
     * getCategoryName has no such guard.
     */
    public String getCategoryId() {
        return TextUtils.isEmpty(categoryId) ? "" : categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Each typed getter returns null when the payload is absent or of another class, so a row of
     * the wrong type cannot be misread.
     */
    public GoodsTitleBean getTitleData() {
        return data instanceof GoodsTitleBean ? (GoodsTitleBean) data : null;
    }

    public GoodsSubTitleBean getSubTitleData() {
        return data instanceof GoodsSubTitleBean ? (GoodsSubTitleBean) data : null;
    }

    public String getCategoryEmptyInfoData() {
        return data instanceof String ? (String) data : null;
    }

    public int getLocation() {
        return location;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public GoodsDetailsBean getGoodsData() {
        return data instanceof GoodsDetailsBean ? (GoodsDetailsBean) data : null;
    }

    public ProductCouponBean getProductCouponData() {
        return data instanceof ProductCouponBean ? (ProductCouponBean) data : null;
    }

    public RestaurantBannerActivityModel getRestaurantBannerActivityData() {
        return data instanceof RestaurantBannerActivityModel ? (RestaurantBannerActivityModel) data : null;
    }

    public RestaurantBottomRecommendBean getRecommendRestaurantData() {
        return data instanceof RestaurantBottomRecommendBean ? (RestaurantBottomRecommendBean) data : null;
    }

    /**
     * Unchecked cast, valid only on rows from createNoSaleExpandItemBean; a payload that is not a
     * List throws ClassCastException here.
     */
    public List<GoodsListViewTypeBean> getNoSaleList() {
        return (List<GoodsListViewTypeBean>) data;
    }

    public WeComProductData getWeComProductData() {
        return data instanceof WeComProductData ? (WeComProductData) data : null;
    }

    protected static GoodsListViewTypeBean of(String id, int type, Object data, String categoryId,
                                              String categoryName, int location, boolean isRankingList) {
        return new GoodsListViewTypeBean(id, type, data, categoryId, categoryName, location, isRankingList);
    }

    public static GoodsListViewTypeBean createTitleBean(String categoryId, GoodsTitleBean bean) {
        // The id is categoryId followed by the category name, for example "12" and "Drinks" give
        // "12Drinks"; a null categoryId is written as the text null.
        return of(categoryId + bean.getCategoryName(), TITLE_TYPE, bean, categoryId, bean.getCategoryName(), FULL, false);
    }

    public static GoodsListViewTypeBean createSubTitleBean(String categoryId, String categoryName, String subCategoryName) {
        return of(categoryId + subCategoryName, SUB_TITLE_TYPE, new GoodsSubTitleBean(subCategoryName, null, null), categoryId,
                categoryName, FULL, false);
    }

    public static GoodsListViewTypeBean createGoodsItemBean(GoodsDetailsBean goodsDetailsBean, String categoryId, String categoryName, int location) {
        return of(goodsDetailsBean.getResolvedGeneralKey(), GOODS_ITEM_TYPE,
                goodsDetailsBean, categoryId, categoryName, location, false);
    }

    public static GoodsListViewTypeBean createAlreadyPurchaseGoodsItemBean(GoodsDetailsBean goodsDetailsBean, String categoryId, String categoryName) {
        return of(goodsDetailsBean.getResolvedGeneralKey(), ALREADY_PURCHASE_GOODS_TYPE, goodsDetailsBean, categoryId, categoryName, FULL, false);
    }

    public static GoodsListViewTypeBean createCategoryEmptyItemBean(String emptyInfo, String categoryId, String categoryName) {
        // Appending the type number keeps this id apart from the title row's: category "12" and
        // "Drinks" give "12Drinks5" here against "12Drinks" for the title.
        return of(categoryId + categoryName + CATEGORY_EMPTY_TYPE, CATEGORY_EMPTY_TYPE,
                emptyInfo, categoryId, categoryName, FULL, false);
    }

    public static GoodsListViewTypeBean createGoodsNoOnSaleItemBean(GoodsDetailsBean goodsDetailsBean, String categoryId,
                                                                    String categoryName, int location) {
        return of(goodsDetailsBean.getResolvedGeneralKey(), GOODS_NO_ON_SALE_ITEM_TYPE,
                goodsDetailsBean, categoryId, categoryName, location, false);
    }

    public static GoodsListViewTypeBean createNoSaleExpandItemBean(List<GoodsListViewTypeBean> list, String categoryId, String categoryName) {
        // The payload is the list of hidden sold-out rows that getNoSaleList reads back; the id
        // ends in 7, for example "12Drinks7".
        return of(categoryId + categoryName + NO_ON_SALE_EXPAND_TYPE, NO_ON_SALE_EXPAND_TYPE, list, categoryId, categoryName, FULL, false);
    }

    public static GoodsListViewTypeBean createGoodsRankingListItemBean(GoodsDetailsBean goodsDetailsBean, String categoryId, String categoryName, int location) {
        // Same row type and id as createGoodsItemBean, so the isRankingList flag is the only way
        // to tell the two apart.
        return of(goodsDetailsBean.getResolvedGeneralKey(), GOODS_ITEM_TYPE,
                goodsDetailsBean, categoryId, categoryName, location, true);
    }

    public static GoodsListViewTypeBean createProductCouponItemBean(ProductCouponBean data, String categoryId, String categoryName) {
        return of("", PRODUCT_COUPON_TYPE,
                data, categoryId, categoryName, FULL, false);
    }

    public static GoodsListViewTypeBean createWeComProductBean(WeComProductData data, String categoryId, String categoryName) {
        return of("", WE_COM_PRODUCT_TYPE,
                data, categoryId, categoryName, FULL, false);
    }

    //饭团二期 banner类型
    public static GoodsListViewTypeBean createRestaurantBannerActivity(RestaurantBannerActivityModel model) {
        // Category id and name are null, so getCategoryId gives an empty string and isJustWatched
        // is false for the banner.
        return of("", BANNER_TYPE,
                model, null, null, FULL, false);
    }

    //饭团二期 推荐餐厅
    public static GoodsListViewTypeBean createRecommendRestaurantItemBean(RestaurantBottomRecommendBean data, String categoryId, String categoryName) {
        // Uses the bare category id as its id, which differs from a title row of the same
        // category, whose id adds the name.
        return of(categoryId, RECOMMEND_REST_TYPE,
                data, categoryId, categoryName, FULL, false);
    }


}
