/*
 * Holds five nullable strings sent with a wallet recharge dialog request, on top of BaseRequest.
 */
package com.ca.jalvabex.domain.user.request

import ca.jalvabex.common.base.request.BaseRequest

class WalletRechargeDialogRequest(
    val cashierType: String?,
    val clientSecretKey: String?,
    val txnNo: String?,
    val selectedId: String?,
    val rTraceId: String?
) : BaseRequest()
