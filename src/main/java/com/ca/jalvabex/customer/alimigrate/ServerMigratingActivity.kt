/*
 * Shows a full-screen server-migration notice while the presenter polls for the migration config.
 * initData starts the first query. On success, the presenter starts its polling countdown, and
 * each successful result is cached, restarts the refresh-button countdown from the config
 * timestamp and redraws the texts in the chosen language. A failed first query closes the screen.
 * The language selector flips isZhLanguage and re-renders from configCache. When completion is
 * reported, the splash screen is launched in a cleared task carrying this Intent's data.
 */
package com.ca.jalvabex.customer.alimigrate

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.graphics.drawable.GradientDrawable
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.splash.EnSplashActivityCompat
import com.ca.jalvabex.customer.base.BuildConfigCompat
import com.ca.jalvabex.customer.databinding.ActivityServerMigratingLayoutBinding

class ServerMigratingActivity : KTXSupportBaseActivity<ActivityServerMigratingLayoutBinding, ServerMigratingPresenter>(), ServerMigratingContact.View {
    companion object {
        fun startActivity(context: Context) {
            context.startActivity(createIntent(Intent(context, ServerMigratingActivity::class.java)))
        }
    }

    /**
     * Last config received; it stays null until a query succeeds, so the language selector does
     * nothing before then.
     */
    private var configCache: ServerMigratingConfigModel? = null
    /**
     * Picks both the zh or en content block and the matching string resources; it starts true, so
     * Chinese is shown first.
     */
    private var isZhLanguage = true

    override fun createThemeData(): ThemeData? {
        return ThemeData.Builder()
            .setFullScreen(true)
            .setWindowBackgroundStyle(-1)
            .setStatusBarBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            .build()
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (BuildConfigCompat.isRelease()) {// release的包才屏蔽系统返回键
            onBackPressedDispatcher.addCallback(this, InitViewBackPressedCallback())
        }
        viewBinding.vTopBg.background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(this@ServerMigratingActivity, R.color.common_color_A9EEEE),
                ContextCompat.getColor(this@ServerMigratingActivity, R.color.common_color_F4FFFF)
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
        // onNoDoubleClickListener filters rapid repeat taps before the presenter's polling query
        // is requested.
        viewBinding.tvManualRefreshBtn.onNoDoubleClickListener {
            supportPresenter.loopServerMigratingConfig()
        }
        viewBinding.ivLanguageSelector.onNoDoubleClickListener {
            // Re-runs onLoopQuerySuccess with the cached config, so switching language also
            // restarts the refresh countdown from the cached timestamp.
            configCache?.let {
                isZhLanguage = !isZhLanguage
                onLoopQuerySuccess(it)
            }
        }
        initBackPressedAction()
    }

    override fun initData(savedInstanceState: Bundle?) {
        supportPresenter.queryServerMigratingConfig()
    }

    override fun createFactory(): IPresenter.Factory<ServerMigratingPresenter> {
        return IPresenter.Factory {
            ServerMigratingPresenter()
        }
    }

    override fun createViewBinding(): ActivityServerMigratingLayoutBinding {
        return ActivityServerMigratingLayoutBinding.inflate(getInflater())
    }

    override fun onFirstQuerySuccess(configModel: ServerMigratingConfigModel) {
        // Polling starts only once a first config exists, and the first config is then rendered
        // through the same path as later results, so it is cached and counted down the same way.
        supportPresenter.startLoopApiCountDown()
        onLoopQuerySuccess(configModel)
    }

    override fun onFirstQueryFailed() {
        // Without a first config there is nothing to display, so the screen closes.
        finish()
    }

    override fun onLoopQuerySuccess(configModel: ServerMigratingConfigModel) {
        configCache = configModel
        configModel.timeStamp?.let {
            // Milliseconds until the timestamp: a timestamp 30000 ms ahead gives 30000, and a
            // timestamp already passed gives a negative value, which is handed to the presenter
            // unchanged.
            val delayTime = it - System.currentTimeMillis()
            supportPresenter.startRefreshBtnCountDown(delayTime)
        }
        updateContentViews(configModel)
    }

    private fun updateContentViews(configModel: ServerMigratingConfigModel) {
        // If the chosen language block is null, nothing is updated and the previous texts stay on
        // screen.
        val contentModel = if (isZhLanguage) configModel.zh else configModel.en
        contentModel?.apply {
            viewBinding.tvServerMigratingTitle.text = title
            viewBinding.tvServerMigratingDesc.text = descTop
            viewBinding.tvServerMigratingThanksWords.text = descBottom
            descMiddle?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
                viewBinding.tvServerMigratingTimeDesc.visibility = View.VISIBLE
                viewBinding.tvServerMigratingTimeDesc.text = getTimeDescText(it)
            } ?: let {
                viewBinding.tvServerMigratingTimeDesc.visibility = View.GONE
            }
            // These views are set visible on every render; isSelected is true while Chinese is
            // shown.
            viewBinding.dashLine.visibility = View.VISIBLE
            viewBinding.tvManualRefreshBtn.visibility = View.VISIBLE
            viewBinding.ivLanguageSelector.visibility = View.VISIBLE
            viewBinding.ivLanguageSelector.isSelected = isZhLanguage
        }
    }

    /**
     * Builds the time line as a small prefix followed by timeDesc in large, bold, coloured text;
     * the default sizes are 16dp and 20dp converted to pixels.
     */
    private fun getTimeDescText(timeDesc: String, smallSize: Int = 16.dp2px(), bigSize: Int = 20.dp2px()): SpannedString {
        val builder = SpannableStringBuilder()
        if (isZhLanguage) {
            // append with a span attaches that span to the prefix text only.
            builder.append(getString(R.string.server_migrating_refresh_time_prefix_zh), AbsoluteSizeSpan(smallSize), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val spans = arrayOf(
                AbsoluteSizeSpan(bigSize),
                StyleSpan(Typeface.BOLD),
                ForegroundColorSpan(getCompatColor(R.color.common_color_13C2C2))
            )
            // startIndex marks where timeDesc begins, so the three spans cover the time text
            // alone.
            val startIndex = builder.length
            builder.append(timeDesc)
            spans.forEach {
                builder.setSpan(it, startIndex, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            // 前缀的字号也作用于换行符
            val prefixSpan = AbsoluteSizeSpan(smallSize)
            // Unlike the zh branch, the span here is set after the newline is appended, so the
            // small size covers the line break too.
            val prefixStart = builder.length
            builder.append(getString(R.string.server_migrating_refresh_time_prefix_en))
            builder.append("\n")
            builder.setSpan(prefixSpan, prefixStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val spans = arrayOf(
                AbsoluteSizeSpan(bigSize),
                StyleSpan(Typeface.BOLD),
                ForegroundColorSpan(getCompatColor(R.color.common_color_13C2C2))
            )
            val startIndex = builder.length
            builder.append(timeDesc)
            spans.forEach {
                builder.setSpan(it, startIndex, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // Copies the result into an immutable SpannedString, detached from the builder.
        return SpannedString(builder)
    }

    /**
     * The remaining time is inserted into the current language's format resource.
     */
    override fun updateRefreshBtnText(time: String) {
        viewBinding.tvManualRefreshBtn.text = if (isZhLanguage) {
            String.format(getString(R.string.server_migrating_refresh_after_zh), time)
        } else {
            String.format(getString(R.string.server_migrating_refresh_after_en), time)
        }
    }

    /**
     * The ready wording and the enabled state are applied together, using the language in effect
     * at call time.
     */
    override fun setRefreshBtnEnable() {
        viewBinding.tvManualRefreshBtn.text = if (isZhLanguage) {
            getString(R.string.server_migrating_refresh_now_zh)
        } else {
            getString(R.string.server_migrating_refresh_now_en)
        }
        viewBinding.tvManualRefreshBtn.isEnabled = true
    }

    /**
     * Exposes the language flag through the View contract.
     */
    override fun isZhLanguage(): Boolean {
        return isZhLanguage
    }

    override fun onMigrateComplete() {
        // NEW_TASK together with CLEAR_TASK empties the task before the splash activity starts,
        // and the incoming Intent data is copied across.
        val intent = Intent().apply {
            data = getIntent().data
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            setClass(this@ServerMigratingActivity, EnSplashActivityCompat::class.java)
        }
        this@ServerMigratingActivity.startActivity(intent)
        this@ServerMigratingActivity.finish()
    }

    /**
     * Enabled from construction, so it consumes back presses as soon as it is registered.
     */
    private inner class InitViewBackPressedCallback : OnBackPressedCallback(true){
        override fun handleOnBackPressed() {}// 屏蔽返回按钮
    }

    /**
     * Added after the release-only callback in initView, in every build; the dispatcher gives back
     * presses to the most recently added enabled callback.
     */
    private fun initBackPressedAction() {
        onBackPressedDispatcher.addCallback(this, InitBackPressedActionCallback())
    }

    /**
     * Enabled with an empty handler, so every back press that reaches it is consumed without any
     * action.
     */
    private inner class InitBackPressedActionCallback : OnBackPressedCallback(true){
        override fun handleOnBackPressed() {
        }
    }
}
