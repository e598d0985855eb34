/*
 * Defines the home screen's view and presenter contract. Presenter extends IPresenter bound to the
 * nested View type, and all of its request methods return void, so any result can reach the screen
 * only through calls on View. View gathers the screen's navigation, loading, refresh, error-page
 * and template callbacks. The nested View interface shadows android.view.View inside this
 * contract, which is why addChTemplateView spells out the platform type in full.
 */
package com.ca.jalvabex.customer.app.home;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningRequest;
import com.ca.jalvabex.customer.app.home.model.ChHomeKeyword;
import com.ca.jalvabex.customer.app.main.entity.EnDiscountMerchantsBean;
import com.ca.jalvabex.customer.app.main.entity.EnRecommendedDishesBean;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.dao.cities.CityEntity;

import java.util.List;

/**
 * @Description 主页
 */
public interface HomeContact {

    /**
     * Inside HomeContact the bare name View means this interface, not the Android widget class.
     */
    interface View extends IView {

        /**
         * Returns this contract's View type, not an Android view.
         */
        View getIView();

        /**
         * 唤起筛选弹窗
         *
         * @param chRequest 筛选对象
         */
        void requestRestaurantsList(ChScreeningRequest chRequest, CategoryBean mCategoryBean);

        /**
         * 拼装主页首页数据
         *
         * @param homeTemplateBeans
         */
        void sendHomeTemplateJson(List<Object> homeTemplateBeans);

        /**
         *  添加加拿大主页模板视图
         * */
        void addChTemplateView(android.view.View mView);

        /**
         * 跳转到加拿大门店列表数据
         *
         * @param //requestBean 加拿大
         */
        void goToEnRestaurantListActivity(EnDiscountMerchantsBean.RequestBean requestBean, String title);

        /**
         * 跳转到加拿大门店列表数据
         *
         * @param timeSlot
         * @param categoryId
         * @param categoryName
         * @param requestBean
         */
        void goToChRestaurantListActivity(ChScreeningRequest requestBean, String timeSlot, String categoryId, String categoryName);

        /**
         * 跳转到热门搜索页面
         *
         * @param hintWord
         */
        void goToSearchRestaurantsActivity(String hintWord);

        /**
         * 跳转到选择地址
         */
        void goToChangeAddressActivity();

        /**
         * @Description 跳转到城市
         */
        void goToChangeCitiesActivity();

        /**
         * @Description 跳转到餐馆
         */
        void goToRestaurantActivity(int restaurantId, int appModuleType, String title, String categoryId);

        /**
         * 回显热门关键字
         */
        void initHotKeywordsView(List<ChHomeKeyword> chHomeKeywords);


        /**
         * 展示loading
         */
         void showLoading();

        /**
         * 加载框消失
         */
         void dismissLoading();

        /**
         * 刷新结束
         */
         void setRefreshingEnd();

        /**
         * 设置AppBar展开状态
         */
        void setAppBarStatus(boolean isOpen);

        /**
         * @Description 显示服务端错误页面
         */
        void showServerErrorPage();

        /**
         * @Description 跳转到地图搜索页面
         */
        void goToMapSearchActivity();

        /**
         * @Description 跳转地址
         */
        void linkSkip(String urlType, String url);

        /**
         * Takes a ShippingAddress even though the parameter is named cityEntity; the CityEntity
         * type appears only in onPopularCitiesCallback.
         */
        void clickPopularCity(ShippingAddress cityEntity);

        void clickRecommendedDishes(EnRecommendedDishesBean.ValueBean.DetailBean detailBean, String mRestaurantName);

        /**
         * 显示模板数据
         */
        void showTemplateSuccess();

        /**
         * Has the same signature as Presenter.requestCategoryRestaurants, so a class implementing
         * both interfaces satisfies both with one method.
         */
        void requestCategoryRestaurants(ChScreeningRequest chRequest);

        void onPopularCitiesCallback(List<CityEntity> mList);

        void goToDisplayCouponsActivity();
    }

    /**
     * IPresenter is parameterised with the nested View interface, not android.view.View.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 获取加拿大首页模版数据
         */
        void requestEnTemplate();

        /**
         * 获取当前城市的下所有营业片区
         */
        void requestAreas();

        /**
         * 获取热门搜索关键词和主页模板数据
         */
        void zipKeywordAndTemplate();

        void requestGlobalCoupons();

        void requestPopularCities();

        /**
         * The same method is declared on View with the same parameter type.
         */
        void requestCategoryRestaurants(ChScreeningRequest chRequest);
    }

}
