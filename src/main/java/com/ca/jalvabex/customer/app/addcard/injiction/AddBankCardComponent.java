/*
 * Declares the singleton-scoped Dagger component whose inject methods fill the presenter of the
 * two add-card activities and the add-card-and-pay fragment.
 */
package com.ca.jalvabex.customer.app.addcard.injiction;

import com.ca.jalvabex.customer.app.addcard.view.AddBankCardActivity;
import com.ca.jalvabex.customer.app.addcard.view.AddCardAndPayActivity;
import com.ca.jalvabex.customer.app.addcard.view.AddCardAndPayFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component
public interface AddBankCardComponent {
    void inject(AddBankCardActivity activity);
    void inject(AddCardAndPayActivity activity);
    void inject(AddCardAndPayFragment fragment);
}
