/*
 * Carries the result of Stripe tokenization from the callback into the flatMap. On success it
 * holds the token-bearing request and a null error code; on failure it holds Stripe's error code
 * and a null request.
 */
package com.ca.jalvabex.customer.app.addcard.usecase;

public class StripeTokenResultOptional {

    private boolean isSuccess;
    private String errorCode;
    private AddBankCardRequest request;

    public StripeTokenResultOptional(boolean isSuccess, String errorCode, AddBankCardRequest request) {
        this.isSuccess = isSuccess;
        this.errorCode = errorCode;
        this.request = request;
    }



    public boolean isSuccess() {
        return isSuccess;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public AddBankCardRequest getRequest() {
        return request;
    }
}
