/*
 * Declares the injection entry points for the cancel-order and modify-contact pages. Its
 * @Singleton scope makes singleton bindings live once per component instance, and
 * OrderDetailModule contributes no bindings.
 */
package com.ca.jalvabex.customer.app.orderdetail.injection.component;

import com.ca.jalvabex.customer.app.orderdetail.injection.module.OrderDetailModule;
import com.ca.jalvabex.customer.app.orderdetail.view.CancelOrderActivity;
import com.ca.jalvabex.customer.app.orderdetail.view.OrderModifyContactInfoActivity;

import dagger.Component;

import javax.inject.Singleton;

@Component(
    modules = OrderDetailModule.class
)
@Singleton
public interface OrderDetailComponent {
   void inject(CancelOrderActivity activity);
   void inject(OrderModifyContactInfoActivity activity);
}
