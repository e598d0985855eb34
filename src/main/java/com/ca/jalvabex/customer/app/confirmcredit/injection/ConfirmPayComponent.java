/*
 * Dagger component, declared with no modules, whose only job is to fill in ConfirmPayFragment's
 * injected members.
 */
package com.ca.jalvabex.customer.app.confirmcredit.injection;

import com.ca.jalvabex.customer.app.confirmcredit.view.ConfirmPayFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component
public interface ConfirmPayComponent {

    void inject(ConfirmPayFragment confirmPayFragment);

}
