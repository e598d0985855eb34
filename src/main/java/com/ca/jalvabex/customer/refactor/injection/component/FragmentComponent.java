/*
 * Singleton-scoped Dagger component with no modules, declaring member injection into
 * ReviewsFragment and MyReleasedFragment.
 */
package com.ca.jalvabex.customer.refactor.injection.component;

import com.ca.jalvabex.customer.business.evaluate.fragment.MyReleasedFragment;
import com.ca.jalvabex.customer.business.restaurants.fragment.ReviewsFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component()
public interface FragmentComponent {

    void inject(ReviewsFragment reviewsFragment);

    void inject(MyReleasedFragment myReleasedFragment);
}
