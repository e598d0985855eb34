package ca.jalvabex.android.payment.paymentsdkui.servieaction

import ca.jalvabex.android.payment.paymentsdkui.model.PaymentServiceModel

/**
 * Data of the payment method management page.
 */
class PaymentManageMethodRequestData(
    /**
     * 城市id as "countryId-cityId" (the city part empty when there is no city)
     */
    var cityId: String? = null,
    /**
     * 国家id: the page lists the user's payment methods bound in this country
     */
    var countryId: String? = null
) : PaymentServiceModel()
