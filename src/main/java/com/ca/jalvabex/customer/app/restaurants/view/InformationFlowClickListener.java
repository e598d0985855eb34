package com.ca.jalvabex.customer.app.restaurants.view;

import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean;
import com.ca.jalvabex.model.good.GoodsDetailsBean;

/**
 * Clicks on the rows and cards of the restaurant information flow.
 */
public interface InformationFlowClickListener {

    /**
     * 普通餐厅点击
     */
    void onRestaurantItemClick(int position, RestaurantListItemBean bean);

    /**
     * 餐厅加商品模块中商品点击
     */
    void onRestaurantGoodsItemClick(int position, RestaurantListItemBean restaurantBean, GoodsDetailsBean goodsDetailsBean);

    /**
     * 推荐餐厅点击
     */
    void onRecommendRestaurantItemClick(int position, RestaurantListItemBean bean);

    /**
     * 推荐商品点击
     */
    void onRecommendGoodsItemClick(int position, GoodsDetailsBean goodsBean, String restaurantId);

    /**
     * 推荐模块“查看更多”点击
     *
     * @param type the module's Constants.InformationFlowItemType typeName
     */
    void onRecommendMoreClick(String type, String link);

    void onRecommendMoreClick(String link);

    /**
     * banner 点击
     */
    void onRecommendBannerItemClick(int position, InformationModuleBean.BannerItemBean model);

    /**
     * 堂食团购商品点击
     */
    void onDineInProductItemClick(int position, String appLink);

    /**
     * 搜索结果为空时“重置筛选”点击
     */
    void onEmptyResetButtonClick();

    /**
     * 券包 banner 的“查看详情”点击
     */
    void onCouponPageBannerDetailClick(String link);

    /**
     * 券包 banner 中一张券的“去使用”点击
     */
    void onCouponPageBannerItemClick(String link);
}
