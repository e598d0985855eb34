/*
 * Holds a parsed Google Pay payment result: API version numbers, the payer email, and payment
 * method data with card details, billing address and tokenization data.
 */
package com.ca.jalvabex.customer.bean.RestaurantListTemplate;

public class GooglePayResult {

    /**
     * Both version numbers are plain ints, so each stays 0 if never assigned.
     */
    public int apiVersionMinor;
    public int apiVersion;
    public PaymentMethodDataBean paymentMethodData;
    public String email;

    public static class PaymentMethodDataBean {

        public String type;
        public String description;
        public InfoBean info;
        public TokenizationDataBean tokenizationData;

        public static class InfoBean {

            public BillingAddressBean billingAddress;
            public String cardDetails;
            public String cardNetwork;

            public static class BillingAddressBean {

                public String address1;
                public String administrativeArea;
                public String countryCode;
                public String locality;
                public String name;
                public String postalCode;
                public String address2;
                public String address3;
                public String sortingCode;
                public String phoneNumber;
            }
        }

        public static class TokenizationDataBean {

            public String type;
            /**
             * The token is kept as a single string; any structure inside it must be parsed
             * separately.
             */
            public String token;
        }
    }
}
