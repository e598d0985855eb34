/*
 * Plain fields that Gson fills from the JSON of a Google Pay PaymentData. Gson matches them by
 * field name, so each name must equal its JSON key.
 */
package com.library.pay.googlepay;

public class GooglePayResult {

    public int apiVersionMinor;
    public int apiVersion;
    public String email;
    /**
     * GooglePay reads only paymentMethodData.tokenizationData.token. Keys missing from the JSON
     * leave these references null and the ints at 0.
     */
    public PaymentMethodDataBean paymentMethodData;

    public static class PaymentMethodDataBean {
        public String description;
        public TokenizationDataBean tokenizationData;
        public String type;
        public InfoBean info;

        public static class TokenizationDataBean {
            public String type;
            public String token;
        }

        public static class InfoBean {
            public BillingAddressBean billingAddress;
            public String cardDetails;
            public String cardNetwork;

            public static class BillingAddressBean {
                public String address3;
                public String administrativeArea;
                public String sortingCode;
                public String countryCode;
                public String address1;
                public String address2;
                public String postalCode;
                public String phoneNumber;
                public String name;
                public String locality;
            }
        }
    }
}
