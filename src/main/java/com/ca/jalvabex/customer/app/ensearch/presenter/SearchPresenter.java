/*
 * Holds the search data manager and context passed to its constructor for the search screen
 * presenter; beyond storing them it defines no behavior of its own.
 */
package com.ca.jalvabex.customer.app.ensearch.presenter;

import android.content.Context;

import ca.jalvabex.common.base.presenter.BasePresenter;

import com.ca.jalvabex.customer.app.ensearch.contact.SearchContact;
import com.ca.jalvabex.customer.app.ensearch.datamanager.SearchDataManager;

import javax.inject.Inject;

public class SearchPresenter extends BasePresenter<SearchContact.View> implements SearchContact.Presenter {

    private SearchDataManager dataManager;
    private Context context;

    @Inject
    public SearchPresenter(SearchDataManager dataManager, Context context) {
        this.dataManager = dataManager;
        this.context = context;
    }

}
