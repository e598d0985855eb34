/*
 * Declares the Retrofit calls for the user account area: login, token refresh and captcha sending,
 * profile reads and edits, the personal-center panels, wallet recharge data, favourites and
 * points, and corporate-meal email binding. Each method ties one path constant to a GET or POST
 * and returns BaseResponse2 with ExtraData, either directly from a suspend function or inside an
 * Observable. Most request bodies are untyped maps whose keys callers supply, and some methods
 * also carry Domain or TokenAutoRefresh annotations alongside their path.
 */
package com.ca.jalvabex.datasource.user

import ca.jalvabex.android.net.extension.annotations.Domain
import ca.jalvabex.common.anotation.TokenAutoRefresh
import ca.jalvabex.common.entity.RefreshTokenInfo
import ca.jalvabex.common.entity.UserCenterInfo
import ca.jalvabex.common.entity.UserInfoVoBean
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.model.common.UserAccountRemindBean
import com.ca.jalvabex.model.user.CorporateDiningModel
import com.ca.jalvabex.model.user.IntegralBean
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

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Constants marked private serve only this file; those without private are top-level public, so
 * code elsewhere can refer to the same paths.
 */
private const val URL_USER_REMIND = "/api/search/public/user/remind"
/**
 * Unlike the other paths here, these three start without a slash, so Retrofit resolves them
 * against the base URL's path rather than its host root: for a base URL ending in /v1/ the login
 * path is appended after v1, while a leading-slash path would replace it.
 */
const val API_REFRESH_TOKEN = "api/usercenter/public/refreshToken/post"
const val API_LOGIN = "api/usercenter/public/single/login"
const val API_CONFIRM_VER_CODE = "api/usercenter/public/captcha/verify"
private const val CHANGE_BIND_PHONE = "/api/usercenter/public/change/mobile"
private const val UPDATE_USER_INFO = "/api/usercenter/public/updateUserInfo"
private const val UPLOAD_FILE = "/api/usercenter/public/uploadImg"
private const val GET_USER_INFO = "/api/usercenter/public/queryUserInfo"
private const val EDIT_PASSWORD = "/api/usercenter/public/editPassword"
private const val LOGOUT = "/api/usercenter/public/logout"
private const val MINE_VIP_INFO = "/api/membership/public/unauth/user_status/personal/info"
private const val MINE_WALLET_INFO = "/api/search/public/user/wallet"
/**
 * The charge detail and gift paths each have a cashier twin below; chargeInfo and chargeDialogInfo
 * both parse WalletRechargeBean, and chargeGiftInfo and chargeGiftDialogInfo both parse
 * WalletChargeGiftInfo, so only the path tells the two flows apart.
 */
private const val CHARGE_DETAIL_INFO = "/api/tradebusiness/public/charge/chargeInfo"
private const val CHARGE_GIFT_INFO = "/api/tradebusiness/public/charge/chargeGiftInfo"
private const val CHARGE_DETAIL_DIALOG_INFO = "/api/tradebusiness/public/charge/cashierChargeInfo"
private const val CHARGE_GIFT_DIALOG_INFO = "/api/tradebusiness/public/charge/cashierChargeGiftInfo"
/**
 * The completion page endpoint is versioned and parses a different model,
 * WalletRechargeSuccessModel.
 */
private const val CHARGE_COMPLETED_GIFT_INFO = "/api/tradebusiness/public/charge/chargeCompletedGiftInfo/v2"
/**
 * Both this and the in-store pay entrance are GET requests with no parameters, unlike the POST
 * calls around them.
 */
private const val URL_USER_HONOR_INFO = "/api/usercenter/public/annualUser"
private const val MINE_ACTIVITY_INFO = "/api/search/public/user/activity"
private const val INTEGRAL_LIST = "/api/task/public/userRestaurantScore/restaurantList"
private const val MINE_FAVOURITE_LIST = "/api/search/collect/restaurants/list/front"
/**
 * The function group panel and the favourite list are POSTs without a body, while the asset
 * entrance takes a map body and parses UserMineFunctionModel.
 */
private const val MINE_FUNCTION_GROUP_INFO = "/api/search/public/user/entranceGroupPanel"
private const val MINE_ASSET_INFO = "/api/search/public/user/entrance"
private const val MINE_COOPERATION_INFO = "/api/search/public/user/cooperation"
/**
 * The notification report returns only a Boolean in its wrapper.
 */
private const val SYSTEM_NOTIFICATION_REPORT = "/api/search/public/unauth/push/report"
private const val MINE_IN_STORE_PAY_INFO = "/api/lifeservice/public/index/in-store/personalCenter/entrance"
const val API_BIND_COMPANY_EMAIL = "/api/groupservice/public/institution/user/companyMeal/bindEmail"
/**
 * Read by GET with institutionId as a query parameter; when institutionId is null Retrofit omits
 * the parameter and the request carries no query.
 */
const val API_QUERY_COMPANY_BINDING_STATUS = "/api/groupservice/public/institution/user/companyMeal/bindingStatus"
/**
 * The three captcha sends share the SendAuthCodeRequest body and the SendVerifyCodeResultBean
 * reply: this v2 path backs requestSendAuthCode, the sms path backs requestSendSMSCode and the
 * phone path backs requestSendVoiceCode, so the delivery channel is picked solely by which method
 * is called.
 */
const val API_SEND_CODE = "/api/usercenter/public/captcha/send/v2"
/**
 * The email captcha and binding calls suspend and take a Map<String, String?> body, so their
 * values are strings or null.
 */
const val API_SEND_EMAIL_CAPTCHA = "/api/groupservice/public/institution/user/companyMeal/sendEmailCaptcha"
const val API_SEND_SMS_CODE = "/api/usercenter/public/captcha/send/sms"
const val API_SEND_VOICE_CODE = "/api/usercenter/public/captcha/send/phone"

/**
 * Stops Kotlin from writing wildcard type arguments into the JVM signatures of the methods below,
 * such as the value type of Map<String, Any?>; Retrofit reads those signatures by reflection and
 * rejects parameter types that contain wildcards.
 */
@JvmSuppressWildcards
interface UserApiService {

    /**
     * 刷新Token
     */
    @Domain(domainKey = "gateway")
    @TokenAutoRefresh(enable = false)
    @POST(API_REFRESH_TOKEN)
    suspend fun requestRefreshToken(@Body data: Map<String, String>): BaseResponse2<RefreshTokenInfo, ExtraData>

    /**
     *  用户登录
     */
    @POST(API_LOGIN)
    suspend fun login(@Body params: LoginRequest?): BaseResponse2<UserCenterInfo, ExtraData>

    /**
     * 发送短信验证码
     */
    @POST(API_SEND_SMS_CODE)
    suspend fun requestSendSMSCode(@Body sendAuthCodeRequest: SendAuthCodeRequest?): BaseResponse2<SendVerifyCodeResultBean, ExtraData>

    /**
     * 发送验证码
     */
    @POST(API_SEND_CODE)
    suspend fun requestSendAuthCode(@Body sendAuthCodeRequest: SendAuthCodeRequest?): BaseResponse2<SendVerifyCodeResultBean, ExtraData>

    /**
     * 发送电话语音验证码
     */
    @POST(API_SEND_VOICE_CODE)
    suspend fun requestSendVoiceCode(@Body sendAuthCodeRequest: SendAuthCodeRequest?): BaseResponse2<SendVerifyCodeResultBean, ExtraData>

    /**
     * Changing the bound mobile returns a UserCenterInfo, the same model login returns, rather
     * than the UserInfoVoBean used by the profile calls.
     */
    @POST(CHANGE_BIND_PHONE)
    fun changeBindMobile(
        @Body request: Map<String, Any?>
    ): Observable<BaseResponse2<UserCenterInfo, ExtraData>>

    /**
     * Profile update, image upload, user info read and password edit all carry the userCenter
     * domain key, whereas the token refresh uses gateway and login has none.
     */
    @Domain(domainKey = "userCenter")
    @POST(UPDATE_USER_INFO)
    fun updateUserInfo(
        @Body request: Map<String, Any?>
    ): Observable<BaseResponse2<UserInfoVoBean, ExtraData>>

    @Domain(domainKey = "userCenter")
    @POST(UPLOAD_FILE)
    fun uploadFile(
        @Body request: MultipartBody?
    ): Observable<BaseResponse2<String, ExtraData>>

    @GET(GET_USER_INFO)
    @Domain(domainKey = "userCenter")
    fun getUserInfo(): Observable<BaseResponse2<UserInfoVoBean, ExtraData>>

    /**
     * Reports the outcome as a Boolean inside the wrapper instead of a model.
     */
    @Domain(domainKey = "userCenter")
    @POST(EDIT_PASSWORD)
    fun editPassword(
        @Body request: Map<String, Any?>
    ): Observable<BaseResponse2<Boolean, ExtraData>>

    /**
     * Void has no instances, so the data slot of this response can only be null and callers read
     * just the wrapper's own fields.
     */
    @POST(LOGOUT)
    fun logout(): Observable<BaseResponse2<Void, ExtraData>>

    /**
     * 查询未读消息数
     */
    @POST(URL_USER_REMIND)
    fun getAccountCount(): Observable<BaseResponse2<UserAccountRemindBean, ExtraData>>

    /**
     * 查询会员信息
     */
    @POST(MINE_VIP_INFO)
    fun getMineVipInfo(
        @Body request: Map<String, Any?>
    ): Observable<BaseResponse2<UserAccountVipBean, ExtraData>>

    /**
     * 查询钱包信息
     */
    @POST(MINE_WALLET_INFO)
    fun getMineWalletInfo(
        @Body request: Map<String, Any?>
    ): Observable<BaseResponse2<WalletRechargeCardData, ExtraData>>

    /**
     * 查询钱包充值详情接口
     */
    @POST(CHARGE_DETAIL_INFO)
    fun chargeInfo(
        @Body request: Map<String, Any?>
    ): Observable<BaseResponse2<WalletRechargeBean, ExtraData>>

    /**
     * 查询赠送信息
     */
    @POST(CHARGE_GIFT_INFO)
    fun chargeGiftInfo(
        @Body request: Map<String, Any?>
    ): Observable<BaseResponse2<WalletChargeGiftInfo, ExtraData>>

    /**
     * 查询钱包充值获取信息
     */
    @POST(CHARGE_DETAIL_DIALOG_INFO)
    fun chargeDialogInfo(
        @Body request: Map<String, Any?>
    ): Observable<BaseResponse2<WalletRechargeBean, ExtraData>>

    /**
     * 查询钱包充值本金礼品
     */
    @POST(CHARGE_GIFT_DIALOG_INFO)
    fun chargeGiftDialogInfo(
        @Body request: Map<String, Any?>
    ): Observable<BaseResponse2<WalletChargeGiftInfo, ExtraData>>

    /**
     * 查询钱包充值完成，完成页数据
     */
    @POST(CHARGE_COMPLETED_GIFT_INFO)
    fun chargeCompletedGiftInfo(
        @Body request: Map<String, Any?>
    ): Observable<BaseResponse2<WalletRechargeSuccessModel, ExtraData>>

    /**
     * 查询用户荣誉信息接口
     */
    @GET(URL_USER_HONOR_INFO)
    fun queryUserHonorInfo(): Observable<BaseResponse2<UserHonorInfoModel, ExtraData>>

    /**
     * 查询用户活动badge
     */
    @POST(MINE_ACTIVITY_INFO)
    fun getMineActivityInfo(
        @Body request: Map<String, Any?>
    ): Observable<BaseResponse2<UserMineActivityModel, ExtraData>>

    /**
     * 查询用户资产信息
     */
    @POST(MINE_ASSET_INFO)
    fun getMineAssetInfo(
        @Body request: Map<String, Any?>
    ): Observable<BaseResponse2<UserMineFunctionModel, ExtraData>>

    /**
     * 查询用户合作入口信息
     */
    @POST(MINE_COOPERATION_INFO)
    fun getMineCooperationInfo(
        @Body request: Map<String, Any?>
    ): Observable<BaseResponse2<UserMineCooperationModel, ExtraData>>

    /**
     * 积分列表
     */
    @POST(INTEGRAL_LIST)
    fun queryIntegralList(
        @Body request: Map<String, Any?>
    ): Observable<BaseResponse2<IntegralBean, ExtraData>>

    /**
     * 收藏列表
     */
    @POST(MINE_FAVOURITE_LIST)
    fun getFavouriteList(): Observable<BaseResponse2<List<UserMineFavouriteModel>, ExtraData>>

    /**
     * 查询用户功能分组信息
     */
    @POST(MINE_FUNCTION_GROUP_INFO)
    fun getMineFunctionGroupInfo(): Observable<BaseResponse2<UserMineFunctionGroupModel, ExtraData>>

    /**
     * 系统通知操作上报接口
     */
    @POST(SYSTEM_NOTIFICATION_REPORT)
    fun reportSystemNotificationOperate(
        @Body request: Map<String, Any?>
    ): Observable<BaseResponse2<Boolean, ExtraData>>

    /**
     * 店内付款入口查询接口
     */
    @GET(MINE_IN_STORE_PAY_INFO)
    fun getMineInPayStoreInfo(): Observable<BaseResponse2<UserMineInStorePayModel, ExtraData>>


    /**
     *  绑定企业邮箱
     */
    @POST(API_BIND_COMPANY_EMAIL)
    suspend fun bindCompanyEmail(@Body params: Map<String, String?>): BaseResponse2<CorporateDiningModel, ExtraData>

    /**
     *  查询企业邮箱绑定信息
     */
    @GET(API_QUERY_COMPANY_BINDING_STATUS)
    suspend fun queryCompanyBindingStatus(@Query("institutionId")  institutionId : String?): BaseResponse2<CorporateDiningModel, ExtraData>

    /**
     *  发送企业邮箱验证码
     */
    @POST(API_SEND_EMAIL_CAPTCHA)
    suspend fun sendEmailCaptcha(@Body params: Map<String, String?>): BaseResponse2<SendVerifyCodeResultBean, ExtraData>

}
