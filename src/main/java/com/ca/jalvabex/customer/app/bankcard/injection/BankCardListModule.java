/*
 * Empty Dagger module with no bindings; the presenter comes from its @Inject constructor.
 */
package com.ca.jalvabex.customer.app.bankcard.injection;

import dagger.Module;

@Module
public class BankCardListModule {
}
