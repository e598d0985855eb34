/*
 * Implements ActivityComponent by wiring the objects EvaluateDetailActivity needs. A Builder must
 * receive an ActivityModule before build. initialize then stores that module and one cached
 * ApiService provider. inject sets the activity's presenter, context and data manager. It creates
 * one new EvaluationDataManager for the presenter and another for the activity, so the two do not
 * share subjects.
 */
package com.ca.jalvabex.customer.refactor.injection.component;

import com.ca.jalvabex.customer.business.evaluate.refactor.EvaluateDetailActivity;
import com.ca.jalvabex.customer.business.evaluate.refactor.EvaluateDetailActivity_MembersInjector;
import com.ca.jalvabex.customer.business.evaluate.refactor.presenter.EvaluationDetailPresenter;
import com.ca.jalvabex.customer.refactor.base.view.BaseActivity_MembersInjector;
import com.ca.jalvabex.customer.refactor.datamanager.EvaluationDataManager;
import com.ca.jalvabex.customer.refactor.injection.module.ActivityModule;
import com.ca.jalvabex.customer.refactor.injection.module.ActivityModule_ProvideContextFactory;
import com.ca.jalvabex.customer.refactor.injection.module.ActivityModule_ProvideGsonFactory;
import com.ca.jalvabex.customer.refactor.net.ApiService;
import com.ca.jalvabex.customer.refactor.net.ApiService_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
    /**
     * Cached provider shared by every EvaluationDataManager this component creates.
     */
    private Provider<ApiService> apiServiceProvider;

    private ActivityModule activityModule;

    /**
     * Unscoped: each call returns a new manager with its own subjects.
     */
    private EvaluationDataManager getEvaluationDataManager() {
        return new EvaluationDataManager(apiServiceProvider.get());
    }

    /**
     * Gson and Context are fetched from the module on every call rather than kept here.
     */
    private EvaluationDetailPresenter getEvaluationDetailPresenter() {
        return new EvaluationDetailPresenter(getEvaluationDataManager(),
                ActivityModule_ProvideGsonFactory.proxyProvideGson(activityModule),
                ActivityModule_ProvideContextFactory.proxyProvideContext(activityModule));
    }

    private DaggerActivityComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // DoubleCheck makes the first get create the ApiService, and later gets return that same
        // object for the life of this component.
        this.apiServiceProvider = DoubleCheck.provider(ApiService_Factory.create());
        this.activityModule = builder.activityModule;
    }

    @Override
    public void inject(EvaluateDetailActivity evaluateDetailActivity) {
        injectEvaluateDetailActivity(evaluateDetailActivity);
    }

    private EvaluateDetailActivity injectEvaluateDetailActivity(EvaluateDetailActivity instance) {
        // The presenter is built with its own EvaluationDataManager, separate from the one
        // injected into the activity below, so a subscription made on one manager does not see
        // requests fired on the other.
        BaseActivity_MembersInjector.injectMPresenter(instance, getEvaluationDetailPresenter());
        BaseActivity_MembersInjector.injectContext(instance, ActivityModule_ProvideContextFactory.proxyProvideContext(activityModule));
        EvaluateDetailActivity_MembersInjector.injectEvaluationDataManager(instance, getEvaluationDataManager());
        return instance;
    }

    public static final class Builder {
        private ActivityModule activityModule;

        private Builder() {
        }

        public ActivityComponent build() {
            // The module is required because Gson and Context come from it; building without it
            // throws IllegalStateException.
            if (activityModule == null) {
                throw new IllegalStateException(
                        ActivityModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerActivityComponent(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            // A null module is rejected here with a NullPointerException, so build only has to
            // check for a module that was never set.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }
    }
}
