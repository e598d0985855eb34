/*
 * Base listener whose methods are all empty, so a holder of this type can fire any home-feed click
 * without side effects until a subclass overrides the relevant hook. Callers see one set of method
 * names whether or not anything is reported.
 */
package com.ca.jalvabex.customer.app.restaurants.view;

import com.ca.jalvabex.customer.app.homev2.model.BannerCouponPackage;
import com.ca.jalvabex.customer.app.homev2.model.Coupon;
import com.ca.jalvabex.model.good.GoodsDetailsBean;
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean;
import com.ca.jalvabex.model.common.BannerItemBean;

import java.util.List;

/**
 * GrowingIO 事件上报使用
 */
public class InformationFlowClickGioListener {

    /**
     * The shown subclass does not override this one, so a single banner click stays a no-op even
     * there.
     */
    public void V2HomeBannerClick(InformationModuleBean.BannerItemBean data, int pos, int type) {
    }

    public void V2HomeDoubleBannerClick(BannerItemBean data, int pos, int type) {
    }

    public void V2HomeDoubleThreeBannerClick(BannerItemBean data, int pos, int type) {
    }


    /**
     * The second parameter is named mViewTypeName here but from in the overriding subclass; both
     * receive the same argument.
     */
    public void V2HomeGoodsCompoClick(GoodsDetailsBean data, String mViewTypeName, int position) {
    }

    public void V2HomeGoodsCompoSmallClick(GoodsDetailsBean data, String mViewTypeName, int position) {
    }

    /**
     * The first parameter is named title here and from in the subclass; it is passed straight
     * through to this hook.
     */
    public void V2HomeDineInProductCompoSmallClick(String title, int position) {
    }


    public void V2HomeRestsCompoClick(RestaurantListItemBean data, InformationModuleBean.DataTrackingBean mDataTrackingBean, String from, int pos) {
    }

    public void V2HomeRestsCompoSmallClick(RestaurantListItemBean data, InformationModuleBean.DataTrackingBean mDataTrackingBean, String from, int pos) {
    }

    public void V2HomeCateRestsClick(InformationModuleBean.CategoryItemBean data, int pos) {
    }

    public void V2HomeMoreCompoClick(String compoType) {
    }

    public void V2HomeAllRestsClick(RestaurantListItemBean data, int pos) {
    }

    /**
     * A subclass turns the list into JSON for its report, so callers pass the list itself rather
     * than a pre-serialized string.
     */
    public void reportV2HomeRestsGoodsCompoClick(List<String> data, int postion) {
    }

    /*首页优惠券独立组件banner的viewdetail button点击事件*/
    public void reportViewDetailButtonClickfromCouponBanner(BannerCouponPackage bean) {
    }

    /*首页优惠券独立组件banner的useButton 点击事件*/
    public void reportUseButtonClickfromCouponBanner(Coupon bean) {
    }
}
