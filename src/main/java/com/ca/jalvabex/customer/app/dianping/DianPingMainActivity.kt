package com.ca.jalvabex.customer.app.dianping

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.ca.jalvabex.customer.app.main.view.fragments.DianPingHomeFragment

/**
 * 点评主页（路由 app/skip/dianping）：单独打开的点评首页。
 * 页面本身由 Flutter 实现，这里只承载 DianPingHomeFragment，并把 Flutter 需要的 activity 回调
 * (post-resume, memory trim, user-leave hint) 转给它，和主页的点评 tab 一样。
 */
class DianPingMainActivity : AppCompatActivity() {

    private companion object {
        const val TAG_DIAN_PING_HOME = "dian_ping_home_fragment"
    }

    private val homeFragment: DianPingHomeFragment?
        get() = supportFragmentManager.findFragmentByTag(TAG_DIAN_PING_HOME) as? DianPingHomeFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page fills the window's content frame. After a restore the fragment manager has
        // already re-added it.
        if (homeFragment == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, DianPingHomeFragment(), TAG_DIAN_PING_HOME)
                .commitNow()
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        homeFragment?.onPostResume()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        homeFragment?.onTrimMemory(level)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        homeFragment?.onUserLeaveHint()
    }
}
