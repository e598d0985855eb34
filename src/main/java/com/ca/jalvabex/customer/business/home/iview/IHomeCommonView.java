/*
 * Callbacks a home presenter uses to drive the home screen: handing over a template string,
 * filling and refreshing recommended restaurants for a tab position and delivery type, ending
 * loading, and showing failure, city and location-setting states.
 */
package com.ca.jalvabex.customer.business.home.iview;

import com.ca.jalvabex.customer.bean.RestaurantListBean;
import com.ca.jalvabex.customer.common.mvp.IPresenter;
import com.ca.jalvabex.customer.common.mvp.IView;
import com.ca.jalvabex.customer.dao.cities.CityEntity;

import java.util.List;

public interface IHomeCommonView<P extends IPresenter> extends IView {
    @Override
    void homeTemplateFailed();

    void dispatchDataTemplate(String homeTemplate);

    void fillRecommendRestaurantsData(final RestaurantListBean restaurantList, String mApiErrorTag, int position, String deliveryType);

    void updateRecommendRestaurantsData();

    void endLoadingData();

    /**
     * 初始化服务不可用的商家城市接口
     *
     * @param collectData
     */
    void initHomeErrorPopularCities(List<CityEntity> collectData);

    /**
     * 位置服务被禁止 提示语
     */
    void settingNotice();

}
