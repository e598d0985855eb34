/*
 * Forwards the home page's network calls to a lazily built service and returns each call's
 * Observable unchanged. These cover banners and entrances, the guide red package, the preferential
 * activity and coupons, coupon-expiry and push-click reports, two close actions and two
 * authorization reports. Several methods pack their arguments into small mutable maps whose keys
 * are fixed here, so renaming a key changes the request the server receives. The service instance
 * is the only state kept, so the methods carry no required call order.
 */
package com.ca.jalvabex.datasource.home.repository

import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.home.HomePageApiService
import com.ca.jalvabex.model.common.HomeBannerAndEntranceBean
import com.ca.jalvabex.customer.widget.guideredpackage.ThreeGuideRedPackageInfo
import com.ca.jalvabex.model.home.DiscountReminderCouponDtoModel
import com.ca.jalvabex.model.home.HomeBottomActivityModel

import io.reactivex.Observable

class HomePageApiRepository : IHomePageApiRepository {

    /**
     * Built once on first use; Kotlin's default lazy makes that creation thread-safe, and later
     * calls reuse the same instance.
     */
    private val apiService by lazy {
        FTRetrofitClientV3.serviceAdapterFactory.create(
            FTRetrofitClientV3.retrofitClient,
            HomePageApiService::class.java
        )
    }

    override fun queryBannerAndEntrance(theme:String): Observable<BaseResponse2<HomeBannerAndEntranceBean, ExtraData>> {
        return apiService.queryBannerAndEntrance(theme)
    }

    override fun getThreeGuideRedPackage(): Observable<BaseResponse2<ThreeGuideRedPackageInfo, ExtraData>> {
        return apiService.getThreeGuideRedPackage()
    }

    override fun getHomePreferential():Observable<BaseResponse2<HomeBottomActivityModel, ExtraData>> {
        return apiService.getHomePreferential()
    }

    override fun receivePreferentialCoupons(id: String?): Observable<BaseResponse2<DiscountReminderCouponDtoModel, ExtraData>> {
        // The nullable id goes into the map under "id" as is, without any check.
        return apiService.receivePreferentialCoupons(mutableMapOf(Pair("id",id)))
    }

    override fun reportCouponExpireAction(actionType: String): Observable<BaseResponse2<Any, ExtraData>> {
        // The action type is sent under the key "type", not "actionType".
        return apiService.reportCouponExpireAction(mutableMapOf(Pair("type",actionType)))
    }

    override fun reportPushClick(params: Map<String, String>): Observable<BaseResponse2<Any, ExtraData>> {
        // This is the only call here that supplies a full absolute URL as its first argument. The
        // caller's params are passed along unchanged beside it.
        return apiService.reportPushClick("https://marketing.example/api/sms/webhooks/push/jump/callback",params)
    }

    override fun vipRenewClose(): Observable<BaseResponse2<Any, ExtraData>> {
        return apiService.vipRenewClose()
    }

    override fun couponExpireClose(): Observable<BaseResponse2<Any, ExtraData>> {
        return apiService.couponExpireClose()
    }

    override fun reportPushClickEvent(extraStr: String?): Observable<BaseResponse2<Any, ExtraData>> {
        // The extra string is sent under the key "jsonParams", and a null value stays in the map.
        return apiService.reportPushClickEvent(mutableMapOf("jsonParams" to extraStr))
    }

    override fun authReviews(authorizeStatus: String?,channel:String?): Observable<BaseResponse2<Any, ExtraData>> {
        // Builds the same two-key map as authLocalService, with "authorizeStatus" and "channel";
        // only the service method called differs.
        return apiService.authReviews(mutableMapOf("authorizeStatus" to authorizeStatus,"channel" to channel))
    }

    override fun authLocalService(authorizeStatus: String?,channel:String?): Observable<BaseResponse2<Any, ExtraData>> {
        return apiService.authLocalService(mutableMapOf("authorizeStatus" to authorizeStatus,"channel" to channel))
    }
}
