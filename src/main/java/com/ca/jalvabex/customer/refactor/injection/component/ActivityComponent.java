/*
 * Singleton-scoped Dagger component, built from ActivityModule, whose one job is to fill the
 * injected members of EvaluateDetailActivity.
 */
package com.ca.jalvabex.customer.refactor.injection.component;

import com.ca.jalvabex.customer.business.evaluate.refactor.EvaluateDetailActivity;
import com.ca.jalvabex.customer.refactor.injection.module.ActivityModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {
                ActivityModule.class,
        }
)
public interface ActivityComponent {

    void inject(EvaluateDetailActivity evaluateDetailActivity);
}
