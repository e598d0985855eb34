package ca.jalvabex.android.payment.paymentsdkui.usecase

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity

/**
 * Answer of the cancel report. The report is fire-and-forget: no caller reads a field of it, so
 * none is declared.
 */
class PaymentPayCancelReportResultBean : PaymentBaseEntity()
