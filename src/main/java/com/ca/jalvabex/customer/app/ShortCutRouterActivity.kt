/*
 * Routes an incoming intent to the right screen and then closes itself. If a MainActivityV2 is
 * already on the activity stack, the intent is turned into a deep-link entity and handed straight
 * to that main screen. Otherwise the splash screen is started with the original extras copied
 * over, so the normal startup path still sees them.
 */
package com.ca.jalvabex.customer.app

import android.content.Intent
import android.os.Bundle
import ca.jalvabex.android.manager.ActivityStackManager
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import com.ca.jalvabex.customer.app.main.view.MainActivityV2
import com.ca.jalvabex.customer.app.mainv2.utils.LinkSkipHelper
import com.ca.jalvabex.customer.app.splash.EnSplashActivityCompat
import com.ca.jalvabex.customer.databinding.ActivityShortCutsRouteBinding

class ShortCutRouterActivity :
    KTXSupportBaseActivity<ActivityShortCutsRouteBinding, RouterPresenter>(), RouterContact.View {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun createViewBinding(): ActivityShortCutsRouteBinding {
        return ActivityShortCutsRouteBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<RouterPresenter> {
        return IPresenter.Factory<RouterPresenter> { RouterPresenter() }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData(savedInstanceState: Bundle?) {
        // A running main screen receives the link directly and skips the splash startup.
        if (ActivityStackManager.getInstance().hasAnyActivity(MainActivityV2::class.java)) {
            val entity = LinkSkipHelper.instants.getDeepLinkEntity(intent, null)
            MainActivityV2.startMainActivityWithLink(this, entity)
        } else {
            val intent = Intent()
            intent.apply {
                // These flags start the splash screen in a new task, or reset an existing one as
                // on a fresh launch.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                setClass(this@ShortCutRouterActivity, EnSplashActivityCompat::class.java)
                // Copying the extras lets the splash screen receive any link data this intent
                // carried. A missing intent or bundle copies nothing.
                this@ShortCutRouterActivity.intent?.extras?.let {
                    putExtras(it)
                }
            }
            startActivity(intent)
        }
        // Runs on both branches, so this activity never remains after routing.
        finish()
    }
}
