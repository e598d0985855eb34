/*
 * Contract for a coupon list screen that extends the shared CouponsListV2Contact view and
 * presenter. The view builds the list request from a currency type and tab index and takes banner
 * URLs and a card type for upload. The presenter refreshes the list and takes Banner and
 * CouponViewTypeBean lists through its Gio methods.
 */
package com.ca.jalvabex.customer.app.couponsV2;

import com.ca.jalvabex.customer.app.couponsV2.usecase.MyCouponsListV2UseCase;
import com.ca.jalvabex.customer.app.p_coupon.common.model.CouponViewTypeBean;
import com.ca.jalvabex.model.coupon.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券 列表 contact
 */
public interface MyCouponsListV2Contact {
    interface View extends CouponsListV2Contact.View {
        /**
         * Builds the list request from the currency type and the selected tab.
         */
        MyCouponsListV2UseCase.Request createCouponsListRequest(int currencyType, int currentTab);

        /**
         * Upload bannerUrls
         *
         * @param topUrl    String
         * @param middleUrl String
         */
        void uploadGioBannerUrlList(String topUrl, String middleUrl);

        void uploadGioCardTypeList(String viewType);
    }

    interface Presenter extends CouponsListV2Contact.Presenter<View> {
        void refreshCouponList();

        /**
         * Gio 上传相关
         */
        void getGioBannerUrlList(ArrayList<Banner> list);

        /**
         * Gio 上传相关
         */
        void getGioCardTypeList(List<CouponViewTypeBean> list);
    }
}
