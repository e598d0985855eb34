/*
 * Fills the activity's injectable fields from three providers: the presenter and context go
 * through the base activity's injector, then the data manager is assigned directly. Each
 * injectMembers call takes a value from every provider's get, and the providers decide whether
 * that value is new or shared. create does the same as calling the constructor.
 */
package com.ca.jalvabex.customer.business.evaluate.refactor;

import android.content.Context;

import com.ca.jalvabex.customer.business.evaluate.refactor.presenter.EvaluationDetailPresenter;
import com.ca.jalvabex.customer.refactor.base.view.BaseActivity_MembersInjector;
import com.ca.jalvabex.customer.refactor.datamanager.EvaluationDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvaluateDetailActivity_MembersInjector implements MembersInjector<EvaluateDetailActivity> {
  private final Provider<EvaluationDetailPresenter> mPresenterProvider;

  private final Provider<Context> contextProvider;

  private final Provider<EvaluationDataManager> evaluationDataManagerProvider;

  public EvaluateDetailActivity_MembersInjector(
      Provider<EvaluationDetailPresenter> mPresenterProvider,
      Provider<Context> contextProvider,
      Provider<EvaluationDataManager> evaluationDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.contextProvider = contextProvider;
    this.evaluationDataManagerProvider = evaluationDataManagerProvider;
  }

  public static MembersInjector<EvaluateDetailActivity> create(
      Provider<EvaluationDetailPresenter> mPresenterProvider,
      Provider<Context> contextProvider,
      Provider<EvaluationDataManager> evaluationDataManagerProvider) {
    return new EvaluateDetailActivity_MembersInjector(
        mPresenterProvider, contextProvider, evaluationDataManagerProvider);
  }

  @Override
  public void injectMembers(EvaluateDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectContext(instance, contextProvider.get());
    injectEvaluationDataManager(instance, evaluationDataManagerProvider.get());
  }

  /**
   * Assigns the field directly, so evaluationDataManager in the activity must stay visible within
   * this package and must not become private.
   */
  public static void injectEvaluationDataManager(
      EvaluateDetailActivity instance, EvaluationDataManager evaluationDataManager) {
    instance.evaluationDataManager = evaluationDataManager;
  }
}
