/*
 * Presenter for the cart goods list, created by Dagger with a SearchGoodsDataManager and scoped as
 * a singleton. It attaches its view through the base presenter and disposes its own
 * CompositeDisposable in onDestroy.
 */
package com.ca.jalvabex.customer.app.storedetails.presenter;

import ca.jalvabex.common.base.presenter.BasePresenter;

import com.ca.jalvabex.customer.app.storedetails.datamanager.SearchGoodsDataManager;
import com.ca.jalvabex.customer.app.storedetails.ipresenter.ICartGoodsListPresenter;
import com.ca.jalvabex.customer.app.storedetails.iview.ICartGoodsListView;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CartGoodsListPresenter extends BasePresenter<ICartGoodsListView> implements ICartGoodsListPresenter {

    public static final String TAG = "CartGoodsListPresenter";

    private final SearchGoodsDataManager dataManager;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Inject
    public CartGoodsListPresenter(SearchGoodsDataManager splashDataManager) {
        this.dataManager = splashDataManager;
    }

    @Override
    public void attachView(ICartGoodsListView baseView) {
        super.attachView(baseView);
    }


    /**
     * Disposing a CompositeDisposable is final, so anything added to it afterwards is disposed at
     * once; any exception here is printed and not rethrown.
     */
    public void onDestroy() {
        try {
            mCompositeDisposable.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
