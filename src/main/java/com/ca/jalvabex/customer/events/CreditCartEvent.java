/*
 * Has no fields, so an instance carries only its type.
 */
package com.ca.jalvabex.customer.events;

public class CreditCartEvent {
}
