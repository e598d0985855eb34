/*
 * Guards the scan route. If the parsed url is null, empty or blank, the link is reported to Sentry
 * under the QR code scan module and the chain is not resumed.
 */
package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.metrics.SentryMetrics
import com.ca.jalvabex.customer.app.qrcodescan.QrCodeScanManager
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptorChain
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * A scan link without a url is reported and stops here.
 */
class MaintainedQRCodeScanInterceptor : LinkRouteInterceptor<MaintainedQRCodeScanLinkModel> {
    override fun intercept(
        context: RouteContext<*>,
        link: String,
        params: MaintainedQRCodeScanLinkModel?,
        bundle: RouteExternalBundle?,
        chain: LinkRouteInterceptorChain<MaintainedQRCodeScanLinkModel>
    ) {
        // A null model makes params?.url null, so it is handled the same way as a missing url.
        if (params?.url.isNullOrEmptyOrBlank()) {
            SentryMetrics.catchEvent(
                QrCodeScanManager.QR_CODE_SCAN_MODULE,
                "link_scan_url_error",
                "扫描二维码link中url为空:${link}"
            )
            // resumeNext is not called here, so the route ends after the report.
            return
        }
        chain.resumeNext(this)
    }
}
