/*
 * Has no fields or methods, so instances carry no data.
 */
package com.ca.jalvabex.customer.events;

public class LoginEvent {
}
