/*
 * Callbacks through which home-page views pass user actions to an implementer that does the
 * navigation and UI changes: opening restaurant lists, search, address and city pickers, map
 * search, links, restaurant details, popular cities and dish taps. The arguments are the parsed
 * block beans, such as a top-category request or a recommended dish.
 */
package com.ca.jalvabex.customer.app.main.callback;

import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.ca.jalvabex.customer.app.main.entity.EnDiscountMerchantsBean;
import com.ca.jalvabex.customer.app.main.entity.EnRecommendedDishesBean;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;

public interface EnHomeCallBack {

    /**
     * 前往餐馆列表
     */
    void goToRestaurantListActivity(EnDiscountMerchantsBean.RequestBean requestBean, String title);

    /**
     * 前往搜索页面
     */
    void goToSearchRestaurantsActivity();

    /**
     * 前往切换地址页面
     */
    void goToChangeAddressActivity();

    /**
     * 前往切换地区页面
     */
    void goToChangeCitiesActivity();

    void goToMapSearchActivity();

    /**
     * 前往餐馆详情页面
     */
    void goToRestaurantActivity(RestaurantBean restaurantBean,String from);

    /**
     * 设置ActionBar状态
     */
    void setAppBarStatus(boolean expanded);

    /**
     * 链接跳转
     *
     * @param url   地址
     * @param title 标题
     */
    void linkSkip(String url, String title);

    /**
     * 热门城市点击了某个item
     *
     * @param shippingAddress
     */
    void clickPopularCity(ShippingAddress shippingAddress);

    /**
     * The dish bean has its own rTraceId field as well, but this method also takes the trace id as
     * a separate argument.
     */
    void clickRecommendedDishes(EnRecommendedDishesBean.ValueBean.DetailBean detail,String rTraceId);
}
