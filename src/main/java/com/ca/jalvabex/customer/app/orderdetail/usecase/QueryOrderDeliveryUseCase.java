/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.ca.jalvabex.customer.app.orderdetail.usecase;

public class QueryOrderDeliveryUseCase {
}
