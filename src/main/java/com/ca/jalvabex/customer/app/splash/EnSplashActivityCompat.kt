/*
 * Runs the launch splash. It waits for privacy consent, then takes one of three routes: the
 * language page on first login, the city address page, or a load of the app config. Once a config
 * is available, it shows a loading or restaurant ad, or goes straight on. The routes end by
 * handing over to MainActivityV2, UnOpenHomeActivity or ChoiceAddressActivity and finishing,
 * carrying along any deep link from the launching intent. The config cached in ApplicationMemory
 * is shared state: a failed load falls back to it, and enterAppPage will not leave without it.
 * When the splash is not the task root, it forwards the intent's link and closes instead.
 */
package com.ca.jalvabex.customer.app.splash

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.entity.SearchConfigBeanV2
import ca.jalvabex.common.entity.SplashAdsBean

import cn.jiguang.api.utils.JCollectionAuth

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.homev2.view.UnOpenHomeActivity
import com.ca.jalvabex.customer.app.main.view.MainActivityV2
import com.ca.jalvabex.customer.app.mainv2.utils.LinkSkipHelper
import com.ca.jalvabex.customer.app.splash.presenter.AppSplashPresenter
import com.ca.jalvabex.customer.app.splash.net.response.SplashConfigBean
import com.ca.jalvabex.customer.app.splash.view.ChoiceAddressActivity
import com.ca.jalvabex.customer.app.splash.view.LanguageFragmentV2
import com.ca.jalvabex.customer.app.splash.view.PrivacyPolicyDelegate
import com.ca.jalvabex.customer.app.splash.view.widget.SplashLoadingAdsGroupView
import com.ca.jalvabex.customer.app.splash.viewmodel.SplashViewModel
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.ActivitySplashV2LayoutBinding
import com.ca.jalvabex.customer.manager.CacheManager
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.ca.jalvabex.model.common.AppLinkEntity
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class EnSplashActivityCompat : KTXSupportBaseActivity<ActivitySplashV2LayoutBinding, AppSplashPresenter>(), AppSplashContact.View {

    /**
     * Returns true when the top activity, apart from the excluded ones, is not a FragmentActivity.
     * Otherwise the intent's link is dispatched through LinkSkipHelper, this splash finishes, and
     * false is returned to preAttachContent.
     */
    private fun handleHotStartUpLink(): Boolean {
        val top = LinkSkipHelper.getInstants().getTopActivityExcludeActivities()
        if (top !is FragmentActivity) {
            return true
        }
        LinkSkipHelper.getInstants().skipFromAppLink(intent, null)
        finish()
        return false
    }

    /**
     * Created on first use; both live-data observers in this class share this one instance.
     */
    private val splashViewModel: SplashViewModel by lazy {
        ViewModelProvider(this).get(SplashViewModel::class.java)
    }

    /**
     * Inflated from the view stub the first time an ad is shown, then reused for later ads.
     */
    private var adsView: SplashLoadingAdsGroupView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        NotchTools.getFullScreenTools().fullScreenDontUseStatusForPortrait(this);
        super.onCreate(savedInstanceState)
    }

    override fun preAttachContent(): Boolean {
        //非任务栈根时，按热启动链接处理
        if (!isTaskRoot) {
            return handleHotStartUpLink()
        }
        return super.preAttachContent()
    }

    override fun createFactory(): IPresenter.Factory<AppSplashPresenter> =
        IPresenter.Factory { AppSplashPresenter() }

    override fun createViewBinding(): ActivitySplashV2LayoutBinding = ActivitySplashV2LayoutBinding.inflate(
        layoutInflater
    )

    override fun applyActivityTheme() {
        //不做处理
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The address observer is registered first; the rest of the splash flow only starts from
        // onAgree.
        initViewModel()
        requestPrivacyPolicyPermission()
    }

    private fun initViewModel() {
        splashViewModel.getChangeChoiceAddressLiveData().observe(this, {
            showChoiceAddressActivity()
        })
    }

    override fun requestPrivacyPolicyPermission() {
        PrivacyPolicyDelegate.getInstance()
            .checkPrivacyPolicy(
                this,
                object : PrivacyPolicyDelegate.OnPrivacyPolicyCallback {
                    override fun onAgree() {
                        // On agreement, collection is authorised, the splash route is chosen and
                        // the privacy-gated initialisers start. Refusing closes the splash without
                        // doing any of these.
                        JCollectionAuth.setAuth(this@EnSplashActivityCompat, true)
                        attachSplashContents()
                        FTApplication.getApp().startupPrivacyInitializers(FTApplication.getApp())
                    }

                    override fun onRefuse() {
                        finish()
                    }
                })
    }

    override fun onLoadAppConfigFailed() {
        //离线缓存机制
        var strategyConfiguration = ApplicationMemory.getInstance().searchConfigData
        // With a cached config, the success path is replayed after 500 ms, so a failed load does
        // not stop the launch. Without one, the user chooses between retrying the load and
        // leaving.
        if (strategyConfiguration != null) {
            Handler(Looper.getMainLooper()).postDelayed({
                onLoadAppConfigSuccess(strategyConfiguration!!)
            }, 500)
        } else {
            // Tapping outside the dialog or pressing Back does not close it, so one of its two
            // buttons must be used.
            PromptDialog.Builder().setDismissOnTouchOutside(false)
                .setDismissOnBackPressed(false)
                .setRightButton(getString(R.string.splash_confirm)) { popupView, basePopupView ->
                    basePopupView.dismiss()
                    // Retry goes back through the same config load, so a second failure brings
                    // this dialog up again.
                    supportPresenter.loadAppConfig(this)
                }
                .setLeftButton(getString(R.string.splash_dismiss)) { popupView, basePopupView ->
                    basePopupView.dismiss()
                    finish()
                }
                .setContent(getString(R.string.splash_connectedFail))
                .build(this).showDialog()

        }
    }

    override fun onLoadAppConfigSuccess(data: SearchConfigBeanV2) {
        showAdvertView(data.adsConfigDto)
    }

    private fun attachSplashContents() {
        val isFirstLogin = CacheManager.isFirstLogin(this)
        // First login takes the language route only; the address and config steps below are
        // skipped.
        if (isFirstLogin) {
            //2. 首次登陆的时候，显示语言选择页面
            showLanguageChangedFragment()
            return
        }
        // 3. 根据缓存判断，是否展示地址选择页面
        var isFirstChoiceAddress = CacheManager.isFirstChoiceAddress(this)
        var splashEveryTImeShowAddress =
            AuditSwitchManager.getInstance().isSplashEveryTimeShowChoiceAddress
        // The address page shows when no address has been chosen yet and the audit switch allows
        // it, or whenever the every-time switch is on. For example, if no address has been chosen
        // but both switches are off, the flow goes on to the config load.
        if ((isFirstChoiceAddress && AuditSwitchManager.getInstance()
                .isShowChoiceAddressPage) || splashEveryTImeShowAddress
        ) {
            //4. 显示城市选择页面
            var subs = Observable.just("")
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            // The one-second delay is bound to this activity's lifecycle through AutoDispose, so
            // it is disposed instead of opening the address page after the activity has gone.
            subs.subscribe {
                showChoiceAddressActivity()
            }
        } else {
            //5.检测App配置
            supportPresenter.loadAppConfig(this)
        }
    }

    override fun showLanguageChangedFragment() {

        // The container is shown for the language page. It is hidden again when the config live
        // data emits, and then the ad step runs as it would after a normal config load.
        findViewById<View>(R.id.container).visibility = View.VISIBLE
        var fm = supportFragmentManager
        LanguageFragmentV2.attach(fm, R.id.container, "language")
        splashViewModel.getConfigLiveData().observe(this, Observer {
            findViewById<View>(R.id.container).visibility = View.GONE
            showAdvertView(it.adsConfigDto)
        })
    }

    /**
     * The older language page (ChangeLanguageFragment) hands over here once the language is
     * chosen: its container is hidden and the flow goes on as after LanguageFragmentV2.
     */
    fun dismissSplash(splashConfigBean: SplashConfigBean?) {
        findViewById<View>(R.id.container).visibility = View.GONE
        // Restarts the same config load used in the non-address branch of attachSplashContents.
        supportPresenter.loadAppConfig(this)
    }

    //显示城市地址页面
    private fun showChoiceAddressActivity() {
        // The intent's deep link, without any ad link, is passed on so that it survives the
        // address step.
        ChoiceAddressActivity.startChoiceAddressActivity(
            this,
            LinkSkipHelper.getInstants().getDeepLinkEntity(intent, null)
        )
        finish()
    }

    fun showAdvertView(splashAdsBean: SplashAdsBean?) {
        // An ad is shown when either flag is set. A null bean, or one with both flags false, goes
        // straight to the app with only the intent's own link.
        if (splashAdsBean != null && (splashAdsBean.isLoadingAds || splashAdsBean.isRestaurantAds)) {
            displayAdsView(splashAdsBean)
        } else {
            enterAppPage(LinkSkipHelper.getInstants().getDeepLinkEntity(this.intent, null))
        }

    }

    private fun displayAdsView(splashAdsBean: SplashAdsBean) {
        if (adsView == null) {
            // A ViewStub can be inflated only once, so the null check makes later calls reuse the
            // inflated view.
            adsView = viewBinding.adsLayoutStub.inflate() as SplashLoadingAdsGroupView
            adsView?.setSplashLoadingAdsGroupViewListener(object :
                SplashLoadingAdsGroupView.SplashLoadingAdsGroupViewListener {
                override fun onLoadingAdClick(skipLink: String) {
                    // Ad taps combine the ad's skip link with the intent to build the link entity;
                    // onSkipAds passes null for the link instead.
                    enterAppPage(
                        LinkSkipHelper.getInstants().getDeepLinkEntity(
                            intent, skipLink
                        )
                    )
                }

                override fun onRestaurantAdClick(skipLink: String) {
                    enterAppPage(
                        LinkSkipHelper.getInstants().getDeepLinkEntity(
                            intent, skipLink
                        )
                    )
                }

                override fun onSkipAds() {
                    enterAppPage(LinkSkipHelper.getInstants().getDeepLinkEntity(intent, null))
                }
            })
        }
        adsView?.updateViewWithData(splashAdsBean)
    }

    private fun enterAppPage(appLinkEntity: AppLinkEntity?) {
        // The config can arrive twice; the splash hands over to one main page only.
        if (isFinishing) return
        // Stops the ad countdown, if an ad view exists, before handing over.
        adsView?.stopCountDown()
        val strategyConfiguration: SearchConfigBeanV2? =
            ApplicationMemory.getInstance().searchConfigData;
        // Without a cached config, the method returns before finish, so the splash stays open.
        if (strategyConfiguration == null) {
            return;
        }
        // inCity selects MainActivityV2; otherwise UnOpenHomeActivity receives the same link
        // entity.
        if (strategyConfiguration.inCity()) {
            MainActivityV2.startMainActivityWithLink(this, appLinkEntity)
        } else {
            UnOpenHomeActivity.startUnOpenHomeActivity(this, appLinkEntity)
        }
        finish()
    }
}
