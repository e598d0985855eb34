/*
 * Factory for AndCardAndPayPresenter that hands out one static instance through create() and
 * builds a new, dependency-free presenter on each get().
 */
package com.ca.jalvabex.customer.app.addcard.presenter;

import dagger.internal.Factory;

public final class AndCardAndPayPresenter_Factory implements Factory<AndCardAndPayPresenter> {
  private static final AndCardAndPayPresenter_Factory INSTANCE = new AndCardAndPayPresenter_Factory();

  @Override
  public AndCardAndPayPresenter get() {
    return new AndCardAndPayPresenter();
  }

  public static AndCardAndPayPresenter_Factory create() {
    return INSTANCE;
  }
}
