/*
 * Relative endpoint paths for the user-center requests declared in UserInfoApiService.
 */
package com.ca.jalvabex.customer.app.userinfo.api;

public class UserInfoApiContact {
    //用户个人信息接口
    public static final String GET_USER_INFO = "api/usercenter/public/queryUserInfo";
    //更新个人信息接口
    public static final String UPDATE_USER_INFO = "api/usercenter/public/updateUserInfo";
    //编辑密码
    public static final String EDIT_PASSWORD = "api/usercenter/public/editPassword";
    //用户登出
    public static final String LOGOUT = "users";
    //上传文件
    public static final String UPLOAD_FILE = "api/usercenter/public/uploadImg";
}
