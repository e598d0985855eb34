/*
 * Declares the Retrofit endpoints for login, mobile binding, account merging, password reset,
 * token refresh, account lookup, verification codes and profile updates. Each method returns an
 * RxJava Observable of BaseResponse2 wrapping the payload type and ExtraData, so no request is
 * sent until it is subscribed. The @Domain key on a method names the host configuration it uses;
 * requestAccountList carries none.
 */
package ca.jalvabex.android.login.usecase.api;

import ca.jalvabex.information.accountlist.AccountInfoBean;
import com.ca.jalvabex.model.user.SendVerifyCodeResultBean;
import ca.jalvabex.android.login.request.LoginRequest;
import ca.jalvabex.android.login.request.RefreshTokenRequest;
import ca.jalvabex.android.login.request.SendAuthCodeRequest;
import ca.jalvabex.android.login.request.UpdateUserInfoRequest;
import ca.jalvabex.android.net.extension.annotations.Domain;
import ca.jalvabex.common.entity.RefreshTokenInfo;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.domain.user.request.LoginCommonRequest;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface LoginApiService {

    /**
     * Paths without a leading slash are resolved by Retrofit against the base URL's full path.
     */
    String API_LOGIN = "api/usercenter/public/single/login";
    String API_QUERY_ACCOUNT = "api/orderservice/public/user/userRelated";
    String API_MERGE_USER = "api/usercenter/public/mergeUser";
    String API_BIND_MOBILE = "api/usercenter/public/bind/bindMobileQueryHasMore";
    String API_FORGET_PWD_LOGIN = "api/usercenter/public/forgetPassword";
    String API_REFRESH_TOKEN = "api/usercenter/public/refreshToken/post";
    String UPDATE_USER_INFO = "api/usercenter/public/updateUserInfo";

    /**
     * These send paths begin with "/", so Retrofit resolves them from the host root and drops any
     * path in the base URL, unlike the constants above.
     */
    String API_SEND_CODE = "/api/usercenter/public/captcha/send/v2";
    String API_SEND_SMS_CODE = "/api/usercenter/public/captcha/send/sms";
    String API_SEND_VOICE_CODE = "/api/usercenter/public/captcha/send/phone";
    String API_CONFIRM_VER_CODE = "api/usercenter/public/captcha/verify";

    @Domain(domainKey = "userCenter")
    @POST(API_LOGIN)
    Observable<BaseResponse2<UserCenterInfo, ExtraData>> requestLogin(@Body LoginRequest requestBody);

    /**
     * The id token travels in an "idToken" header next to the JSON body.
     */
    @Domain(domainKey = "userCenter")
    @POST(API_BIND_MOBILE)
    Observable<BaseResponse2<UserCenterInfo, ExtraData>> requestBindMobile(@Body LoginCommonRequest requestBody, @Header("idToken") String token);

    /**
     * Sends no body; the account is identified only by the "idToken" header.
     */
    @Domain(domainKey = "userCenter")
    @POST(API_MERGE_USER)
    Observable<BaseResponse2<UserCenterInfo, ExtraData>> requestMergeAccount(@Header("idToken") String id);

    @Domain(domainKey = "userCenter")
    @POST(API_FORGET_PWD_LOGIN)
    Observable<BaseResponse2<UserCenterInfo, ExtraData>> requestResetPwdLogin(@Body LoginCommonRequest requestBody);

    /**
     * Token refresh uses the "gateway" domain key, while the other annotated calls use
     * "userCenter".
     */
    @Domain(domainKey = "gateway")
    @POST(API_REFRESH_TOKEN)
    Observable<BaseResponse2<RefreshTokenInfo, ExtraData>> requestRefreshToken(@Body RefreshTokenRequest requestBody);

    @GET(API_QUERY_ACCOUNT)
    Observable<BaseResponse2<List<AccountInfoBean>, ExtraData>> requestAccountList(@Header("idToken") String id);

    /**
     * The generic send, which GetSMSCodeUseCase falls back to when the send kind is neither SMS
     * nor phone.
     */
    @Domain(domainKey = "userCenter")
    @POST(API_SEND_CODE)
    Observable<BaseResponse2<SendVerifyCodeResultBean, ExtraData>> requestSendAuthCode(@Body SendAuthCodeRequest requestBody);

    @Domain(domainKey = "userCenter")
    @POST(API_SEND_SMS_CODE)
    Observable<BaseResponse2<SendVerifyCodeResultBean, ExtraData>> requestSendSMSCode(@Body SendAuthCodeRequest requestBody);

    @Domain(domainKey = "userCenter")
    @POST(API_SEND_VOICE_CODE)
    Observable<BaseResponse2<SendVerifyCodeResultBean, ExtraData>> requestSendVoiceCode(@Body SendAuthCodeRequest requestBody);

    /**
     * The payload is a Boolean verification result.
     */
    @Domain(domainKey = "userCenter")
    @POST(API_CONFIRM_VER_CODE)
    Observable<BaseResponse2<Boolean, ExtraData>> requestConfirmSMSCode(@Body LoginCommonRequest requestBody);

    @Domain(domainKey = "userCenter")
    @POST(UPDATE_USER_INFO)
    Observable<BaseResponse2<UserInfoVoBean, ExtraData>> updateUserInfo(@Body UpdateUserInfoRequest request);


}
