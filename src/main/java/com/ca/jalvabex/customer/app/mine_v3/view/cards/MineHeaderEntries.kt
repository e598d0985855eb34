package com.ca.jalvabex.customer.app.mine_v3.view.cards

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.core.view.isVisible
import ca.jalvabex.android.common.createIntent
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.app.message_v2.view.MyMessageListActivityV2
import com.ca.jalvabex.customer.app.mine_v3.track.MineOptionPageType
import com.ca.jalvabex.customer.app.mine_v3.track.MineOptionViewTrackUtil
import com.ca.jalvabex.customer.app.setting.view.ChangeLanguageV2Activity
import com.ca.jalvabex.customer.app.setting.view.SettingV2Activity
import com.ca.jalvabex.customer.business.gioTracker.UserCenterEventTracker
import com.ca.jalvabex.model.user.UserCenterEvent

/*
 * The entries that both headers of the account page carry: the user info card (MineUserInfoCardView)
 * and the ceiling bar that stands in for it once the page is scrolled (MineCeilingTopView).
 */

/**
 * 跳转到语言设置页
 */
internal fun Context.toMineLanguageSettingActivity() {
    MineOptionViewTrackUtil.accountPageListViewClickTrack(MineOptionPageType.LANGUAGE.type.toString())
    startActivity(Intent(this, ChangeLanguageV2Activity::class.java).createIntent())
}

/**
 * jump to [SettingV2Activity]
 * */
internal fun Context.toMineSettingActivity() {
    UserCenterEventTracker.getInstance()
        .mineClickEvent(UserCenterEvent.AccountPageSetClick.mark)
    startActivity(Intent(this, SettingV2Activity::class.java).createIntent())
}

/**
 * The message click is tracked before the login check in this method.
 */
internal fun Context.toMineMsgActivity() {
    UserCenterEventTracker.getInstance().sendMessageClick(1)
    if (!UserInfoHolder.getmInstance().isLogin) {
        FTLoginUnifyManager.getInstance().startLogin(this)
        return
    }
    startActivity(Intent(this, MyMessageListActivityV2::class.java).createIntent())
}

/**
 * 消息中心小红点处理
 */
internal fun TextView.showMineMsgRedPointCount(count: Int) {
    // Zero or negative counts hide the badge, but the text is still set. Counts above 99
    // are capped: 120 shows "99+", 5 shows "5".
    isVisible = count > 0
    text = if (count > 99) "99+" else "${count}"
}
