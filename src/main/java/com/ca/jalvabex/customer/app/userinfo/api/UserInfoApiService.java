package com.ca.jalvabex.customer.app.userinfo.api;

import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.domain.user.request.EditPasswordRequest;
import com.ca.jalvabex.customer.app.userinfo.model.UpdateUserInfoRequest;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 接口: UserInfo
 * 1.//用户个人信息接口
 * 2.//更新个人信息接口
 * 3.//编辑密码
 * 4.//用户登出 users
 * 5.//上传文件
 */

public interface UserInfoApiService {

    //用户个人信息接口
    @GET(UserInfoApiContact.GET_USER_INFO)
    Observable<BaseResponse2<UserInfoVoBean, ExtraData>> getUserInfo();

    //更新个人信息接口
    @POST(UserInfoApiContact.UPDATE_USER_INFO)
    Observable<BaseResponse2<UserInfoVoBean, ExtraData>> updateUserInfo(@Body UpdateUserInfoRequest updateUserInfoRequest);

    //编辑密码
    @POST(UserInfoApiContact.EDIT_PASSWORD)
    Observable<BaseResponse2<Boolean, ExtraData>> editPassword(@Body EditPasswordRequest editPasswordRequest);

    //用户登出
    @DELETE(UserInfoApiContact.LOGOUT + "/{userId}")
    Observable<BaseResponse2<Void, ExtraData>> logout(@Path("userId") String userId);

    //上传文件接口
    @POST(UserInfoApiContact.UPLOAD_FILE)
    Observable<BaseResponse2<String, ExtraData>> uploadFile(@Body MultipartBody file);
}
