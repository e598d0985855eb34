/*
 * Parcelable pair of a Stripe client secret and a payment method value, with getters and setters.
 * Both the Parcel constructor and writeToParcel use the order client secret, then payment method.
 * Any new field must be added to both in the same position, or unparcelled objects get mismatched
 * values.
 */
package com.ca.jalvabex.customer.app.confirmcredit.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StripeClientSecretBean implements Parcelable {

    private String client_secret;
    private String payment_method;

    /**
     * The only constructor is protected, so code outside the package and subclasses obtains
     * instances through CREATOR.
     */
    protected StripeClientSecretBean(Parcel in) {
        client_secret = in.readString();
        payment_method = in.readString();
    }

    public static final Creator<StripeClientSecretBean> CREATOR = new Creator<StripeClientSecretBean>() {
        @Override
        public StripeClientSecretBean createFromParcel(Parcel in) {
            return new StripeClientSecretBean(in);
        }

        @Override
        public StripeClientSecretBean[] newArray(int size) {
            return new StripeClientSecretBean[size];
        }
    };

    public String getClientSecret() {
        return client_secret;
    }

    public void setClientSecret(String client_secret) {
        this.client_secret = client_secret;
    }

    public String getPaymentMethod() {
        return payment_method;
    }

    public void setPaymentMethod(String payment_method) {
        this.payment_method = payment_method;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(client_secret);
        parcel.writeString(payment_method);
    }
}
