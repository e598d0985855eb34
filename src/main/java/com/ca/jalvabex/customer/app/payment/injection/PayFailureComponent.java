/*
 * Dagger component with no modules whose single job is injecting PayFailureActivity.
 */
package com.ca.jalvabex.customer.app.payment.injection;

import com.ca.jalvabex.customer.app.payment.view.PayFailureActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component
public interface PayFailureComponent {

    void inject(PayFailureActivity activity);
}
