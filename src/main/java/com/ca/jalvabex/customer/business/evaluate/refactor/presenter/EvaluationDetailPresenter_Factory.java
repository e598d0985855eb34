/*
 * Dagger factory that builds a new EvaluationDetailPresenter on each get(), taking the data
 * manager, Gson and Context from their providers at that moment. create is a static shortcut to
 * the constructor.
 */
package com.ca.jalvabex.customer.business.evaluate.refactor.presenter;

import android.content.Context;

import com.ca.jalvabex.customer.refactor.datamanager.EvaluationDataManager;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EvaluationDetailPresenter_Factory implements Factory<EvaluationDetailPresenter> {
  private final Provider<EvaluationDataManager> dataManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  public EvaluationDetailPresenter_Factory(Provider<EvaluationDataManager> dataManagerProvider,
      Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * The providers are queried on every call, so each presenter gets whatever instances they supply
   * at that time.
   */
  @Override
  public EvaluationDetailPresenter get() {
    return new EvaluationDetailPresenter(dataManagerProvider.get(), gsonProvider.get(), contextProvider.get());
  }

  public static EvaluationDetailPresenter_Factory create(
      Provider<EvaluationDataManager> dataManagerProvider, Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    return new EvaluationDetailPresenter_Factory(dataManagerProvider, gsonProvider, contextProvider);
  }
}
