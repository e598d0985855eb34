/*
 * The top bar of the personal center: a background sized to cover the status bar, the user name,
 * and the language, settings and message buttons. initViews wires the clicks once. initData reads
 * login state from UserInfoHolder and ignores its argument, so it must be called again to refresh
 * the name after login changes. updateVipThemeStyle recolors the bar, and setRedPointVisibility
 * updates the message badge.
 */
package com.ca.jalvabex.customer.app.mine_v3.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.utils.toolbar.StatusBarUtils
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.android.vip.mine.MineVipEnum
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.MineCeilingTopViewLayoutBinding

/**
 * 个人中心 顶部视图
 */
class MineCeilingTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : KTXSupportConstraintLayout<MineCeilingTopViewLayoutBinding, Any>(context, attrs) {

    override fun createViewBinding(): MineCeilingTopViewLayoutBinding {
        return MineCeilingTopViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(context)
        // The height covers the status bar plus a 44dp bar. For example, a 72 px status bar at
        // density 3 gives 72 + 132 = 204 px.
        viewBinding.ivCellingTopBg.layoutParams.height = statusBarHeight + dp2px(44)
        viewBinding.ivLanguageIcon.onNoDoubleClickListener {
            context.toMineLanguageSettingActivity()
        }
        viewBinding.ivSettingIcon.onNoDoubleClickListener {
            context.toMineSettingActivity()
        }
        viewBinding.ivMsgIcon.onNoDoubleClickListener { // 跳转到消息列表
            // Messages need login. A logged-out tap starts the login flow and goes no further.
            if (!UserInfoHolder.getmInstance().isLogin) {
                FTLoginUnifyManager.getInstance().startLogin(context)
                return@onNoDoubleClickListener
            }
            context.toMineMsgActivity()

        }

        setBackgroundResource(R.drawable.bg_white)
        viewBinding.tvMsgRedPointCount.background = shapeDrawable {
            color = ContextCompat.getColor(context, R.color.common_color_FE3810)
            cornerRadius = dp2px(7f)
        }

        // The tap only acts when logged out. initData also makes the name non-clickable once the
        // user is logged in.
        viewBinding.tvUserName.onNoDoubleClickListener {
            if (!UserInfoHolder.getmInstance().isLogin) {
                FTLoginUnifyManager.getInstance().startLogin(context)
            }
        }
    }

    override fun initData(data: Any?) {
        if (UserInfoHolder.getmInstance().isLogin) {
            viewBinding.tvUserName.setText(UserInfoHolder.getmInstance().userInfoNickName)
            viewBinding.tvUserName.isClickable = false
        } else {
            viewBinding.tvUserName.setText(context.getString(R.string.mine_user_not_login_label))
            viewBinding.tvUserName.isClickable = true
        }
    }


    /*
     * 主题变色
     * */
    fun updateVipThemeStyle(mineVipEnum: MineVipEnum) {
        // A null ceilingBgDrawable falls back to the plain white background.
        viewBinding.ivCellingTopBg.setBackgroundResource(
            mineVipEnum.ceilingBgDrawable ?: R.drawable.bg_white
        )
        // One theme color tints the name text and all three icons.
        val color = ContextCompat.getColor(context, mineVipEnum.themeColors)
        viewBinding.tvUserName.setTextColor(color)
        viewBinding.ivLanguageIcon.setColorFilter(color)
        viewBinding.ivSettingIcon.setColorFilter(color)
        viewBinding.ivMsgIcon.setColorFilter(color)
    }

    /**
     * 消息中心小红点处理
     */
    fun setRedPointVisibility(count: Int) {
        // The count is passed on unchanged, and showMineMsgRedPointCount decides how it is shown.
        viewBinding.tvMsgRedPointCount.showMineMsgRedPointCount(count)
    }

}
