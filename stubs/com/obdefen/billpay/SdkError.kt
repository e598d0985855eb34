// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.SdkError, the SDK's error codes.
package com.obdefen.billpay

enum class SdkError(val code: String) {
    NOT_CONFIGURED("NOT_CONFIGURED"),
    SERVICE_UNAVAILABLE("SERVICE_UNAVAILABLE"),
    NETWORK_ERROR("NETWORK_ERROR"),
    AUTH_FAILED("AUTH_FAILED"),
    AUTH_EXPIRED("AUTH_EXPIRED"),
    INIT_FAILED("INIT_FAILED"),
}
