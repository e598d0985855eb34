/*
 * Pairs the two contracts for the drying sheet list screen. The presenter loads the list. The view
 * receives the beans, resets its refresh state whether or not loading worked, and supplies the
 * lifecycle owner that the loading work is bound to.
 */
package com.ca.jalvabex.customer.app.dryingsheet;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.dryingsheet.bean.DryingSheetBean;

import java.util.List;

public interface DryingSheetListContacts {

    interface View extends IView {

        void getDryingSheetListSuccess(List<DryingSheetBean> dryingSheetBeanList);

        void setRefresh();

        LifecycleOwner getLifecycleOwner();

    }

    interface Presenter extends IPresenter<View> {

        void getDryingSheetList();

    }

}
