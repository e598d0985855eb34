/*
 * Dagger members injector for BaseActivity. It holds one provider for the presenter and one for
 * the context. injectMembers asks each provider for a value and writes it straight into the
 * activity's protected fields, which works because the injector sits in the same package. The
 * static inject methods let other injectors set the same fields.
 */
package com.ca.jalvabex.customer.refactor.base.view;

import android.content.Context;

import com.ca.jalvabex.customer.refactor.base.implement.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<T extends IPresenter> implements MembersInjector<BaseActivity<T>> {
  /**
   * Asked once per injectMembers call; whether this yields a new or a shared presenter depends on
   * the provider's binding.
   */
  private final Provider<T> mPresenterProvider;

  private final Provider<Context> contextProvider;

  public BaseActivity_MembersInjector(
      Provider<T> mPresenterProvider, Provider<Context> contextProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Factory equivalent to the constructor that keeps the type parameter.
   */
  public static <T extends IPresenter> MembersInjector<BaseActivity<T>> create(
      Provider<T> mPresenterProvider, Provider<Context> contextProvider) {
    return new BaseActivity_MembersInjector<T>(mPresenterProvider, contextProvider);
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    // Sets the presenter first, then the context. BaseActivity.onCreate needs mPresenter to be set
    // by the time inject() returns.
    injectMPresenter(instance, mPresenterProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Static, so a subclass's injector can set this inherited field without an instance of this
   * class.
   */
  public static <T extends IPresenter> void injectMPresenter(
      BaseActivity<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static <T extends IPresenter> void injectContext(
      BaseActivity<T> instance, Context context) {
    instance.context = context;
  }
}
