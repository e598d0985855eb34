/*
 * Declares the Retrofit endpoints for verification codes, login, passwords, token refresh, and
 * user and account queries. Each returns an RxJava Observable of BaseResponse2 with ExtraData. The
 * paths come from LoginApiContacts. The host depends on whether a use case builds the service with
 * getAnyService and the user-center domain or with getService.
 */
package ca.jalvabex.information.usecase.api;

import ca.jalvabex.common.entity.RefreshTokenInfo;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.entity.UserServiceInfo;
import ca.jalvabex.information.accountlist.AccountInfoBean;
import ca.jalvabex.information.bean.request.LoginRequest;
import ca.jalvabex.information.bean.request.SendAuthCodeRequest;
import ca.jalvabex.information.bean.request.SetPasswordRequest;
import ca.jalvabex.information.net.entity.ConfirmVerCodeRequest;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApiService {
    /**
     * 发送验证码
     */
    @POST(LoginApiContacts.API_SEND_CODE)
    Observable<BaseResponse2<Object,ExtraData>> requestSendAuthCode(@Body SendAuthCodeRequest sendAuthCodeRequest);

    /**
     * 登录
     */
    @POST(LoginApiContacts.API_LOGIN)
    Observable<BaseResponse2<UserCenterInfo,ExtraData>> requestLogin(@Body LoginRequest params);

    /**
     * 查询用户信息
     */
    @GET(LoginApiContacts.API_QUERY_USERINFO)
    Observable<BaseResponse2<UserInfoVoBean,ExtraData>> requestUserInfoInfo();

    /**
     * Takes no headers. GetUserAllInfoUseCase zips it with requestUserInfoInfo and stores both
     * results in UserInfoHolder.
     */
    @GET(LoginApiContacts.API_QUERY_USERINFO_SERVICE)
    Observable<BaseResponse2<UserServiceInfo,ExtraData>> requestUserServiceInfo();


    /**
     * The response data is a List of account entries, and the request headers come entirely from
     * the caller's map.
     */
    @GET(LoginApiContacts.API_QUERY_ACCOUNT)
    Observable<BaseResponse2<List<AccountInfoBean>, ExtraData>> requestAccountList(@HeaderMap Map<String, String> map);


    /**
     * 设置密码
     */
    @POST(LoginApiContacts.API_SET_PASSWORD)
    Observable<BaseResponse2<Boolean,ExtraData>> requestSetPassword(@Body SetPasswordRequest params);


    /**
     * 校验验证码
     */
    @POST(LoginApiContacts.API_CONFIRM_VER_CODE)
    Observable<BaseResponse2<Boolean,ExtraData>> requestConfirmVerCode(@Body ConfirmVerCodeRequest params);

    /**
     * 绑定手机号
     */
    @POST(LoginApiContacts.API_BIND_MOBILE)
    Observable<BaseResponse2<UserCenterInfo,ExtraData>> requestBindMobile(@Body ConfirmVerCodeRequest params, @HeaderMap Map<String, String> header);


    /**
     * 忘记密码登录
     */
    @POST(LoginApiContacts.API_FORGET_PASSWORK_LOGIN)
    Observable<BaseResponse2<UserCenterInfo,ExtraData>> requestForgetPasswordLogin(@Body ConfirmVerCodeRequest params);

    /**
     * 刷新token
     */
    @GET(LoginApiContacts.API_REFRESH_TOKEN)
    Observable<BaseResponse2<RefreshTokenInfo,ExtraData>> requestRefreshToken(@Query("refreshToken") String refreshToken);


    /**
     * Same path and response type as requestUserServiceInfo. The only difference is the header map
     * supplied by the caller.
     */
    @GET(LoginApiContacts.API_QUERY_USERINFO_SERVICE)
    Observable<BaseResponse2<UserServiceInfo,ExtraData>> requestUserServiceInfoNoLogin(@HeaderMap Map<String, String> header);

}
