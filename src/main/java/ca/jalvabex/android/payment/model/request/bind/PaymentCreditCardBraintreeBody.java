package ca.jalvabex.android.payment.model.request.bind;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;
import ca.jalvabex.android.payment.net.base.usecase.PaymentBaseRequest;

/**
 * Request body of the Braintree bindings (ServerApi.getBraintreeBindCardResult,
 * getBraintreePaypalResult, getBraintreeVenmoResult): the nonce Braintree gave the client, its
 * device data, the binding's config id and the billing address that came with the nonce.
 */
public class PaymentCreditCardBraintreeBody extends PaymentBaseRequest {

    public String deviceData;
    public String nonceFromClient;
    public String configId;
    public Address address;

    /**
     * Billing address and payer of the nonce.
     */
    public static class Address extends PaymentBaseEntity {
        public String postalCode;
        /** street2 */
        public String extendedAddress;
        /** street1 */
        public String streetAddress;
        /** city */
        public String locality;
        public String countryCodeAlpha2;
        public String recipientName;
        public String region;
        public String phoneNumber;
        public String firstName;
        public String lastName;
        public String email;
        public String phone;
    }
}
