/*
 * Presenter contract for the goods search view, with no methods beyond IPresenter.
 */
package com.ca.jalvabex.customer.app.storedetails.ipresenter;

import ca.jalvabex.common.base.iml.IPresenter;

import com.ca.jalvabex.customer.app.storedetails.iview.ISearchGoodsView;

public interface ISearchGoodsPresenter extends IPresenter<ISearchGoodsView> {

}
