/*
 * Declares the view and presenter contract for the restaurant detail page in a
 * model-view-presenter split. The View interface merges the page's own callbacks with IView, the
 * error and navigation views and the mini cart view, so one page implementation serves both the
 * detail and the cart presenter. The Presenter likewise extends the mini cart presenter. Most
 * calls are keyed by an int shipping type, including a getter and setter pair for a
 * per-shipping-type attribute cache bean.
 */
package com.ca.jalvabex.customer.app.restaurantdetail;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.coupon.view.fragment.PointExchangeCouponDialogUIModel;
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantDiscountsAndVoucherCouponsBean;
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.StoreOffersBean;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantLocationBean;
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean;
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean;
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantCouponListData;
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity;

import java.util.Map;

public interface RestaurantDetailContact {

    /**
     * Kept apart from View, so a reference typed as ErrorView exposes only the loading and error
     * calls.
     */
    interface ErrorView{

        void showLoadingDialog();

        void dismissLoadingDialog();

        void showRestaurantErrorInfo(String errorTitle, String errorMessage);
    }

    interface SkipActivityView{

        void skipSearchGoodsActivity();
    }

    /**
     * getPageLifecycleOwner and resetRestaurantPage(int) are declared both here and in
     * RestaurantMiniCartContact.View with identical signatures, so one implementation satisfies
     * both; changing only one signature would force two separate methods.
     */
    interface View extends IView, ErrorView, SkipActivityView, RestaurantMiniCartContact.View {
        void addRestaurantParentFragment(ChRestaurantDetailBean restaurantDetailBean);

        void showLoadingPage();

        void showContentPageView(ChRestaurantDetailBean restaurantDetailBean);

        void showEmptyPageView();

        void showServerErrorPageView();

        void showShareIconView(RestaurantShareEntity entity);

        void onLoadRestaurantDetailComplete(ChRestaurantDetailBean restaurantDetailBean);

        void onLoadBulkRestaurantDetailComplete(ChRestaurantDetailBean restaurantDetailBean);

        void showShareDeliveryInRangeDialog();

        void updateTitleBarViews(ChRestaurantDetailBean restaurantDetailBean);

        void updateDistance(RestaurantLocationBean locationBean);

        /**
         * isSelected is a boxed Boolean and may be null, so implementations must not unbox it
         * without a check; the refresh variant below takes the same two arguments.
         */
        void showRestaurantAllDiscountsDialog(RestaurantDiscountsAndVoucherCouponsBean entity, Boolean isSelected);

        void refreshRestaurantAllDiscountsDialog(RestaurantDiscountsAndVoucherCouponsBean entity, Boolean isSelected);

        void showCollectionRemindNotification();

        void refreshSpecialOffers();

        /**
         * Returns the same int shipping type code that keys getSnByShippingType and the
         * presenter's cache and request methods.
         */
        int getDefaultShippingType();

        String getRestaurantId();

        String getSnId();

        String getCartId();

        String getGoodId();

        boolean isModifyGoods();

        String getGTraceId();

        String getRTraceId();

        String getPursuitSessionId();

        /**
         * Looks up an sn for a given shipping type, whereas getSn and getSnId take no argument.
         */
        String getSnByShippingType(int shippingType);

        String getSn();

        boolean isFromAgainOrder();

        boolean isAutomaticPurchaseGood();

        /**
         * 事件跟踪需要的tag字段
         */
        String getTraceSource();

        /**
         * Keys and values are both String, so numeric tracking values must be turned into text
         * first.
         */
        Map<String, String> createTrackerParams();

        void onLoadingGoodsListComplete();

        void updateRestGetCouponList(RestaurantCouponListData entity);

        LifecycleOwner getPageLifecycleOwner();
        /**
         * 是否直接显示积点
         *
         * @return
         */
        boolean isAutoShowPoints();

        /**
         *
         * 再来一单点击店内快捷操作项时，直接展示迷你购物车
         * @param restaurantDetailBean
         */
        void fromAgainOrderShowMiniShop(ChRestaurantDetailBean restaurantDetailBean);

        /**
         * Takes the same cache bean type, keyed by the same shippingType, that the presenter
         * exposes through getDetailAttributeCacheBean and setDetailAttributeCacheBean;
         * updateStorePointsCareView below follows the same pattern.
         */
        void updateRestaurantDetailAttribute(int shippingType, ChRestaurantDetailDiscountBean detailAttributeCacheBean);

        void updateStorePointsCareView(int shippingType, ChRestaurantDetailDiscountBean detailAttributeCacheBean);

        void resetRestaurantPage(int shippingType);

        void onRestDetailsView();
    }

    /**
     * Inherits requestMiniShopCart and reportMiniShopChangeMetric, so a detail presenter also
     * drives the mini cart through the same View.
     */
    interface Presenter extends RestaurantMiniCartContact.Presenter {

        void reportRestaurantEnter();

        void reportRestaurantBack();

        /**
         * 查询店铺缓存，注意，查询在fragment初始化的时候是null
         *
         * @return
         */
        ChRestaurantDetailDiscountBean getDetailAttributeCacheBean(int shippingType);

        /**
         * 设置缓存
         *
         * @param detailAttributeCacheBean
         */
        void setDetailAttributeCacheBean(int shippingType, ChRestaurantDetailDiscountBean detailAttributeCacheBean);

        /**
         * 请求返回店铺属性，主要是会员卡和品质保证
         *
         * @param shippingType
         * @param traceId
         */
        void requestRestaurantDetailAttribute(int shippingType, String traceId);

        /**
         * 请求返回店铺属性，主要是设置积点的
         *
         * @param shippingType
         * @param traceId
         */
        void requestAttributeUpdateStorePoints(int shippingType, String traceId);

        /**
         * 重置详情请求
         *
         * @param shippingType
         */
        void requestRestaurantDetail(int shippingType);

        void refreshRestaurantDetail(int shippingType);

        /**
         * Needs a FragmentManager from the caller, and takes the same RestaurantShareEntity type
         * that the View receives in showShareIconView.
         */
        void doShareRestaurant(FragmentManager fragmentManager, RestaurantShareEntity entity);

        /**
         * Takes shippingType and restaurantId explicitly instead of reading them from the View.
         */
        void queryRestaurantShareInfo(int shippingType, String restaurantId);

        /**
         * Collect and uncollect form a symmetric pair, each taking a Context plus the restaurant
         * and sn ids.
         */
        void doCollectRestaurantRequest(Context pageContext, String restaurantId, String snId);

        void doUnCollectRestaurantRequest(Context pageContext, String restaurantId, String snId);

        /**
         * Query and refresh share one signature, mirroring the View's
         * showRestaurantAllDiscountsDialog and refreshRestaurantAllDiscountsDialog pair;
         * isSelected is boxed and may be null.
         */
        void queryRestaurantStoreOffersList(String restaurantId, String snId, int shippingType, String link,Boolean isSelected);

        void refreshRestaurantStoreOffersList(String restaurantId, String snId, int shippingType, String link,Boolean isSelected);

        /**
         * isCardScan is a primitive flag, while isSelected is boxed and may be null.
         */
        void doGetCouponRequest(FragmentActivity activity, StoreOffersBean bean,
                                ChRestaurantDetailBean restaurantDetailBean, String restaurantId, String snId, boolean isCardScan,Boolean isSelected);

        void doGetVoucherRequest(FragmentActivity activity,String source);
        void requestRestaurantLocation(String restaurantId);

        /**
         * 显示积点兑换dialog
         */
        void displayPointExchangeCouponDialogFragment(FragmentManager fm, LifecycleOwner owner,
                                                      String scene, PointExchangeCouponDialogUIModel uiModel, String restaurantId);

        void clearCache();

        void reportStorePointsGuideView();
    }
}
