/*
 * View contract between a restaurant page and its presenter. The presenter gets a lifecycle owner
 * from the page, toggles its loading state and asks it to refresh the indicator, discount, coupon,
 * category and goods views. The request and dialog methods let the page trigger coupon and
 * store-offer requests and show or close the matching dialogs.
 */
package com.ca.jalvabex.customer.business.restaurants.iview;

import androidx.lifecycle.LifecycleOwner;

import com.ca.jalvabex.customer.app.storedetails.entity.ReceiveCouponBean;
import com.ca.jalvabex.customer.app.storedetails.entity.StoreOffersBean;
import com.ca.jalvabex.customer.bean.CouponsBeanNew;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.common.mvp.IPresenter;
import com.ca.jalvabex.customer.common.mvp.IView;

import java.util.List;

public interface IRestaurantFragment<P extends IPresenter> extends IView {
    
    LifecycleOwner getPageLifecycleOwner();
    
    void showLoading();
    
    void dismissLoading();
    
    void updateMagicIndicatorView();
    
    void refreshDiscountsView(RestaurantsBean restaurantsBean);
    
    void refreshSpecialOffersView(ReceiveCouponBean couponBean);
    
    void refreshGoodsClassifyList();
    
    void refreshGoodsList();
    
    void requestAvailableCoupons();
    
    void requestStoreOffers();
    
    void requestReceiveCoupon(int couponId);
    
    void pullUpStoreOffersDialog(List<StoreOffersBean> storeOffersBeans, int shippingType);
    
    void dismissStoreOffersDialog();
    
    void pullUpCouponDialog(List<CouponsBeanNew> couponsBeans);
}
