package com.ca.jalvabex.customer.app.userinfo.presenter

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.userinfo.view.UserInfoActivityView

import java.util.Date

/**
 * 个人信息页面: the profile changes the page can request.
 */
interface UserInfoPresenterInterface : IPresenter<UserInfoActivityView> {
    /**
     * 修改用户生日
     */
    fun updateUserBirthday(birthday: Date)

    /**
     * 修改用户头像: uploads the local file, then saves its address as the avatar.
     */
    fun uploadUserIcon(localPath: String)

    /**
     * Saves an uploaded image address as the avatar.
     */
    fun updateUserPhoto(image: String)
}
