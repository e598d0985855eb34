/*
 * Loads member details together with membership pay info and merges them into one response.
 * createObserver zips the repository's member detail call with the observable from
 * VipPayInfoUseCase, built from the same request fields. The pay info gets its rule link from the
 * detail data and is then attached to it. A pay info failure is turned into an empty success, so
 * only a member detail failure fails the call.
 */
package com.ca.jalvabex.domain.vip

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCaseKtx
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.vip.repository.VipApiRepository
import com.ca.jalvabex.model.vip.MemberDetailEntityV2
import com.ca.jalvabex.model.vip.MembershipPayInfoBean
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipInfoRequest

import io.reactivex.Observable

/**
 * 获取用户会员信息接口
 */
class GetMemberDetailUseCase(owner: LifecycleOwner, repository: VipApiRepository) :
    LoadingNetUseCaseKtx<GetMemberDetailRequest, MemberDetailEntityV2, ExtraData>(
        owner
    ) {
    val repository: VipApiRepository = repository
    /**
     * Shares this use case's owner and repository; only its createObserver is called here.
     */
    private val mVipPayInfoUseCase = VipPayInfoUseCase(owner, repository)

    override fun createObserver(request: GetMemberDetailRequest): Observable<BaseResponse2<MemberDetailEntityV2, ExtraData>> {
        val vipPayInfoObserver = getVipPayInfoObserver(request)
        // zip emits once both sources have emitted; an error from the member detail call errors
        // the whole observable.
        return Observable.zip(
            repository.getMemberDetail(request.source, request.primeType), vipPayInfoObserver
        ) { memberDetailResp, vipPayInfoResp ->
            memberDetailResp.data?.vipPayInfo = vipPayInfoResp.data?.apply {
                //从会员信息接口中取出规则说明链接用于填写
                memberPayInfo?.ruleLink = memberDetailResp.data?.ruleDescriptionUrl
            }
            // If the detail data is null, the assignment above is skipped and the pay info is
            // dropped.
            memberDetailResp
        }
    }

    /**
     * 支付信息请求失败时返回成功的空响应，避免影响会员详情
     */
    private fun getVipPayInfoObserver(request: GetMemberDetailRequest): Observable<BaseResponse2<MembershipPayInfoBean, ExtraData>> {
        // Copies the pay-related fields into a query request; the client payment context is set
        // after building, via also.
        return mVipPayInfoUseCase.createObserver(VipInfoRequest.buildQueryRequest {
            source = request.source
            primeType = request.primeType
            couponId = request.couponId
            cardId = request.cardId
            cardType = request.cardType
        }.also { it.clientPaymentContextParameter = request.clientPaymentContextParameter }).onErrorReturn {
            // This response has a success code but null data, so the merge sets vipPayInfo to
            // null.
            val responseDto = BaseResponse2<MembershipPayInfoBean, ExtraData>()
            responseDto.code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
            responseDto
        }
    }
}
