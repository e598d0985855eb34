/*
 * Presenter contract for the store details view, with one request keyed by order type, store id
 * and customer id.
 */
package com.ca.jalvabex.customer.app.storedetails.ipresenter;

import ca.jalvabex.common.base.iml.IPresenter;

import com.ca.jalvabex.customer.app.storedetails.iview.IStoreDetailsView;

public interface IStoreDetailsPresenter extends IPresenter<IStoreDetailsView> {

    void requestStoreDetails(int orderType, String storeId, String customerID);
}
