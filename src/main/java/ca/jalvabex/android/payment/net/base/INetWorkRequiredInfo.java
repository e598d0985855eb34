package ca.jalvabex.android.payment.net.base;

/**
 * What the host gives the payment network module when it is initialised.
 */
public interface INetWorkRequiredInfo {

    /** OkHttp dispatcher limit per host */
    int getMaxRequestPerHost();
}
