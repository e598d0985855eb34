/*
 * Implements PayFailureComponent by giving a PayFailureActivity a newly built PayFailurePresenter
 * through BaseActivity_MembersInjector. It keeps no state: the Builder carries nothing, and
 * create() is shorthand for builder().build().
 */
package com.ca.jalvabex.customer.app.payment.injection;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;

import com.ca.jalvabex.customer.app.payment.presenter.PayFailurePresenter;
import com.ca.jalvabex.customer.app.payment.view.PayFailureActivity;

public final class DaggerPayFailureComponent implements PayFailureComponent {
    private DaggerPayFailureComponent(Builder builder) {
    }

    public static DaggerPayFailureComponent.Builder builder() {
        return new DaggerPayFailureComponent.Builder();
    }

    public static PayFailureComponent create() {
        return new DaggerPayFailureComponent.Builder().build();
    }

    @Override
    public void inject(PayFailureActivity activity) {
        this.injectPayFailureActivity(activity);
    }

    private PayFailureActivity injectPayFailureActivity(PayFailureActivity activity) {
        // Each inject call constructs a new presenter, so injecting twice gives the activity a
        // different instance each time.
        BaseActivity_MembersInjector.injectMPresenter(activity, new PayFailurePresenter());
        return activity;
    }

    public static final class Builder {
        private Builder() {
        }

        public PayFailureComponent build() {
            return new DaggerPayFailureComponent(this);
        }
    }
}
