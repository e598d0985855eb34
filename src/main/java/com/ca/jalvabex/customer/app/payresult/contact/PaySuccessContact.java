/*
 * Pairs the pay-result screen with its presenter. The View side receives state switches, text for
 * each row, a banner view and the subscribe-or-notify decision; the Presenter side takes the order
 * request, the loaded entity and the button tap.
 */
package com.ca.jalvabex.customer.app.payresult.contact;

import android.app.Activity;
import android.content.Context;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.order.model.OrderSuccessEntity;

public interface PaySuccessContact {

    interface  View extends IView {
        void showServerErrorPage();

        void showLoadPage();

        void showContentPage();

        void setDiscounts(CharSequence discounts);

        void setAlipayDiscounts(CharSequence alipayDiscounts);

        void setOrderCommit(CharSequence orderCommit);

        void setIntegral(CharSequence integral);

        void setStartTime(CharSequence estimatedTime) ;

        void setBtn(String shippingType);

        void addAdView(android.view.View view);

        /**
         * The flag chooses the action, and orderId is passed on to the subscribe screen.
         */
        void isAutoSubscribe(boolean isAutoSubscribe, int orderId);

        void showRedPackage(Context context, String url, String from);

    }

    interface  Presenter extends IPresenter<View>{
        void btnClick(Activity activity) ;

        /**
         * The presenter keeps isRequestMember; it later changes the button text and the tab the
         * button opens.
         */
        void requestPaySuccess(int orderId, boolean isRequestMember);

        void initData(OrderSuccessEntity data) ;
    }
}
