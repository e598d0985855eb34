/*
 * Member-less marker annotation retained at runtime, so reflection can see it.
 */
package com.ca.jalvabex.customer.app.p_order.create.model.request

@Retention(AnnotationRetention.RUNTIME)
annotation class CreateOrderRequestAnnotation
