/*
 * Callbacks that a department-store template screen implements so its presenter can add generated
 * views and show or hide the dynamic area. The presenter also uses them to hand over category
 * details as JSON and to pass on banner clicks and store-list navigation.
 */
package com.ca.jalvabex.customer.business.functionModule.DepartmentStore.iview;

import android.view.View;

import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningRequest;
import com.ca.jalvabex.customer.common.mvp.IPresenter;
import com.ca.jalvabex.customer.common.mvp.IView;

import java.util.ArrayList;

public interface IDepartmentStoreTemplateView<P extends IPresenter> extends IView {

    /**
     * Receives category detail results already turned into a JSON string by the presenter.
     */
    void getDepartCategoryDetail(String data);

    /**
     * 动态化界面中控件是否显示处理
     * @param isVisibility
     */
    void isShowUiComponents(boolean isVisibility);

    /**
     * 返回添加控件
     * @param view
     */
    void addView(View view);

    /**
     * 商铺列表跳转请求参数
     * @param screenName
     */
    void initRestaurantsListView(ChScreeningRequest screenName);

    /**
     * 添加导航大图
     */
    void addNavigationView(String url);

    /**
     * 横幅位置点击监听
     * @param link
     */
    void onBannerClick(String cid,String link);

    /**
     * Takes the store-list filter values: character id, preferred shipping type, character name
     * and tag list.
     */
    void goRestaurantsList(String canteenCharacterId, String preferShippingType, String canteenCharacterName, ArrayList<String> tags);
}
