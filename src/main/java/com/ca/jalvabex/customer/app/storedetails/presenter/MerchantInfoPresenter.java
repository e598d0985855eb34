/*
 * Presenter for the merchant info view. It owns one CompositeDisposable, which is created in the
 * constructor and disposed in onDestroy. attachView only delegates to BasePresenter.
 */
package com.ca.jalvabex.customer.app.storedetails.presenter;

import ca.jalvabex.common.base.presenter.BasePresenter;

import com.ca.jalvabex.customer.app.storedetails.datamanager.StoreDetailsDataManager;
import com.ca.jalvabex.customer.app.storedetails.ipresenter.IMerchantInfoPresenter;
import com.ca.jalvabex.customer.app.storedetails.iview.IMerchantInfoView;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MerchantInfoPresenter extends BasePresenter<IMerchantInfoView> implements IMerchantInfoPresenter {

    public static final String TAG = "MerchantInfoPresenter";
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public MerchantInfoPresenter(StoreDetailsDataManager dataManager) {
        // The disposable container is created up front so that onDestroy can dispose it without a
        // null check.
        mCompositeDisposable = new CompositeDisposable();
    }


    @Override
    public void attachView(IMerchantInfoView mvpView) {
        super.attachView(mvpView);
    }


    public void onDestroy() {
        try {
            // Any exception thrown while disposing is printed and swallowed, so it does not
            // propagate out of onDestroy.
            mCompositeDisposable.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
