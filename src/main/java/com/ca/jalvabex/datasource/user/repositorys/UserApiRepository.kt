/*
 * Gives callers one place to reach the user-account endpoints: profile, assets, wallet and
 * recharge, login and verification codes, and company binding. Every method forwards to the
 * matching method of a single UserApiService instance. Calls that take no caller parameters still
 * send an empty map or no argument at all. Two call styles sit side by side: most methods return
 * RxJava Observables for the caller to subscribe to. Login, code sending and company binding are
 * suspend functions that return the response directly and must run inside a coroutine.
 */
package com.ca.jalvabex.datasource.user.repositorys

import ca.jalvabex.common.entity.UserCenterInfo
import ca.jalvabex.common.entity.UserInfoVoBean
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.user.UserApiService
import com.ca.jalvabex.model.common.UserAccountRemindBean
import com.ca.jalvabex.model.user.CorporateDiningModel
import com.ca.jalvabex.model.user.LoginRequest
import ca.jalvabex.android.login.request.SendAuthCodeRequest
import com.ca.jalvabex.model.user.SendVerifyCodeResultBean
import com.ca.jalvabex.model.user.UserAccountVipBean
import com.ca.jalvabex.model.user.UserHonorInfoModel
import com.ca.jalvabex.model.user.UserMineActivityModel
import com.ca.jalvabex.model.user.UserMineCooperationModel
import com.ca.jalvabex.model.user.UserMineFavouriteModel
import com.ca.jalvabex.model.user.UserMineFunctionGroupModel
import com.ca.jalvabex.model.user.UserMineFunctionModel
import com.ca.jalvabex.model.user.UserMineInStorePayModel
import com.ca.jalvabex.model.user.WalletChargeGiftInfo
import com.ca.jalvabex.model.user.WalletRechargeBean
import com.ca.jalvabex.model.user.WalletRechargeCardData
import com.ca.jalvabex.model.user.WalletRechargeSuccessModel

import io.reactivex.Observable

import okhttp3.MultipartBody

class UserApiRepository {

    /**
     * The service proxy is built by FTRetrofitClientV3 on first access and then reused by every
     * method of this repository instance. Kotlin's default lazy initialisation is synchronized, so
     * concurrent first calls still share one proxy. A separately created UserApiRepository builds
     * its own proxy.
     */
    private val apiService by lazy { FTRetrofitClientV3.create(UserApiService::class.java) }

    /**
     * A new empty mutable map is passed, so the request carries no caller parameters. The asset,
     * cooperation and VIP queries work the same way, while the function-group query takes no map
     * at all.
     */
    fun queryMineActivityInfo(): Observable<BaseResponse2<UserMineActivityModel, ExtraData>> = apiService.getMineActivityInfo(mutableMapOf())
    fun queryMineAssetInfo(): Observable<BaseResponse2<UserMineFunctionModel, ExtraData>> = apiService.getMineAssetInfo(mutableMapOf())
    fun queryMineCooperationInfo(): Observable<BaseResponse2<UserMineCooperationModel, ExtraData>> = apiService.getMineCooperationInfo(mutableMapOf())
    fun queryMineFunctionGroupInfo(): Observable<BaseResponse2<UserMineFunctionGroupModel, ExtraData>> = apiService.getMineFunctionGroupInfo()
    fun queryMineVipInfo(): Observable<BaseResponse2<UserAccountVipBean, ExtraData>> = apiService.getMineVipInfo(mutableMapOf())
    /**
     * The caller's map goes through unchanged, with no key checks and no filtering of null values.
     * The same holds for the password and mobile-binding calls.
     */
    fun queryMineWalletInfo(request: Map<String, Any?>): Observable<BaseResponse2<WalletRechargeCardData, ExtraData>> = apiService.getMineWalletInfo(request)
    fun editUserPassword(editPasswordRequest: Map<String, Any?>): Observable<BaseResponse2<Boolean, ExtraData>> = apiService.editPassword(editPasswordRequest)
    fun changeBindMobile(request: Map<String, Any?>): Observable<BaseResponse2<UserCenterInfo, ExtraData>> = apiService.changeBindMobile(request)

    fun getUserInfo(): Observable<BaseResponse2<UserInfoVoBean, ExtraData>> = apiService.getUserInfo()

    /**
     * The data type is Void, so a successful logout gives callers no typed payload to read.
     */
    fun logout(): Observable<BaseResponse2<Void, ExtraData>> = apiService.logout()

    /**
     * The nullable multipart body is forwarded as given, and the result's data is typed as String.
     */
    fun uploadFile(request: MultipartBody?): Observable<BaseResponse2<String, ExtraData>> = apiService.uploadFile(request)
    fun queryMineInStorePayInfo(): Observable<BaseResponse2<UserMineInStorePayModel, ExtraData>> = apiService.getMineInPayStoreInfo()
    fun getMineFavouriteList(): Observable<BaseResponse2<List<UserMineFavouriteModel>, ExtraData>> = apiService.getFavouriteList()

    /**
     *    充值成功的赠送信息
     */
    fun queryChargeCompletedGiftInfo(request: Map<String, Any?>): Observable<BaseResponse2<WalletRechargeSuccessModel, ExtraData>> = apiService.chargeCompletedGiftInfo(request)
    /**
     * This call and queryChargeDialogGiftInfo both yield WalletChargeGiftInfo but reach different
     * service methods, chargeGiftInfo and chargeGiftDialogInfo. Picking the wrong one silently
     * hits the other endpoint.
     */
    fun queryChargeGiftInfo(request: Map<String, Any?>): Observable<BaseResponse2<WalletChargeGiftInfo, ExtraData>> = apiService.chargeGiftInfo(request)

    fun queryChargeInfo(request: Map<String, Any?>): Observable<BaseResponse2<WalletRechargeBean, ExtraData>> = apiService.chargeInfo(request)

    fun queryChargeDialogGiftInfo(request: Map<String, Any?>): Observable<BaseResponse2<WalletChargeGiftInfo, ExtraData>> =
        apiService.chargeGiftDialogInfo(request)

    /**
     * This is the dialog counterpart of queryChargeInfo: the same WalletRechargeBean result type,
     * but the chargeDialogInfo service method.
     */
    fun queryChargeDialogInfo(request: Map<String, Any?>): Observable<BaseResponse2<WalletRechargeBean, ExtraData>> = apiService.chargeDialogInfo(request)

    /**
     * It forwards to the general updateUserInfo call, so the push setting exists only as whatever
     * keys the caller puts in the map. The response carries a UserInfoVoBean.
     */
    fun updateAppPushStatus(request: Map<String, Any?>): Observable<BaseResponse2<UserInfoVoBean, ExtraData>> = apiService.updateUserInfo(request)
    fun reportSystemNotificationOperate(request: Map<String, Any?>): Observable<BaseResponse2<Boolean, ExtraData>> = apiService.reportSystemNotificationOperate(request)

    fun getAccountCount(): Observable<BaseResponse2<UserAccountRemindBean, ExtraData>> = apiService.getAccountCount()

    fun queryUserHonorInfo(): Observable<BaseResponse2<UserHonorInfoModel, ExtraData>> = apiService.queryUserHonorInfo()

    suspend fun login(request: LoginRequest?
    ): BaseResponse2<UserCenterInfo, ExtraData> {
        // As a suspend call, a failure reaches the caller as a thrown exception rather than an
        // Observable error, so callers need their own try/catch.
        return apiService.login(request)
    }
    /**
     * The SMS, voice and generic auth-code senders take the same nullable request type and return
     * SendVerifyCodeResultBean. They differ only in which service method they call.
     */
    suspend fun requestSendSMSCode(
        sendAuthCodeRequest: SendAuthCodeRequest?
    ): BaseResponse2<SendVerifyCodeResultBean, ExtraData> {
        return apiService.requestSendSMSCode(sendAuthCodeRequest)
    }
    suspend fun requestSendVoiceCode(
        sendAuthCodeRequest: SendAuthCodeRequest?
    ): BaseResponse2<SendVerifyCodeResultBean, ExtraData> {
        return apiService.requestSendVoiceCode(sendAuthCodeRequest)
    }
    suspend fun requestSendAuthCode(
        sendAuthCodeRequest: SendAuthCodeRequest?
    ): BaseResponse2<SendVerifyCodeResultBean, ExtraData> {
        return apiService.requestSendAuthCode(sendAuthCodeRequest)
    }


    /*********   企业绑定相关接口   *************/

    /**
     * 查询企业绑定状态
     * */
    suspend fun queryCompanyBindingStatus(
        institutionId:String?, //	企业编号
    ):BaseResponse2<CorporateDiningModel, ExtraData>{
     // The institution id is passed as a named argument, and null is forwarded unchanged.
     return apiService.queryCompanyBindingStatus(institutionId = institutionId)
    }
    /**
     * 绑定企业邮箱
     * */
    suspend fun bindCompanyEmail(
        email:String?,//邮箱
        captcha:String?,//验证码
        institutionId:String?//企业编号
    ):BaseResponse2<CorporateDiningModel, ExtraData>{
        // The body is a map with the keys email, captcha and institutionId. Null arguments stay in
        // the map as entries, so how they are serialised is left to the converter.
        return apiService.bindCompanyEmail(mutableMapOf(
            "email" to email,
            "captcha" to captcha,
            "institutionId" to institutionId
        ))
    }
    /**
     * 发送邮箱验证码
     * */
    suspend fun sendEmailCaptcha(
        email:String?,//邮箱地址
        institutionId:String? //企业编号
    ):BaseResponse2<SendVerifyCodeResultBean, ExtraData>{
        // This uses the same email and institutionId keys as bindCompanyEmail but leaves out
        // captcha.
        return apiService.sendEmailCaptcha(mutableMapOf(
            "email" to email,
            "institutionId" to institutionId
        ))
    }
}
