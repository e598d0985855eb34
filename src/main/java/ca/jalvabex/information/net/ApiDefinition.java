/*
 * Declares the login and verification HTTP endpoints as a Retrofit interface. Each method returns
 * an RxJava Observable that runs the request when it is subscribed to. Callers get an
 * implementation through ApiService.getApiDefinition, and the shared Retrofit client supplies the
 * base URL and the converters. Paths are relative, and path, query, field and header values come
 * straight from the method arguments.
 */
package ca.jalvabex.information.net;

import ca.jalvabex.information.login.entity.UserInfoBean;
import ca.jalvabex.information.net.entity.LoginRequest;
import ca.jalvabex.information.net.entity.MobileLoginRequest;
import ca.jalvabex.lib_net.base.BaseResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiDefinition {

    /**
     * 验证码验证
     * @param code
     * @param mobile
     * @param type
     * @param mobileCountryName
     */
    @GET("passcode/{code}")
    Observable<Response<String>> requestConfirmVerification(
            @Path("code") String code,
            @Query("mobile") String mobile,
            @Query("type") String type,
            @Query("mobile_country_name") String mobileCountryName);


    /**
     * The static header marks the body as JSON. The LoginRequest is turned into that body by
     * whichever converter the Retrofit client was built with.
     */
    @Headers("Content-Type:application/json")
    @POST("users/login")
    Observable<BaseResponse<UserInfoBean>> requestLogin(@Body LoginRequest loginRequest);

    /**
     * 获取验证码
     * @param mobile
     * @param type
     * @param mobileCountryName
     */
    @FormUrlEncoded
    @POST("passcode/create_code")
    Observable<BaseResponse<String>> requestVerificationCode(
            @Field("mobile") String mobile,
            @Field("type") String type,
            @Field("mobile_country_name") String mobileCountryName);

    /**
     * 密码重置
     * @param code
     * @param mobile
     * @param password
     * @param mobileCountryName
     */
    @FormUrlEncoded
    @POST("users/mobile_reset_password")
    Observable<BaseResponse<UserInfoBean>> requestResetPwd(@Field("code") String code,
                                                  @Field("mobile") String mobile,
                                                  @Field("password") String password,
                                                  @Field("mobile_country_name") String mobileCountryName);

    /**
     * 创建用户
     */
    @FormUrlEncoded
    @POST("users/mobile_create")
    Observable<BaseResponse<UserInfoBean>> requestCreateUser(@Field("code") String code,
                                                     @Field("mobile") String mobile,
                                                     @Field("password") String password,
                                                     @Field("email") String email,
                                                     @Field("mobile_country_name") String mobileCountryName);

    /**
     * 微信登录调用，新建用户
     * @param from
     */
    @FormUrlEncoded
    @POST("users")
    Observable<Response<UserInfoBean>> requestWechatLogin(@Field("code") String from);

    /**
     * 微信登录调用获取用户信息
     * @param id
     * @param redEnvelope
     * @param authorization
     * @param newAuthorization
     */
    @GET("users/{id}")
    Observable<Response<UserInfoBean>> requestWechatUserInfo(@Path("id") String id,
                                                             @Query("redenvelop") String redEnvelope,
                                                             @Header("username") String authorization,
                                                             @Header("token") String newAuthorization
    );


    /**
     * 手机登录
     */
    @Headers("Content-Type:application/json")
    @POST("users/mobile_login")
    Observable<BaseResponse<UserInfoBean>> requestPhoneLogin(@Header("username") String authorization,
                                                             @Header("token") String newAuthorization,
                                                             @Header("timestamp") String timestamp,
                                                             @Body MobileLoginRequest request
    );

}
