/*
 * Binds BasePresenter to the city-list view contract and adds no behaviour beyond what
 * BasePresenter supplies.
 */
package com.ca.jalvabex.customer.app.changecities.presenter;

import ca.jalvabex.common.base.presenter.BasePresenter;

import com.ca.jalvabex.customer.app.changecities.CityListContact;

public class CityListPresenter extends BasePresenter<CityListContact.View> implements CityListContact.Presenter {

}
