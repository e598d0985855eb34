/*
 * Presenter contract for the cart goods list view, with nothing added beyond IPresenter.
 */
package com.ca.jalvabex.customer.app.storedetails.ipresenter;

import ca.jalvabex.common.base.iml.IPresenter;

import com.ca.jalvabex.customer.app.storedetails.iview.ICartGoodsListView;

public interface ICartGoodsListPresenter extends IPresenter<ICartGoodsListView> {

}
