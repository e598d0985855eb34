/*
 * Defines the contract between the home screen view and its presenter. The view side is split into
 * navigation calls, values the presenter reads back (selected filter items and search source) and
 * rendering callbacks; View joins all three with the base IView. Presenter is tied to that View
 * through IPresenter, issues the requests and pushes results back through the View's init, update
 * and append methods.
 */
package com.ca.jalvabex.customer.app.homev2;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.homev2.model.BannerAndEntranceBean;
import com.ca.jalvabex.customer.app.homev2.model.DiscountPerceptionBean;
import com.ca.jalvabex.customer.app.p_goods.group.model.HomeFanDealsGoodsBean;
import com.ca.jalvabex.customer.app.restaurants.model.InformationListBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.BannerModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity;
import com.ca.jalvabex.customer.dao.cities.CityEntity;
import com.ca.jalvabex.model.address.DistanceCompareResultModel;

import java.util.List;

public interface HomeContact {
    /**
     * Navigation the view must provide; the search call passes keyword, source and keyword type
     * through as plain strings.
     */
    interface SkipActivity {

        void goToChangeAddressActivity();

        void goToMaxCart();

        void goToUDesk();

        void goToLink(String link);

        void goToSearchRestaurantsActivity(String keyword,String source,String keywordType);
    }

    /**
     * Values the view exposes for the presenter to read instead of receiving them as parameters.
     */
    interface DataView {

        /**
         * @return 当前选中的筛选项
         */
        List<RestaurantListRequestEntity.Items> getSelectedItems();

        /**
         * 获取搜索来源
         */
        String getSource();

    }

    /**
     * Every implementer must also supply the SkipActivity and DataView methods, because View
     * extends both.
     */
    interface View extends IView, SkipActivity, DataView {
        void initBanner(BannerModuleBean data);

        void initEntrance(List<BannerAndEntranceBean.EntranceBean> entranceBeans);

        void initOrderFloatingIcon(BannerAndEntranceBean.FloatingBean info);

        void initActivityEntrance(BannerAndEntranceBean.FloatingBean info);

        void initDiscountPerceptionView(DiscountPerceptionBean info);

        void updatePerceptionDialog(DiscountPerceptionBean.CouponDtoBean info);

        void closeDiscountPerceptionView(DiscountPerceptionBean info);

        void initMarquee(List<BannerAndEntranceBean.MarqueeBean> info);

        void initFilter(List<RestaurantFilterBean> info);

        void initShortcutWord(List<BannerAndEntranceBean.HotWordTopBean> info);

        void initFanDealsView(HomeFanDealsGoodsBean info);

        void updateUDeskUnreadMessage(boolean couponLabel);

        void updateRestaurantListView(List<UIModuleBean> listModule);

        void gioAnalytics(InformationListBean information, int index);

        /**
         * 强制结束刷新
         */
        void setRefreshingEnd();

        void appendRestaurantList(List<UIModuleBean> listModule);

        void loadMoreFail();

        void showErrorPage();

        void showResetPage();

        void showLoading();

        void dismissLoading();

        void setMinimumHeight();

        void clickScrollToTop();

        /**
         * 滚动到资讯列表的顶部
         */
        void moveToInformationTop();

        /**
         * 滚动到资讯列表的底部
         */
        void moveToRecyclerBottom();

        /**
         * The flag tells the view whether further pages remain after a load finishes.
         */
        void onLoadMoreEnd(boolean haveMoreData);

        void onUpdateMaxShopCartRedPoint(boolean isShow);

        /**
         * Despite the get prefix, this returns nothing; the presenter uses it to deliver a
         * distance comparison result to the view.
         */
        void getDistanceCompareResult(DistanceCompareResultModel result);

        /**
         * 定位权限变动
         * @param isVisibility   true 显示空内容页  false 隐藏空内容页
         */
        void updatePermissionViewVisibility(boolean isVisibility);

        void onPopularCitiesCallback(List<CityEntity> cityEntities);

        /**
         * Lets the presenter obtain a lifecycle owner and context from the view, for example to
         * build use cases whose constructors take a LifecycleOwner.
         */
        LifecycleOwner getPageLifecycleOwner();

        Context getPageContext();

    }

    /**
     * The View type parameter binds this presenter to the home View above.
     */
    interface  Presenter extends IPresenter<View> {

        void requestBannerAndEntrance();

        void closeHomePreferential(String id);

        void getHomePreferential();

        /**
         * @param isRefresh true 刷新数据   false 弹窗切换数据
         */
        void refreshInformation(boolean isRefresh,String categoryId);

        /**
         * Takes the same refresh flag and category id as refreshInformation.
         */
        void requestInformation(boolean isRefresh,String categoryId);

        void requestFilter();

        /**
         * Returns a string instead of scrolling; the scrolling itself is done by the view's
         * moveToInformationTop.
         */
        String getMoveToInformationTop();

        /**
         * Also returns a string instead of scrolling; clickScrollToTop on the view is a separate
         * call.
         */
        String getMoveToMainTop();

        void loadMoreRestaurantList();

        void requestMaxShopCartCount();

        void receivePreferentialCoupons(String couponId);

        /**
         * Needs only a Context, whereas the location permission methods below take an Activity,
         * which Android runtime permission requests are made from.
         */
        void requestUDeskUnreadMessage(Context context);

        void queryGroupGoodsWidget();

        void requestPopularCities();

        void queryHasLocationPermission(Activity context);

        void singleRequestLocationPermission(Activity activity);

        /**
         * Takes a plain Context, unlike the two permission methods above it that need an Activity.
         */
        void showSettingsNotice(Context context);

    }
}
