/*
 * Declares the Dagger component for search, with SearchModule as its only module and one inject
 * method for each screen class: the activity and the association, recommend and result fragments.
 */
package com.ca.jalvabex.customer.app.ensearch.component;

import com.ca.jalvabex.customer.app.ensearch.activity.SearchActivity;
import com.ca.jalvabex.customer.app.ensearch.fragment.SearchAssociationFragment;
import com.ca.jalvabex.customer.app.ensearch.fragment.SearchRecommendFragment;
import com.ca.jalvabex.customer.app.ensearch.fragment.SearchResultFragment;
import com.ca.jalvabex.customer.app.ensearch.module.SearchModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {SearchModule.class})
public interface SearchComponent {
    void inject(SearchActivity baseActivity);
    void inject(SearchAssociationFragment fragment);
    void inject(SearchRecommendFragment fragment);
    void inject(SearchResultFragment fragment);
}
