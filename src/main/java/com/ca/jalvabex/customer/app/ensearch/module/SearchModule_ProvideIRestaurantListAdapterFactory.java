/*
 * Dagger factory that gets the search list adapter from a SearchModule. get() and the static proxy
 * both call provideIRestaurantListAdapter and reject a null result.
 */
package com.ca.jalvabex.customer.app.ensearch.module;

import com.ca.jalvabex.customer.app.Restaurant.common.net.IRestaurantListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideIRestaurantListAdapterFactory implements Factory<IRestaurantListAdapter> {
    private final SearchModule module;

    public SearchModule_ProvideIRestaurantListAdapterFactory(SearchModule module) {
        this.module = module;
    }

    @Override
    public IRestaurantListAdapter get() {
        return Preconditions.checkNotNull(
                module.provideIRestaurantListAdapter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SearchModule_ProvideIRestaurantListAdapterFactory create(SearchModule module) {
        return new SearchModule_ProvideIRestaurantListAdapterFactory(module);
    }

    /**
     * Static route to the same provider for generated code that holds a module instance but no
     * factory.
     */
    public static IRestaurantListAdapter proxyProvideIRestaurantListAdapter(SearchModule instance) {
        return Preconditions.checkNotNull(
                instance.provideIRestaurantListAdapter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
