/*
 * Defines a minimal host-screen contract: the view only exposes its lifecycle owner, and the
 * presenter adds nothing beyond IPresenter.
 */
package com.ca.jalvabex.customer.app.userinfo.contact;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

public interface SetUserInfoContact {

    interface View extends IView{
        LifecycleOwner getLifecycleOwner();
    }

    interface Presenter extends IPresenter<View>{
    }

}
