/*
 * Request body for requestCheckEmail, serialized with its single email field.
 */
package com.ca.jalvabex.customer.app.splash.net;

public class Email {
    String email;
    public Email(String email) {
        this.email = email;
    }
}
