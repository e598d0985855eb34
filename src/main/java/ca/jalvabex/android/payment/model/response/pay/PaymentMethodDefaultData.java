package ca.jalvabex.android.payment.model.response.pay;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;
import java.util.List;

/**
 * The payment-method list as the server returns it: the methods, the tip shown above them, the
 * location they were listed for and the recommendation the list came from.
 */
public class PaymentMethodDefaultData extends PaymentBaseEntity {

    protected List<PaymentMethodInfo> gatewayMethods;
    protected String topTip;
    protected String countryId;
    protected String cityId;
    protected String recommendHistoryId;

    public List<PaymentMethodInfo> getGatewayMethods() {
        return gatewayMethods;
    }

    public void setGatewayMethods(List<PaymentMethodInfo> gatewayMethods) {
        this.gatewayMethods = gatewayMethods;
    }

    public String getTopTip() {
        return topTip;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getRecommendHistoryId() {
        return recommendHistoryId;
    }
}
