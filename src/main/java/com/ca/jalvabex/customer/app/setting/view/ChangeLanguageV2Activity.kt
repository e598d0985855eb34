/*
 * Language picker: initData lists the supported languages with the cached locale marked, and a tap
 * runs changeLanguage. That step clears the cart cache, stores the language type and locale,
 * applies the locale to the application context, then restarts the app from its launch activity in
 * a new task and closes this page. The page calls no presenter methods, so its factory builds an
 * empty anonymous presenter.
 */
package com.ca.jalvabex.customer.app.setting.view

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import ca.jalvabex.android.international.language.InternationalData
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity

import com.ca.jalvabex.android.settings.language.view.adapter.ChangeLanguageSelectAdapter
import com.ca.jalvabex.customer.databinding.ActivityChangeLanguageV2Binding
import com.ca.jalvabex.customer.dto.CartDto
import com.ca.jalvabex.customer.manager.CacheManager
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

/**
 * 切换语言：列出 App 支持的语言，当前语言打勾。选择另一种语言后保存，并从启动页重新打开 App，
 * 让所有页面按新语言重建。
 */
class ChangeLanguageV2Activity :
    KTXSupportBaseActivity<ActivityChangeLanguageV2Binding, BasePresenter<IView>>(), CusToolBar.ClickListener {

    override fun createViewBinding(): ActivityChangeLanguageV2Binding =
        ActivityChangeLanguageV2Binding.inflate(layoutInflater)

    /**
     * The base activity requires a presenter factory; this one yields an anonymous BasePresenter
     * with no members.
     */
    override fun createFactory(): IPresenter.Factory<BasePresenter<IView>> =
        IPresenter.Factory { object : BasePresenter<IView>() {} }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.cusTitle.setTitleClickListener(this)
        mViewBinding.rlLanguageList.layoutManager = LinearLayoutManager(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        val languageManager = InternationalLanguageManager.getInstance()
        val adapter = ChangeLanguageSelectAdapter(
            languageManager.supportLanguageList,
            languageManager.getCachedLocale(this)
        )
        // The block receives the tapped InternationalData and hands it straight to changeLanguage.
        adapter.setLanguageSelectBlock { changeLanguage(it) }
        mViewBinding.rlLanguageList.adapter = adapter
    }

    private fun changeLanguage(language: InternationalData) {
        // The cart holds goods names of the old language.
        CartDto.clearCartGoodsCache()
        // The language type, the saved locale and the application locale are all set before the
        // restart, so the relaunched activities start with the new language.
        CacheManager.setLanguageType(this, language.languageType)
        InternationalLanguageManager.getInstance().saveLanguage(applicationContext, language.locale)
        InternationalLanguageManager.getInstance().updateApplicationLocale(applicationContext, language.locale)

        // getLaunchIntentForPackage can return null; then nothing is restarted, but this page
        // still finishes.
        packageManager.getLaunchIntentForPackage(packageName)?.let {
            // NEW_TASK with CLEAR_TASK empties the current task, so no activity built with the old
            // language stays on the back stack.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(it)
        }
        finish()
    }

    override fun onLeftClickCallback() {
        finish()
    }

    /**
     * The toolbar's right button has no action on this page.
     */
    override fun onRightClickCallback() {
    }
}
