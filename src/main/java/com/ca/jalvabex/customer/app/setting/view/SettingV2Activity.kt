/*
 * Shows the settings screen and sends each row's tap to another screen, a dialog or a presenter
 * call. Login state decides which rows appear: order-status prompt, logout, delete account (also
 * needs a configured URL) and privacy manager (also needs the flag in ApplicationMemory). The
 * version check callback stores the returned model and shows the new-version views that use it.
 * The presenter reports the video cache size, which drives both the cache label and how the
 * clear-cache tap behaves. onResume rebuilds the notification tags and autoplay label, so changes
 * made on the screens this one opens appear on return.
 */
package com.ca.jalvabex.customer.app.setting.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import ca.jalvabex.android.common.SizeUnit
import ca.jalvabex.android.common.formatSize
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.login.obsever.LoginSubscription
import ca.jalvabex.android.router.JustRouter
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.ktx.startActivity
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.mainv2.model.CheckVersionModel
import com.ca.jalvabex.customer.app.setting.presenter.SettingV2Presenter
import com.ca.jalvabex.customer.app.setting.privacy.view.PrivacyManagerActivity
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.business.gioTracker.UserEventTracker
import com.ca.jalvabex.customer.databinding.ActivitySettingBinding
import com.ca.jalvabex.customer.manager.CheckVersionManager
import com.ca.jalvabex.datastore.BuildConfigDelegate
import com.ca.jalvabex.domain.AppEvaluateBrandStoreUtils
import com.ca.jalvabex.model.common.AutoplayNetWorkType
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar
import com.jalvabex.utils.VideoAutoplayCacheUtil
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

/**
 * @description 设置
 */
class SettingV2Activity : KTXSupportBaseActivity<ActivitySettingBinding, SettingV2Presenter>(),
    SettingV2View,
    CusToolBar.ClickListener,
    View.OnClickListener {

    override fun createViewBinding(): ActivitySettingBinding = ActivitySettingBinding.inflate(layoutInflater)

    override fun createFactory(): IPresenter.Factory<SettingV2Presenter> = IPresenter.Factory { SettingV2Presenter() }

    /**
     * Assigned only in the checkVersion callback in initData; the new-version click reads it, and
     * the same callback is what sets tvNewVersion visible.
     */
    private lateinit var versionModel: CheckVersionModel

    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.run {
            cusTitle.setTitleClickListener(this@SettingV2Activity)
            llOrderStatusPromptSetting.setOnClickListener(this@SettingV2Activity)
            rlContactWaySetting.setOnClickListener(this@SettingV2Activity)
            rlPrivacyPolicySetting.setOnClickListener(this@SettingV2Activity)
            // The delete-account row gets a listener and is shown only when a non-blank delete URL
            // exists and a user is logged in; otherwise its layout visibility is kept.
            if (ApplicationMemory.getInstance().getDeleteUserUrl().isNotNullOrEmptyOrBlank() &&
                UserInfoHolder.getmInstance().isLogin) {
                rlDeleteAccount.setOnClickListener(this@SettingV2Activity)
                rlDeleteAccount.visibility = View.VISIBLE
            }
            tvLogoutUserInfo.setOnClickListener(this@SettingV2Activity)
            tvNewVersion.setOnClickListener(this@SettingV2Activity)
            llVideoAutoplaySetting.setOnClickListener(this@SettingV2Activity)
            llClearCacheSetting.setOnClickListener(this@SettingV2Activity)
            if (ApplicationMemory.getInstance().isShowPrivacyManager() && UserInfoHolder.getmInstance().isLogin) {
                rlPrivacyManagerSetting.visibility = View.VISIBLE
                rlPrivacyManagerSetting.setOnClickListener(this@SettingV2Activity)
            } else {
                rlPrivacyManagerSetting.visibility = View.GONE
            }

            clAppRate.onNoDoubleClickListener {
                AppEvaluateBrandStoreUtils.openAppStoreToEvaluate(this@SettingV2Activity, null)
            }

            llOrderStatusPromptSetting.visibility =
                if (UserInfoHolder.getmInstance().isLogin) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            tvLogoutUserInfo.visibility =
                if (UserInfoHolder.getmInstance().isLogin) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            clChangeLanguage.onNoDoubleClickListener {
                startActivity<ChangeLanguageV2Activity>()
            }
            initICPCodeLayout()
        }


    }

    /**
     * The filing row shows only when the app is in China and the cached language is Chinese. Its
     * click starts a browser view only if some activity can resolve the intent, so a device
     * without a browser does not crash.
     */
    private fun initICPCodeLayout() {
        //备案号仅中国展示
        mViewBinding.rlAppIcpCode.run {
            visibility = if (ApplicationMemory.getInstance().inChina()
                && InternationalLanguageManager.getInstance().isCachedChineseLanguage(FTApplication.getApp())
                ) View.VISIBLE else View.GONE
            onNoDoubleClickListener {
                val intent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse("https://beian.miit.gov.cn/#/Integrated/index")
                }
                if (intent.resolveActivity(this@run.context.packageManager) != null) {
                    startActivity(intent)
                }
            }
        }
        mViewBinding.appIpcCodeTv.text = "APP备案号：${getString(R.string.app_ipc_code)}"

    }

    /**
     * The current version name is shown right away, while the new-version views appear only if
     * checkVersion invokes its callback.
     */
    override fun initData(savedInstanceState: Bundle?) {
        mViewBinding.run {
            tvCurrentVersionSetting.text = BuildConfigDelegate.VERSION_NAME
            CheckVersionManager.getInstance().checkVersion(this@SettingV2Activity) {
                versionModel = it
                vNewVersion.visibility = View.VISIBLE
                tvNewVersion.visibility = View.VISIBLE
            }
            //绘制视频总缓存大小
            supportPresenter.queryVideoCacheSize()
        }
    }


    /**
     * Called by the presenter after logout succeeds: it clears the tracker's user id, notifies
     * LoginSubscription of the logout, then closes the screen.
     */
    override fun logoutSuccess() {
        UserEventTracker.instance.clearUserId()
        LoginSubscription.getInstance().loginOut()
        finish()
    }

    /**
     * The size is also stored as the arrow's tag, which the clear-cache click reads later. For
     * example, a size of 0 hides the arrow and stores 0L, while any other size shows the arrow.
     */
    override fun showVideoCacheSize(size: Long) {
        mViewBinding.ivCacheCountArrow.visibility = if (size != 0L) View.VISIBLE else View.GONE
        mViewBinding.ivCacheCountArrow.tag = size
        mViewBinding.tvCacheCount.text = size.formatSize(SizeUnit.MB)
    }

    /**
     * Asks for the size again after clearing, so the label and tag are refreshed through
     * showVideoCacheSize.
     */
    override fun clearVideoCacheSuccessed() {
        showToast(getString(R.string.clear_cache_success))
        supportPresenter.queryVideoCacheSize()
    }

    override fun onLeftClickCallback() {
        finish()
    }

    override fun onRightClickCallback() {}

    /**
     * Each row id maps to one action; a null view or an unknown id does nothing.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        mViewBinding.run {
            when (v.id) {
                //订单状态通知
                llOrderStatusPromptSetting.id -> startActivity<OrderStatusPromptV2Activity>()
                //检查新版本
                tvNewVersion.id -> CheckVersionManager.routeAppStoreDetailsNew(
                    this@SettingV2Activity,
                    versionModel
                )
                //联系我们
                rlContactWaySetting.id -> startActivity<ContactWayV2Activity>()
                //隐私协议
                rlPrivacyPolicySetting.id -> startActivity<ComplianceV2Activity>()
                //删除账号
                rlDeleteAccount.id -> toDeleteAccountH5()
                //退出登录
                tvLogoutUserInfo.id -> logOut()
                //视频自动播放设置
                llVideoAutoplaySetting.id -> startActivity<VideoAutoplaySettingActivity>()
                //清除缓存
                llClearCacheSetting.id -> {
                    // The message cache is cleared on every tap, before the video cache is
                    // checked.
                    supportPresenter.clearMessageCache()
                    val tag = mViewBinding.ivCacheCountArrow.tag
                    // A stored size of 0 only shows the "already cleared" toast. A null tag (size
                    // not reported yet) or any non-zero size opens the confirm dialog.
                    if (tag != null && tag as Long == 0L) {
                        showToast(getString(R.string.clear_cache_cleared))
                    } else {
                        clearVideoCache()
                    }
                }
                //个人隐私管理
                rlPrivacyManagerSetting.id -> startActivity<PrivacyManagerActivity>()
            }
        }
    }

    override fun supportAutoSize(): Boolean {
        return false
    }

    /**
     * The video cache is cleared only after the user confirms; cancel has no handler.
     */
    private fun clearVideoCache() {
        PromptDialog.Builder().apply {
            hiddenTitle()
            setContent(getString(R.string.clear_cache_title_dialog))
            setLeftButton(getString(
                R.string.dialogBtn_cancel), null)
            setRightButton(getString(R.string.dialogBtn_confirm)) { v, dialog ->
                dialog.dismiss()
                supportPresenter.clearVideoCache()
            }
        }.build(this).showDialog()
    }

    /**
     * Opens the hybrid web route with the delete-account URL from ApplicationMemory, the same URL
     * that decided whether this row is shown.
     */
    private fun toDeleteAccountH5() {
        JustRouter.getInstance()
            .path("app/skip/hybrid_web")
            .withString("url", ApplicationMemory.getInstance().getDeleteUserUrl())
            .navigation(this)
    }

    /**
     * Logout is sent only from the dialog's exit button, after the dialog is dismissed; the
     * app-side cleanup waits for logoutSuccess.
     */
    private fun logOut() {
        PromptDialog.Builder()
            .setTitle(getString(R.string.dialogDesc_sureExit))
            .setContent(getString(R.string.dialogDesc_sureExit_content))
            .setLeftButton(getString(R.string.dialogBtn_cancel)) { v, basePopupView -> basePopupView.dismiss() }
            .setRightButton(getString(R.string.dialogBtn_exit)) { v, basePopupView ->
                basePopupView.dismiss()
                requestLogout()
            }.build(this).showDialog()
    }

    private fun requestLogout() {
        supportPresenter.requestLogout()
    }

    /**
     * Does nothing unless a user is logged in and user info is cached, so in that case both the
     * tags and the autoplay label keep their previous text.
     */
    private fun initOrderStatusNotificationView() {
        mViewBinding.run {
            if (UserInfoHolder.getmInstance().isLogin) {
                UserInfoHolder.getmInstance().userInfoBean?.let { userInfo ->
                    val orderStatusNotification = StringBuilder()
                    if (userInfo.isEnableAppPush) {
                        orderStatusNotification.append(getString(R.string.setting_order_status_prompt_tags_app))
                    }
                    // Two spaces separate the labels only when the app label is already there:
                    // both flags give "app  sms", only SMS gives "sms", and neither gives an empty
                    // tag line.
                    if (userInfo.isEnableSmsPush) {
                        if (!TextUtils.isEmpty(orderStatusNotification)) orderStatusNotification.append(
                            "  "
                        )
                        orderStatusNotification.append(getString(R.string.setting_order_status_prompt_tags_sms))
                    }
                    tvOrderStatusPromptTags.text = orderStatusNotification.toString()
                    //视频自动播放状态
                    var videoAutoplaySettingStr = 0
                    val cacheData = VideoAutoplayCacheUtil.getInstance().getNetworkTypeCacheData()
                    // Each enum value is compared with the cached network type; if none matches,
                    // the autoplay label is left unchanged.
                    AutoplayNetWorkType.values().forEach { netWorkType ->
                        if (cacheData == netWorkType.type) {
                            videoAutoplaySettingStr = getVideoStrRes(netWorkType.type)
                            tvVideoAutoplaySetting.text = getString(videoAutoplaySettingStr)
                        }
                    }
                }
            }
        }
    }

    /**
     * Any type other than mobile-and-WLAN or WLAN-only maps to the closed label.
     */
    private fun getVideoStrRes(type: Int): Int {
        return if (type == AutoplayNetWorkType.MOBILE_AND_WLAN.type) {
            //移动网络和WI-FI
            R.string.autoplay_setting_mobile_network_and_wlan
        } else if (type == AutoplayNetWorkType.ONLY_WLAN.type) {
            //仅WI-FI
            R.string.autoplay_setting_only_wlan
        } else {
            //禁止播放
            R.string.autoplay_setting_closure
        }
    }

    /**
     * Runs on every resume, including the return from OrderStatusPromptV2Activity or
     * VideoAutoplaySettingActivity, so their changes show without reopening this screen.
     */
    override fun onResume() {
        super.onResume()
        initOrderStatusNotificationView()
    }

}
