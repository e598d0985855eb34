/*
 * Component implementation that injects ConfirmPayFragment by creating a new ConfirmPayPresenter
 * and storing it through BaseFragment_MembersInjector. It keeps no state, so builder().build() and
 * create() produce equivalent components. Each inject call gives the fragment its own fresh
 * presenter.
 */
package com.ca.jalvabex.customer.app.confirmcredit.injection;

import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import com.ca.jalvabex.customer.app.confirmcredit.presenter.ConfirmPayPresenter;
import com.ca.jalvabex.customer.app.confirmcredit.view.ConfirmPayFragment;

public final class DaggerConfirmPayComponent implements ConfirmPayComponent {

    /**
     * The builder carries no configuration, so it is accepted and ignored.
     */
    private DaggerConfirmPayComponent(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static ConfirmPayComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(ConfirmPayFragment confirmPayFragment) {
        injectConfirmPayFragment(confirmPayFragment);
    }

    private ConfirmPayFragment injectConfirmPayFragment(ConfirmPayFragment instance) {

        // The presenter is constructed directly and has no use cases yet; they are created only
        // when the fragment later calls attachView.
        BaseFragment_MembersInjector.injectMPresenter(
                instance, new ConfirmPayPresenter());

        return instance;
    }

    public static final class Builder {

        private Builder() {
        }

        public ConfirmPayComponent build() {
            return new DaggerConfirmPayComponent(this);
        }
    }
}
