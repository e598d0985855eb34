package ca.jalvabex.android.login.view.cardView

import androidx.annotation.DrawableRes

/**
 * 登录页标题栏的数据
 * @param resourcesId 左上角返回/关闭图标，为 null 时使用布局中的图标
 */
data class LoginTitleData(
    val title: String?,
    @DrawableRes val resourcesId: Int? = null
)
