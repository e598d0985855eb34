/*
 * Matches QR code scan links and builds a MaintainedQRCodeScanLinkModel from the url and source
 * query values. It attaches MaintainedQRCodeScanInterceptor as its only interceptor and
 * MaintainedQRCodeScanRouteCaller as its caller, so both receive that model.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.RouteEnums

/**
 * 扫码
 */
class MaintainedQRCodeScanLinkRoute : MaintainedLinkRoute<MaintainedQRCodeScanLinkModel>() {
    override fun match(link: String): Boolean {
        return link.startsWith(RouteEnums.QRCODE_SCAN.fullLink())
    }

    override fun converter(): LinkDataConverter<MaintainedQRCodeScanLinkModel> {
        return LinkDataConverter { link, bundle ->
            val map = convertQueryParams(link)
            // url and source are raw query values, each null when absent; nothing here checks or
            // reshapes them beyond what convertQueryParams does.
            return@LinkDataConverter MaintainedQRCodeScanLinkModel(
                map["url"],
                map["source"]
            )
        }
    }

    override fun routeCaller(): LinkRouteCaller<MaintainedQRCodeScanLinkModel> {
        return MaintainedQRCodeScanRouteCaller()
    }

    override fun interceptors(): List<LinkRouteInterceptor<MaintainedQRCodeScanLinkModel>> {
        return listOf(MaintainedQRCodeScanInterceptor())
    }
}
