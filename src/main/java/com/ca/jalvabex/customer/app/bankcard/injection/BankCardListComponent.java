/*
 * Dagger component that fills BankcardListActivity's injected fields, including its presenter,
 * using the empty BankCardListModule.
 */
package com.ca.jalvabex.customer.app.bankcard.injection;

import com.ca.jalvabex.customer.app.bankcard.view.BankcardListActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {BankCardListModule.class})
public interface BankCardListComponent {

    void inject(BankcardListActivity activity);
}
