/*
 * Declares the singleton-scoped Dagger component for the order confirmation screen, whose single
 * method fills a ConfirmOrderActivity's injected members.
 */
package com.ca.jalvabex.customer.app.order.injection.component;

import com.ca.jalvabex.customer.app.order.injection.module.ConfirmOrderModule;
import com.ca.jalvabex.customer.app.order.view.ConfirmOrderActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = ConfirmOrderModule.class)
public interface ConfirmOrderComponent {
    void inject(ConfirmOrderActivity activity);

}
