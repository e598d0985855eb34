/*
 * Empty Dagger module marked singleton; it contributes no bindings to the component.
 */
package com.ca.jalvabex.customer.app.order.injection.module;

import javax.inject.Singleton;

@dagger.Module
@Singleton
public class ConfirmOrderModule {
}
