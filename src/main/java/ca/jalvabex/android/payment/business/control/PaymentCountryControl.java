package ca.jalvabex.android.payment.business.control;

/**
 * The country and city a payment method is being added for, set by PaymentAddPayMethodComponent
 * before the add page opens, for the bind flows that need them. One instance per process.
 */
public class PaymentCountryControl {

    private static final PaymentCountryControl INSTANCE = new PaymentCountryControl();

    private String countryId;
    private String cityId;

    private PaymentCountryControl() {
    }

    public static PaymentCountryControl getInstance() {
        return INSTANCE;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
