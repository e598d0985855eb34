package com.ca.jalvabex.customer.app.p_order.services.model

/**
 * The entries carry no codes; only the constant itself identifies each action.
 */
enum class AfterSalesRefundStatus {
    // Describe: 撤销退款申请
    REVOKE_APPLY,

    // Describe: 申请客服介入
    APPLY_CUSTOMER_SERVICE_INTERVENENCE,

    // Describe: 撤销客服介入
    REVOKE_CUSTOMER_SERVICE_INTERVENENCE
}
