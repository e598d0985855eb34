/*
 * Empty Singleton-scoped Dagger module that supplies no bindings to the component.
 */
package com.ca.jalvabex.customer.app.Restaurant.list.injection.module;

import javax.inject.Singleton;

@Singleton
@dagger.Module
public interface RestListActModule{
}
