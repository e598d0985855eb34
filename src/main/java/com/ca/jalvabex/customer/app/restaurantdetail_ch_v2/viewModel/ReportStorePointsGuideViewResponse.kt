/*
 * Reports the store points guide view by running its use case with a newly built, argument-free
 * request.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import com.ca.jalvabex.domain.restaurant.detail.ReportStorePointsGuideViewShowRequest

suspend fun RestaurantDetailInterfaceRequestViewModel.reportStorePointsGuideViewResponse() =
    mReportStorePointsGuideViewShowUseCase.execute(ReportStorePointsGuideViewShowRequest())
