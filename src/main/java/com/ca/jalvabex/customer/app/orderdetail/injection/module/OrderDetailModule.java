/*
 * Empty module: it contributes no bindings and keeps no state.
 */
package com.ca.jalvabex.customer.app.orderdetail.injection.module;

import javax.inject.Singleton;

import dagger.Module;

@Module
@Singleton
public class OrderDetailModule {
}
