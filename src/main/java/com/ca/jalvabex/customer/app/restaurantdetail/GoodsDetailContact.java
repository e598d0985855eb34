/*
 * Declares the contract between the goods detail screen and its presenter. It holds shared
 * constants for the page that opened it and for request codes. Its View supplies page identifiers
 * and renders results, and its Presenter loads details and recommendations, edits attribute
 * selections and adds goods to the cart. The presenter takes identifiers such as restaurant id,
 * goods id, shipping type and trace ids from the View, then pushes results back through the View's
 * callbacks.
 */
package com.ca.jalvabex.customer.app.restaurantdetail;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrListTypeBean;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailsBean;
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBean;
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RecommendGoodsListBean;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantShareEntity;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.request.GoodsDetailRequest;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity.ValuesBean;

import java.util.ArrayList;
import java.util.List;

public interface GoodsDetailContact {

    String CHANGE_SHIPPING_TYPE = "changeShippingType";//切换shippingtype
    String GOODS_DETAIL_FROM_REST = "fromRestaurant";//来自商家详情
    String GOODS_DETAIL_FROM_ORDER = "fromOrder";//来自结算页
    String GOODS_DETAIL_FROM_MODIFY_REST = "fromRestaurantModify";//来自商家详情修改自动添加商品
    String GOODS_DETAIL_FROM_MAX = "fromMaxShopCart";//来自商家详情修改大购物车自动添加商品

    /**
     * Extra key paired with the GOODS_DETAIL_FROM_* values above to mark which page opened the
     * goods detail.
     */
    String GOODS_DETAIL_FROM_KEY = "pageFromKey";
    /**
     * Result code and request codes used when this page is started for a result. The three request
     * codes must stay distinct from one another so that the caller can tell which origin is
     * returning.
     */
    int GOODS_DETAIL_FROM_ORDER_ERROR_RESULT_CODE = 257;
    int GOODS_DETAIL_FROM_ORDER_REQUEST_CODE = 28674;
    int GOODS_DETAIL_FROM_MINI_REQUEST_CODE = 2;
    int GOODS_DETAIL_FROM_MAX_REQUEST_CODE =3;

    String RESET_FLAG = "singleTask";
    String RESET_KEY = "reset_flag";

    /**
     * Implemented by the screen: the getters feed the presenter's requests, and the remaining
     * methods render loaded data, errors and dialogs.
     */
    interface View extends IView {

        Context getPageContext();

        LifecycleOwner getPageLifecycleOwner();

        /**
         * get goods detail bean
         */
        GoodsDetailsBean getGoodsDetailBean();

        /**
         * get goods detail request
         */
        GoodsDetailRequest getGoodsDetailRequest();


        String getRestaurantId();

        String getGoodsId();

        String getGoodsIdentityType();

        String getCartId();

        String getCartItemId();

        int getShippingType();

        String getSn();

        String getGTraceId();

        String getRTraceId();
        String getFromPage();
        /**
         * Receives the loaded details; the error, empty and deleted-state methods below handle the
         * failure cases.
         */
        void getGoodsDetailSuccess(GoodsDetailsBean goodsDetailsBean);

        void notifyDataSetChanged();

        void showNormalDialog(String message);

        void showNormalDialogWithTitle(String title, String msg);

        void refreshGoodsDetailView();

        void updateStickCardView(GoodsDetailAttrEntity attrEntity);

        void updateStickCardViewByItemClick(GoodsDetailAttrEntity attrEntity);

        void updateRecommendCardView(RecommendGoodsListBean recommendGoodsListBean);

        void showErrorView();

        void showEmptyView();

        void showRestaurantStatueErrorInfo(String title, String msg);

        void showRestaurantDeletedErrorInfo(String msg);

        void showAlertMessage(MiniShopCartBean shopCartBean);

        void showRestaurantDisableErrorDialog(String msg);

        void showGoodsErrorInfo(String title, String msg);

        void showGoodsActivityFinishInfo(String title, String msg);

        void showGoodsDeletedErrorInfo(String message);

        void showToast(String message);

        String getGeneralKey();

        void updateGoodsInfoByShopCartData(MiniShopCartBeanWrapper miniShopCartBeanWrapper);

        ArrayList<Integer> getRestaurantTags();
    }

    /**
     * Driven by the View: getGoodsDetail and refreshGoodsDetail load data, the change*AttrData
     * methods update attribute selections within the supplied list data, and the add methods send
     * the chosen goods to the cart.
     */
    interface Presenter extends IPresenter<View> {

        void getGoodsDetail();


        void requestRecommendGoods();

        void addSingleGoodsToShopCart(GoodsDetailsBean goodsDetailsBean, int clickType);

        /**
         * The single, multiple and numeric attribute edits each take the stick key and the chosen
         * value. The multiple and numeric forms also take the row position, and the numeric form
         * also takes the new count.
         */
        void changeSingleAttrData(String stickKey, ValuesBean valuesBean, List<GoodsDetailAttrListTypeBean<?>> listData);

        void changeMultipleAttrData(int position, String stickKey, ValuesBean valuesBean, List<GoodsDetailAttrListTypeBean<?>> listData);

        void changeNumAttrData(int position, String stickKey, ValuesBean valuesBean, int num, List<GoodsDetailAttrListTypeBean<?>> listData);

        void addGoodsToCard(int clickType);

        void doShareRestaurant(Activity activity, GoodsDetailsBean detailBean, RestaurantShareEntity shareEntity);

        void refreshGoodsDetail();

    }
}
