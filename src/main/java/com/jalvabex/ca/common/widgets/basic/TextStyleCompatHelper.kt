/*
 * Picks and builds the Typeface for a TextView from a text-style int and a font-style int, once
 * the application Context has been bound with bindContext. The ints are mapped to
 * TextStyleCompatEnum and FontStyleCompatEnum values, and unknown ints fall to NORMAL and
 * AUTO_LANGUAGE_FONT. createCustomTypeFace then hands these values to TypeFaceAndroidP on API 28
 * and up, or to TypeFaceBelowAndroidP below that. Those adapters call back into shouldUseNewEnFont
 * and getCurrentLanguage, so both the injected provider and the device locale shape the result.
 * Until bindContext runs, every typeface request yields Typeface.DEFAULT.
 */
package com.jalvabex.ca.common.widgets.basic

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.widget.TextView
import com.jalvabex.ca.common.widgets.basic.adapter.TypeFaceAndroidP
import com.jalvabex.ca.common.widgets.basic.adapter.TypeFaceBelowAndroidP
import com.jalvabex.ca.common.widgets.basic.adapter.TypeFaceNormal
import java.util.Locale

/**
 * 获取相应的字型
 */
object TextStyleCompatHelper {

    /**
     * This object lives for the whole process, so callers should bind the application Context
     * rather than an Activity. The field is lateinit, so createCustomTypeFace checks isInitialized
     * before it uses it.
     */
    @SuppressLint("StaticFieldLeak")
    private lateinit var applicationContext: Context

    /**
     * 动态控制英文字体是否使用新版（TT Norms Pro）。
     * 未注入 Provider 或 Provider 抛出异常时默认使用新版字体。
     */
    @Volatile
    private var newEnFontProvider: (() -> Boolean)? = null

    /**
     * Each adapter call reads this afresh. A provider that changes its answer therefore affects
     * typefaces built afterwards, but not typefaces already set on views.
     */
    internal fun shouldUseNewEnFont(): Boolean {
        return try {
            newEnFontProvider?.invoke() ?: true
        } catch (_: Exception) {
            true
        }
    }

    /**
     * 绑定 Application Context
     */
    fun bindContext(applicationContext: Context) {
        // Calling this again replaces the stored Context, and later typeface builds use the new
        // one.
        this.applicationContext = applicationContext
    }

    /**
     * 注入动态开关。返回 true 时使用 `@font/tt_normal_pro` 等新版字体，
     * 返回 false 时使用 `@font/poppins` 等旧版字体。
     */
    fun setNewEnFontProvider(provider: (() -> Boolean)?) {
        // Passing null removes the provider, which returns shouldUseNewEnFont to its default.
        newEnFontProvider = provider
    }

    /**
     * 设置兼容任意SDK版字体的TypeFace
     * 根据文字样式及字体风格调用不同的TypeFace适配器
     */
    fun setStyleCompat(view: TextView, textStyle: Int, fontStyle: Int) {
        // Each branch maps the int to the TextStyleCompatEnum of the same name, matching
        // getTextStyleCompatEnum, and any int that matches no value falls to NORMAL. Every branch
        // normalises the font-style int through getFontStyleCompatEnum.
        if (textStyle == TextStyleCompatEnum.MIDDLE.value) {
            view.typeface =
                createCustomTypeFace(TextStyleCompatEnum.MIDDLE, getFontStyleCompatEnum(fontStyle))
        } else if (textStyle == TextStyleCompatEnum.MIDDLE_COMPACT.value) {
            view.typeface = createCustomTypeFace(
                TextStyleCompatEnum.MIDDLE_COMPACT,
                getFontStyleCompatEnum(fontStyle)
            )
        } else if (textStyle == TextStyleCompatEnum.BOLD.value) {
            view.typeface =
                createCustomTypeFace(TextStyleCompatEnum.BOLD, getFontStyleCompatEnum(fontStyle))
        } else if (textStyle == TextStyleCompatEnum.BOLD_COMPACT.value) {
            view.typeface =
                createCustomTypeFace(TextStyleCompatEnum.BOLD_COMPACT, getFontStyleCompatEnum(fontStyle))
        } else if (textStyle == TextStyleCompatEnum.ITALIC.value) {
            view.typeface =
                createCustomTypeFace(TextStyleCompatEnum.ITALIC, getFontStyleCompatEnum(fontStyle))
        } else if (textStyle == TextStyleCompatEnum.BOLD_ITALIC.value) {
            view.typeface =
                createCustomTypeFace(
                    TextStyleCompatEnum.BOLD_ITALIC,
                    getFontStyleCompatEnum(fontStyle)
                )
        } else {
            view.typeface =
                createCustomTypeFace(TextStyleCompatEnum.NORMAL, getFontStyleCompatEnum(fontStyle))
        }
    }

    /**
     * 动态获取文字类型风格
     */
    fun getFontStyleCompatEnum(fontStyle: Int): FontStyleCompatEnum {
        // CH_FONT and EN_FONT are matched exactly. AUTO_LANGUAGE_FONT and any unrecognised int
        // both give AUTO_LANGUAGE_FONT, so an out-of-range value never reaches the adapters.
        return if (fontStyle == FontStyleCompatEnum.CH_FONT.value) {
            FontStyleCompatEnum.CH_FONT
        } else {
            if (fontStyle == FontStyleCompatEnum.EN_FONT.value) {
                FontStyleCompatEnum.EN_FONT
            } else { // 默认自动根据语言识别文字风格
                if (fontStyle == FontStyleCompatEnum.AUTO_LANGUAGE_FONT.value) {
                    FontStyleCompatEnum.AUTO_LANGUAGE_FONT
                } else {
                    FontStyleCompatEnum.AUTO_LANGUAGE_FONT
                }
            }
        }
    }

    /**
     * 通过label拿到具体的style
     */
    fun getTextStyleCompatEnum(textStyle: Int): TextStyleCompatEnum {
        // Uses the same mapping as setStyleCompat but returns the enum instead of applying it;
        // ints that match nothing give NORMAL.
        return if (textStyle == TextStyleCompatEnum.MIDDLE.value) {
            TextStyleCompatEnum.MIDDLE
        } else if (textStyle == TextStyleCompatEnum.BOLD.value) {
            TextStyleCompatEnum.BOLD
        } else if (textStyle == TextStyleCompatEnum.ITALIC.value) {
            TextStyleCompatEnum.ITALIC
        } else if (textStyle == TextStyleCompatEnum.BOLD_ITALIC.value) {
            TextStyleCompatEnum.BOLD_ITALIC
        } else if (textStyle == TextStyleCompatEnum.MIDDLE_COMPACT.value) {
            TextStyleCompatEnum.MIDDLE_COMPACT
        } else if (textStyle == TextStyleCompatEnum.BOLD_COMPACT.value){
            TextStyleCompatEnum.BOLD_COMPACT
        } else {
            TextStyleCompatEnum.NORMAL
        }
    }

    /**
     * 自定义中等字重字体（非系统提供）
     */
    fun getTypeFaceMiddle(): Typeface? {
        // These getters use the default AUTO_LANGUAGE_FONT, so the family follows the current
        // locale and the injected English-font switch.
        return createCustomTypeFace(TextStyleCompatEnum.MIDDLE)
    }

    /**
     * 自定义加粗字体（非系统提供）
     */
    fun getTypeFaceBold(): Typeface? {
        return createCustomTypeFace(TextStyleCompatEnum.BOLD)
    }

    /**
     * 自定义普通字体
     */
    fun getTypeFaceNormal(): Typeface? {
        return createCustomTypeFace(TextStyleCompatEnum.NORMAL)
    }

    /**
     * 自定义斜体字体
     */
    fun getTypeFaceItalic(): Typeface? {
        return createCustomTypeFace(TextStyleCompatEnum.ITALIC)
    }

    /**
     * 自定义粗斜体字体
     */
    fun getTypeFaceBoldItalic(): Typeface? {
        return createCustomTypeFace(TextStyleCompatEnum.BOLD_ITALIC)
    }

    /**
     * 通过不同的TypeFace适配器创建具体的TypeFace
     */
    fun createCustomTypeFace(
        textStyleCompatEnum: TextStyleCompatEnum = TextStyleCompatEnum.NORMAL,
        fontStyleCompatEnum: FontStyleCompatEnum = FontStyleCompatEnum.AUTO_LANGUAGE_FONT
    ): Typeface? {
        // Before bindContext there is no Context to load font resources from, so the platform
        // default is returned and no adapter is created.
        if (!this::applicationContext.isInitialized) {
            return Typeface.DEFAULT
        }
        // Typeface.create with a numeric weight exists only from API 28. That is why the SDK check
        // picks the weight-based adapter there and the per-file adapter below it. Any exception
        // from either adapter is caught, and the request is retried with TypeFaceNormal using the
        // same style ints.
        return try {
            // 在28及以上版本调用TypeFaceAndroidP的相关实现
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                adapterAndroidP.createTypeFace(
                    applicationContext,
                    textStyleCompatEnum.value,
                    fontStyleCompatEnum.value
                )
            } else { // 在28以下版本自动匹配
                adapterBelowAndroidP.createTypeFace(
                    applicationContext,
                    textStyleCompatEnum.value,
                    fontStyleCompatEnum.value
                )
            }
        } catch (e: Exception) { // 创建失败时退回普通字体适配器
            adapterNormalTypeFace.createTypeFace(
                applicationContext,
                textStyleCompatEnum.value,
                fontStyleCompatEnum.value
            )
        }
    }

    /**
     * The adapters are created lazily on first use, so a process builds only the ones its SDK
     * branch or the fallback actually needs.
     */
    private val adapterAndroidP: TypeFaceAndroidP by lazy {
        TypeFaceAndroidP()
    }

    private val adapterBelowAndroidP: TypeFaceBelowAndroidP by lazy {
        TypeFaceBelowAndroidP()
    }

    private val adapterNormalTypeFace: TypeFaceNormal by lazy {
        TypeFaceNormal()
    }

    /**
     * 获取当前语言
     */
    fun getCurrentLanguage(context: Context): Locale? {
        // Returns the first entry of the configuration's locale list, which is the user's primary
        // locale, or null when the list is empty. The adapters treat null like any unmatched
        // language and use the non-English fonts.
        context.resources?.configuration?.let {
            it.locales?.let { locales ->
                if (locales.size() > 0) {
                    return locales[0]
                }
            }
        }
        return null
    }

}
