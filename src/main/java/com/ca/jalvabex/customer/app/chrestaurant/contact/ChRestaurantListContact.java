/*
 * MVP contract for the restaurant list fragment. The presenter can build observables for the
 * restaurant list and for the screening options and zip them into one load. It also reloads only
 * the list, pages forward, and refreshes the list with an optional page reset. The view receives
 * list data per sub-category as either set or added rows, and switches between loading, reset,
 * error, empty and content pages. It also opens restaurant, help-me and goods detail screens and
 * resets its default or screen request parameters.
 */
package com.ca.jalvabex.customer.app.chrestaurant.contact;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;
import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.Restaurant.common.module.RestaurantData;
import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningRequest;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningResponse;

import io.reactivex.Observable;

import java.util.List;

public interface ChRestaurantListContact {

    /**
     * Besides receiving results, the view supplies state back: getRestaurantListRequestParam
     * returns the current list request, and requestRefreshList asks for a reload.
     */
    interface View extends IView {

        /**
         * 添加Sub-Category数据
         */
        void addListData(String subCategoryId,List<RestaurantBean> list);

        /**
         * 加载列表更多数据失败
         */
        void loadMoreFail();

        /**
         * 加载更多数据结束
         * @param isEnd
         */
        void loadMoreEnd(boolean isEnd);


        /**
         * 刷新筛选数据
         */
        void refreshScreen(ChScreeningResponse responseData);

        /**
         * 重置默认请求参数
         * @param param 屏显参数
         */
        void resetDefaultRequest(ChScreeningResponse param);


        /**
         * 屏显重置请求参数
         */
        void resetScreenRequest();

        /**
         * zipRequest请求回复
         */
        void zipRequestSuccess();


        /**
         * 设置Sub-Category数据
         */
        void setListData(String subCategoryId,List<RestaurantBean> list);


        /**
         * 跳转商家詳情
         */
        void skipToRestaurantDetailActivity(RestaurantBean restaurant);


        /**
         * 跳转商家詳情-帮我点
         */
        void skipToHelpMeDetailActivity(RestaurantBean restaurant);

        /**
         * 跳转商家商品詳情
         */
        void skipToGoodsDetailActivity(RestaurantBean restaurant,RestaurantBean.GoodsItem goodsItem);


        /**
         * 初始化加载页面
         */
        void showLoadPage();


        /**
         * 重置页面信息
         */
        void showResetPage();


        /**
         * 加载异常页面
         */
        void showServerErrorPage();


        /**
         * 加载无数据页面
         */
        void showEmptyPage();


        /**
         * 显示内容页面
         */
        void showContentPage();


        /**
         * 请求刷新数据
         */
        void requestRefreshList();

        /**
         * 获取商家列表请求参数
         * @return ChScreeningRequest
         */
        ChScreeningRequest getRestaurantListRequestParam();

    }

    /**
     * requestRestaurantList and requestScreenObservable return Observables instead of void, so
     * their results can be passed together to zipListAndScreen; the other request methods return
     * nothing.
     */
    interface Presenter extends IPresenter<View> {

        /**
         * 发起商家列表数据请求
         * @param param 参数
         */
        Observable<BaseResponse<RestaurantData>> requestRestaurantList(ChScreeningRequest param);

        /**
         * 发起只有商家列表数据请求
         * @param param 参数
         */
        void requestOnlyRestaurant(ChScreeningRequest param);


        /**
         * 请求筛选数据
         * @param param
         */
        Observable<BaseResponse<ChScreeningResponse>> requestScreenObservable(ChScreeningRequest param);


        /**
         * 合并Rxjava请求
         * @param listObservable 商家列表数据
         * @param screenObservable 屏显数据
         */
        void zipListAndScreen(Observable<BaseResponse<RestaurantData>> listObservable, Observable<BaseResponse<ChScreeningResponse>> screenObservable);


        /**
         * 上拉加载更多
         * @param param
         */
        void loadMoreRestaurantList(ChScreeningRequest param);


        /**
         * 下拉刷新商家列表
         * @param param
         * @param isRefresh 是否需要刷新page
         */
        void refreshRestaurantList(ChScreeningRequest param, boolean isRefresh);


    }


}
