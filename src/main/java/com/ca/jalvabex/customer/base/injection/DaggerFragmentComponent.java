/*
 * Implements FragmentComponent by giving each coupon fragment a presenter. A Builder must receive
 * a FragmentModule before build, which rejects a missing one. The component keeps that module, and
 * on each inject call it creates a new CouponsDataManager around the module's ApiDefinition. It
 * wraps that manager in the presenter that matches the fragment type and passes it to
 * BaseFragment_MembersInjector.injectMPresenter. Nothing is cached, so every injection builds its
 * own presenter and data manager.
 */
package com.ca.jalvabex.customer.base.injection;

import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import com.ca.jalvabex.customer.business.coupons.CouponsCodeFragment;
import com.ca.jalvabex.customer.business.coupons.CouponsCodePresenter;
import com.ca.jalvabex.customer.business.coupons.CouponsDataManager;
import com.ca.jalvabex.customer.business.coupons.CouponsFragment;
import com.ca.jalvabex.customer.business.coupons.CouponsFragmentNew;
import com.ca.jalvabex.customer.business.coupons.CouponsPresenter;
import com.ca.jalvabex.customer.business.coupons.CouponsPresenterNew;

import dagger.internal.Preconditions;

public final class DaggerFragmentComponent implements FragmentComponent {
  private FragmentModule fragmentModule;

  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new data manager on every call, so no two presenters share one. The ApiDefinition is
   * fetched through the factory's null-checked proxy.
   */
  private CouponsDataManager getCouponsDataManager() {
    return new CouponsDataManager(
                FragmentModule_ProvideApiFactory.proxyProvideApi(fragmentModule)
    );
  }

  private CouponsPresenter getCouponsPresenter() {
    return new CouponsPresenter(getCouponsDataManager());
  }

  private CouponsPresenterNew getCouponsPresenterNew() {
    return new CouponsPresenterNew(getCouponsDataManager());
  }

  private CouponsCodePresenter getCouponsCodePresenter() {
    return new CouponsCodePresenter(getCouponsDataManager());
  }

  private void initialize(final Builder builder) {
    this.fragmentModule = builder.fragmentModule;
  }

  @Override
  public void inject(CouponsFragment fragment) {
    injectCouponsFragment(fragment);
  }

  @Override
  public void inject(CouponsFragmentNew cfn) {
    injectCouponsFragmentNew(cfn);
  }

  @Override
  public void inject(CouponsCodeFragment fragment) {
    injectCouponsCodeFragment(fragment);
  }

  /**
   * inject ignores the returned instance. The fragment gets a newly built CouponsPresenter through
   * injectMPresenter.
   */
  private CouponsFragment injectCouponsFragment(CouponsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getCouponsPresenter());
    return instance;
  }

  private CouponsFragmentNew injectCouponsFragmentNew(CouponsFragmentNew instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getCouponsPresenterNew());
    return instance;
  }

  private CouponsCodeFragment injectCouponsCodeFragment(CouponsCodeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getCouponsCodePresenter());
    return instance;
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private Builder() {
    }


    public FragmentComponent build() {
      // Without this check, a missing module would surface later as a NullPointerException when
      // proxyProvideApi calls provideApi on null.
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // checkNotNull refuses null here, so build only sees null when this setter was never called.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }
  }
}
