/*
 * Hosts the address-choice fragment in a container built in code and waits for
 * ChoiceAddressViewModel to report the config load. True leads to enterAppPage, which picks the
 * main page or the unopened-city home from the cached search config. Either way, the link passed
 * at start is forwarded, then this page finishes. False or null finishes the page directly.
 */
package com.ca.jalvabex.customer.app.splash.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProvider

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.presenter.EmptyPresenter
import ca.jalvabex.common.base.view.SupportBaseActivity
import ca.jalvabex.common.cache.ApplicationMemory

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.homev2.view.UnOpenHomeActivity
import com.ca.jalvabex.customer.app.main.view.MainActivityV2
import com.ca.jalvabex.customer.app.splash.viewmodel.ChoiceAddressViewModel
import com.ca.jalvabex.model.common.AppLinkEntity

/**
 * 启动页选择地址：展示 ChoiceAddressFragment；配置加载成功后进入首页（或未开通城市页），并带上启动时的链接
 */
class ChoiceAddressActivity : SupportBaseActivity<EmptyPresenter>() {

    companion object {
        private const val KEY_DEEP_LINK = "key_choice_address_deep_link"
        private const val TAG_CHOICE_ADDRESS = "choice_address"

        @JvmStatic
        fun startChoiceAddressActivity(context: Context, appLinkEntity: AppLinkEntity?) {
            val intent = Intent(context, ChoiceAddressActivity::class.java)
            // With no link no extra is written, and getDeepLink later returns null.
            appLinkEntity?.let { intent.putExtra(KEY_DEEP_LINK, it) }
            context.startActivity(intent)
        }
    }

    private val choiceAddressViewModel: ChoiceAddressViewModel by lazy {
        // Scoped to this activity, so the same instance and its live data survive a configuration
        // change.
        ViewModelProvider(this).get(ChoiceAddressViewModel::class.java)
    }

    override fun createFactory(): IPresenter.Factory<EmptyPresenter>? = null

    /**
     * Layout id 0 because the content view is created in code by createContentView.
     */
    override fun getLayoutId() = 0

    /**
     * The id set here must match the container the fragment is added to in initView.
     */
    override fun createContentView(): View = FrameLayout(this).apply { id = R.id.container }

    override fun initView(savedInstanceState: Bundle?) {
        // After a recreation the fragment manager has restored the fragment already.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, ChoiceAddressFragment(), TAG_CHOICE_ADDRESS)
                .commit()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Observed with this activity's lifecycle; any value but true, null included, closes the
        // page.
        choiceAddressViewModel.loadSearchConfigSuccessState.observe(this) { success ->
            if (success == true) {
                enterAppPage()
            } else {
                finish()
            }
        }
    }

    private fun getDeepLink(): AppLinkEntity? {
        // API 33 and above use the typed overload; older versions need the deprecated one.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(KEY_DEEP_LINK, AppLinkEntity::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(KEY_DEEP_LINK)
        }
    }

    /**
     * Like the splash: the main page when the chosen place is served, else the unopened-city home.
     */
    private fun enterAppPage() {
        // Without a cached config this returns before finish, so the page stays open.
        val config = ApplicationMemory.getInstance().searchConfigData ?: return
        if (config.inCity()) {
            MainActivityV2.startMainActivityWithLink(this, getDeepLink())
        } else {
            UnOpenHomeActivity.startUnOpenHomeActivity(this, getDeepLink())
        }
        // Finished after starting the next page so back does not return here.
        finish()
    }
}
