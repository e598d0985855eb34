/*
 * Presenter contract for the merchant info view, with no methods beyond IPresenter.
 */
package com.ca.jalvabex.customer.app.storedetails.ipresenter;

import ca.jalvabex.common.base.iml.IPresenter;

import com.ca.jalvabex.customer.app.storedetails.iview.IMerchantInfoView;

public interface IMerchantInfoPresenter extends IPresenter<IMerchantInfoView> {


}
