/*
 * Supplies a Context by calling SearchModule.provideContext on each get, and throws a
 * NullPointerException with the given message if the module returns null.
 */
package com.ca.jalvabex.customer.app.ensearch.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the context through SearchModule.provideContext().
 */
public final class SearchModule_ProvideContextFactory implements Factory<Context> {
    private final SearchModule module;

    public SearchModule_ProvideContextFactory(SearchModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return proxyProvideContext(module);
    }

    /**
     * Equivalent to the constructor, it returns a new factory bound to the module.
     */
    public static SearchModule_ProvideContextFactory create(SearchModule module) {
        return new SearchModule_ProvideContextFactory(module);
    }

    /**
     * Calls the module every time with no caching, so each get asks provideContext again.
     */
    public static Context proxyProvideContext(SearchModule instance) {
        return Preconditions.checkNotNull(
                instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
