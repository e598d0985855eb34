/*
 * Routes group delivery and shared delivery list links by turning their query values into a
 * GroupDeliveryQueryModel and choosing a screen by its type. The corporate dining type first
 * queries the corporate bind status for the link's institutionId, then opens the dining screen,
 * company identity verification or the shared error handling. Every other type opens the group
 * delivery screen at once.
 */
package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.android.login.ktx.autoLoginResumeScope
import ca.jalvabex.android.login.view.FTVerifyCompanyIdentityActivity
import ca.jalvabex.android.widgets.dialog.loading.LoadingDialog
import ca.jalvabex.common.base.mvvm.viewmodel.RequestLauncher
import ca.jalvabex.common.base.mvvm.viewmodel.ResponseHandleDelegate
import com.ca.jalvabex.customer.app.groupdelivery.view.CorporateDiningActivity
import com.ca.jalvabex.customer.app.groupdelivery.view.GroupDeliveryActivity
import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.RouteEnums
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext
import com.ca.jalvabex.domain.user.QueryCorporateBindStatusRequest
import com.ca.jalvabex.domain.user.QueryCorporateBindStatusUseCase
import com.ca.jalvabex.model.user.MineFixedFunctionTypeEnum
import kotlinx.coroutines.launch

class MaintainedGroupDeliveryLinkRoute :
    MaintainedLinkRoute<GroupDeliveryQueryModel>() {
    override fun match(link: String): Boolean {
        // Both prefixes use the same model and caller, so a shared delivery list link is handled
        // exactly like a group delivery link, and its type value alone picks the screen.
        return link.startsWith(RouteEnums.GROUP_DELIVERY.fullLink()) || link.startsWith(
            RouteEnums.SHARED_DELIVERY_LIST.fullLink()
        )
    }

    override fun converter(): LinkDataConverter<GroupDeliveryQueryModel> {
        // The bundle is not used; only the groupSn, type and institutionId query values feed the
        // model.
        return LinkDataConverter { link, bundle ->
            val params = link.convertQueryParams()
            GroupDeliveryQueryModel(
                params["groupSn"],
                params["type"],
                params["institutionId"]
            )
        }
    }

    override fun routeCaller(): LinkRouteCaller<GroupDeliveryQueryModel> {
        return object : LinkRouteCaller<GroupDeliveryQueryModel>() {

            override fun call(
                routeContext: RouteContext<*>,
                link: String,
                externalBundle: RouteExternalBundle?,
                modelData: GroupDeliveryQueryModel?
            ) {
                // True only when the link's type equals the corporate dining type; any differing
                // type takes the group delivery branch.
                val type = modelData?.type == MineFixedFunctionTypeEnum.CORPORATE_DINING.type
                if (type) {
                    handleCorporateDiningActivity(routeContext, modelData)
                } else {
                    handleGroupDeliveryActivity(routeContext, modelData)
                }
            }
        }
    }
    private fun handleCorporateDiningActivity(
        routeContext: RouteContext<*>,
        modelData: GroupDeliveryQueryModel?
    ) {
        // With no lifecycle scope the safe call skips the launch, so no request is made and no
        // screen opens.
        routeContext.lifecycleScope()?.launch {
            routeContext.context.autoLoginResumeScope {
                // The dialog is created before the try so the finally block can close it whether
                // the request succeeds, fails or throws.
                val loadingDialog = LoadingDialog(routeContext.context)
                try {
                    loadingDialog.show()
                    val userApiRepository = UserApiRepository()
                    val useCase = QueryCorporateBindStatusUseCase(userApiRepository)
                    val response = RequestLauncher.launch {
                        useCase.execute(QueryCorporateBindStatusRequest(modelData?.institutionId))
                    }
                    val domainBean = response.data
                    // Success is not enough, because the dining screen needs the data; a
                    // successful reply with null data is handled by its code below.
                    if (response.isSuccess && domainBean != null) {
                    CorporateDiningActivity.launcherActivity(
                        routeContext.context, modelData?.groupSn, domainBean)
                    } else {
                        when (response.code) {
                            // company identity still has to be verified
                            3004 -> {
                                FTVerifyCompanyIdentityActivity.startActivity(
                                    routeContext.context, modelData?.institutionId)
                            }

                            else -> {
                                // Any code other than 3004 goes to the shared error handler.
                                ResponseHandleDelegate.dealErrorResponse(response)
                            }
                        }
                    }
                } finally {
                    // The isShowing check skips dismissing a dialog that is not on screen, such as
                    // when show itself threw.
                    if (loadingDialog.isShowing) {
                        loadingDialog.dismiss()
                    }
                }
            }
        }
    }

    private fun handleGroupDeliveryActivity(
        routeContext: RouteContext<*>,
        modelData: GroupDeliveryQueryModel?
    ) {
        // Only groupSn is passed on; the link's type and institutionId play no part here.
        GroupDeliveryActivity.launchGroupDeliveryActivity(
            routeContext.context, modelData?.groupSn)
    }
}
