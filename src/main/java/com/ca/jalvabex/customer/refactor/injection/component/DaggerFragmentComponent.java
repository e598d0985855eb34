/*
 * Implements FragmentComponent, supplying an EvaluationDataManager to ReviewsFragment and
 * MyReleasedFragment. It needs no module, so it can be made with create or an empty Builder.
 * initialize sets up one cached ApiService provider shared by every manager from this component.
 * Each injected fragment still gets its own new manager and therefore its own subjects.
 */
package com.ca.jalvabex.customer.refactor.injection.component;

import com.ca.jalvabex.customer.business.evaluate.fragment.MyReleasedFragment;
import com.ca.jalvabex.customer.business.evaluate.fragment.MyReleasedFragment_MembersInjector;
import com.ca.jalvabex.customer.business.restaurants.fragment.ReviewsFragment;
import com.ca.jalvabex.customer.business.restaurants.fragment.ReviewsFragment_MembersInjector;
import com.ca.jalvabex.customer.refactor.datamanager.EvaluationDataManager;
import com.ca.jalvabex.customer.refactor.net.ApiService;
import com.ca.jalvabex.customer.refactor.net.ApiService_Factory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
    /**
     * Cached via DoubleCheck: the first get creates the ApiService and later calls reuse it.
     */
    private Provider<ApiService> apiServiceProvider;

    private EvaluationDataManager getEvaluationDataManager() {
        // Unscoped, so two fragments injected by one component never share a manager.
        return new EvaluationDataManager(apiServiceProvider.get());
    }

    private DaggerFragmentComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shortcut for builder().build(), possible because the Builder has nothing to configure.
     */
    public static FragmentComponent create() {
        return new Builder().build();
    }

    private void initialize(final Builder builder) {
        this.apiServiceProvider = DoubleCheck.provider(ApiService_Factory.create());
    }

    @Override
    public void inject(ReviewsFragment reviewsFragment) {
        injectReviewsFragment(reviewsFragment);
    }

    @Override
    public void inject(MyReleasedFragment myReleasedFragment) {
        injectMyReleasedFragment(myReleasedFragment);
    }

    private ReviewsFragment injectReviewsFragment(ReviewsFragment instance) {
        // Only the data manager member is injected into the fragment by this component.
        ReviewsFragment_MembersInjector.injectDataManager(instance, getEvaluationDataManager());
        return instance;
    }

    private MyReleasedFragment injectMyReleasedFragment(MyReleasedFragment instance) {
        MyReleasedFragment_MembersInjector.injectDataManager(instance, getEvaluationDataManager());
        return instance;
    }

    public static final class Builder {
        private Builder() {
        }

        public FragmentComponent build() {
            return new DaggerFragmentComponent(this);
        }
    }
}
