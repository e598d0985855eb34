/*
 * View contract with loading hooks and a refresh that receives coupon data held in a SparseArray.
 */
package com.ca.jalvabex.customer.business.coupons;

import android.util.SparseArray;

import ca.jalvabex.common.base.iml.IView;

public interface ICouponsNewView extends IView {
    void showLoading();

    void dismissLoading();

    void refreshCouponsListDisplay(SparseArray<Object> sparseArray);
}
