package com.ca.jalvabex.customer.app.mine_v3.view.cards

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.createIntent
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.widgets.image.GlideImageView
import ca.jalvabex.common.base.view.blocks.KTXSupportBlock
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.android.vip.mine.MineVipEnum
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.userinfo.view.UserInfoV2Activity
import com.ca.jalvabex.customer.business.gioTracker.UserCenterEventTracker
import com.ca.jalvabex.domain.logic.request.RequestUtils
import com.ca.jalvabex.model.user.UserCenterEvent

/**
 * 个人中心 用户信息卡片 (mine_user_info_card_view): the signed-in user's photo and name, the
 * e-mail remind dot, and the language, settings and message entries with the unread badge, which
 * [MineCeilingTopView] repeats once the page is scrolled. Like the ceiling bar it reads the user
 * from UserInfoHolder, so sync() after a login, logout or profile change redraws it.
 * A tap on the photo or name opens the user info page, or the login for a signed-out user.
 */
class MineUserInfoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KTXSupportBlock<Any> {

    private val ivUserAvatar: GlideImageView
    private val tvUserName: TextView
    private val vUserInfoRemind: View
    private val ivLanguageIcon: ImageView
    private val ivSettingIcon: ImageView
    private val ivMsgIcon: ImageView
    private val tvMsgRedPointCount: TextView

    private var data: Any? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.mine_user_info_card_view, this, true)
        ivUserAvatar = findViewById(R.id.iv_user_avatar)
        tvUserName = findViewById(R.id.tv_user_name)
        vUserInfoRemind = findViewById(R.id.v_user_info_remind)
        ivLanguageIcon = findViewById(R.id.iv_language_icon)
        ivSettingIcon = findViewById(R.id.iv_setting_icon)
        ivMsgIcon = findViewById(R.id.iv_msg_icon)
        tvMsgRedPointCount = findViewById(R.id.tv_msg_red_point_count)

        ivUserAvatar.setPlaceHolder(R.mipmap.ic_default_header)
            .setErrorHolder(R.mipmap.ic_default_header)
        ivUserAvatar.onNoDoubleClickListener { toUserInfo() }
        tvUserName.onNoDoubleClickListener { toUserInfo() }
        ivLanguageIcon.onNoDoubleClickListener {
            context.toMineLanguageSettingActivity()
        }
        ivSettingIcon.onNoDoubleClickListener {
            context.toMineSettingActivity()
        }
        // As on the ceiling bar, login is checked before toMineMsgActivity, so the message click
        // is tracked only for signed-in users.
        ivMsgIcon.onNoDoubleClickListener {
            if (!UserInfoHolder.getmInstance().isLogin) {
                FTLoginUnifyManager.getInstance().startLogin(context)
                return@onNoDoubleClickListener
            }
            context.toMineMsgActivity()
        }

        val redPointColor = ContextCompat.getColor(context, R.color.common_color_FE3810)
        tvMsgRedPointCount.background = shapeDrawable {
            color = redPointColor
            cornerRadius = dp2px(7f)
        }
        tvMsgRedPointCount.isVisible = false
        vUserInfoRemind.background = shapeDrawable {
            color = redPointColor
            cornerRadius = dp2px(4f)
        }
        vUserInfoRemind.isVisible = false

        showUserInfo()
    }

    override fun setNewData(data: Any?) {
        this.data = data
    }

    override fun getViewData(): Any? = data

    /**
     * The data argument is ignored: photo and name come from UserInfoHolder.
     */
    override fun updateViewWithData(data: Any?) {
        setNewData(data)
        showUserInfo()
    }

    private fun showUserInfo() {
        val userInfoHolder = UserInfoHolder.getmInstance()
        if (userInfoHolder.isLogin) {
            tvUserName.text = userInfoHolder.userInfoNickNameCompat
            ivUserAvatar.loadThumbnail(RequestUtils.assembleImageUrl(userInfoHolder.userInfoHeadImgUrl))
        } else {
            tvUserName.text = context.getString(R.string.mine_user_not_login_label)
            ivUserAvatar.setImageResource(R.mipmap.ic_default_header)
            // A signed-out user has no e-mail to remind of.
            vUserInfoRemind.isVisible = false
        }
    }

    private fun toUserInfo() {
        if (!UserInfoHolder.getmInstance().isLogin) {
            UserCenterEventTracker.getInstance()
                .mineClickEvent(UserCenterEvent.ACCOUNT_PAGE_LOGIN_CLICK.mark)
            FTLoginUnifyManager.getInstance().startLogin(context)
            return
        }
        context.startActivity(Intent(context, UserInfoV2Activity::class.java).createIntent())
    }

    /**
     * 邮箱提醒小红点：shown while the user has no e-mail bound (UserInfoHolder.isShowEmailRemind).
     */
    fun setUserInfoRemindVisibility(isShow: Boolean) {
        vUserInfoRemind.isVisible = isShow && UserInfoHolder.getmInstance().isLogin
    }

    /*
     * 主题变色：the theme colour tints the name and the three entry icons, as on the ceiling bar.
     * */
    fun updateVipThemeStyle(mineVipEnum: MineVipEnum) {
        val color = ContextCompat.getColor(context, mineVipEnum.themeColors)
        tvUserName.setTextColor(color)
        ivLanguageIcon.setColorFilter(color)
        ivSettingIcon.setColorFilter(color)
        ivMsgIcon.setColorFilter(color)
    }

    /**
     * 消息中心小红点处理
     */
    fun setRedPointVisibility(count: Int) {
        tvMsgRedPointCount.showMineMsgRedPointCount(count)
    }
}
