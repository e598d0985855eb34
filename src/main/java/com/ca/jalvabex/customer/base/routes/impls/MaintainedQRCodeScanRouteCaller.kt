package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.app.qrcodescan.QrCodeScanManager
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * Asks the server to resolve the link's scanned url, as a scan from outside the app.
 */
class MaintainedQRCodeScanRouteCaller : LinkRouteCaller<MaintainedQRCodeScanLinkModel>() {
    override fun call(
        context: RouteContext<*>,
        link: String,
        bundle: RouteExternalBundle?,
        params: MaintainedQRCodeScanLinkModel?
    ) {
        val url = params?.url ?: return
        QrCodeScanManager.getInstance().requestQrCodeScan(url, QrCodeScanManager.SCAN_TYPE_EXTERNAL)
    }
}
