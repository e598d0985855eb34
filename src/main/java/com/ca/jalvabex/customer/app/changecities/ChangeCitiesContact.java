/*
 * Contract between a city-choosing screen and its presenter. The presenter's getCityList pairs
 * with the view callback queryCityListSuccess, which takes a list of CityListBean, and the view
 * also exposes its LifecycleOwner.
 */
package com.ca.jalvabex.customer.app.changecities;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.model.address.CityListBean;

import java.util.List;

public interface ChangeCitiesContact {
    interface View extends IView {
        void queryCityListSuccess(List<CityListBean> cityListBeans);

        LifecycleOwner getLifecycleOwner();
    }

    interface Presenter extends IPresenter<View> {
        void getCityList();
    }
}
