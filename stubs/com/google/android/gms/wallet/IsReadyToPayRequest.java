// Stand-in for Google Pay (com.google.android.gms:play-services-wallet):
// com.google.android.gms.wallet.IsReadyToPayRequest, the JSON request asking whether the device
// can pay with Google Pay.
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {

    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }

    public String toJson() {
        return json;
    }
}
