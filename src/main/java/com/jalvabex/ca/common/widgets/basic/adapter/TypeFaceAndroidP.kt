/*
 * Builds a Typeface on API 28 and later in two steps. It first chooses a base family, either
 * English or sans, and then applies a weight read from integer resources plus an italic flag
 * through Typeface.create. The English-font switch is read once per call and passed down, so the
 * family choice and the compact-font choice agree within one build. Compact styles with an English
 * family skip the weighting step and load dedicated compact font files instead.
 */
package com.jalvabex.ca.common.widgets.basic.adapter

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import ca.jalvabex.android.international.language.LocaleCompat
import com.jalvabex.ca.common.widgets.basic.FontStyleCompatEnum
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatHelper
import jalvabex.common.android.widgets.R
import java.util.Locale

/**
 * use on Android9.0+
 */
class TypeFaceAndroidP() : CustomTypeFaceAdapter() {

    override fun createTypeFace(
        context: Context,
        styleInt: Int,
        fontStyle: Int
    ): Typeface {
        // The switch is read once here and threaded through the helpers, so a provider that
        // changes its answer mid-call cannot mix old and new English fonts.
        val usesNewEnglishTypeface = TextStyleCompatHelper.shouldUseNewEnFont()
        val usesEnglishTypeface = usesEnglishTypeface(context, fontStyle, usesNewEnglishTypeface)
        val targetTypeFace = getTypeface(context, fontStyle, usesNewEnglishTypeface)

        return when (styleInt) {
            // Example: with AUTO_LANGUAGE_FONT, locale es and the switch false,
            // usesEnglishTypeface is false. This branch then weights the sans family with
            // medium_font_weight instead of loading a compact file. A null from getFont falls back
            // to Typeface.DEFAULT, or to DEFAULT_BOLD in the bold compact case.
            TextStyleCompatEnum.MIDDLE_COMPACT.value -> {
                if (usesEnglishTypeface) {
                    ResourcesCompat.getFont(
                        context, if (usesNewEnglishTypeface) R.font.tt_norms_pro_compact_medium else R.font.poppins_medium
                    ) ?: Typeface.DEFAULT
                } else {
                    Typeface.create(
                        targetTypeFace,
                        context.resources.getInteger(R.integer.medium_font_weight),
                        false
                    )
                }
            }

            TextStyleCompatEnum.BOLD_COMPACT.value -> {
                if (usesEnglishTypeface) {
                    ResourcesCompat.getFont(
                        context, if (usesNewEnglishTypeface) R.font.tt_norms_pro_compact_bold else R.font.poppins_semibold
                    ) ?: Typeface.DEFAULT_BOLD
                } else {
                    Typeface.create(
                        targetTypeFace,
                        context.resources.getInteger(R.integer.semi_bold_font_weight),
                        false
                    )
                }
            }

            // Non-compact styles always derive from targetTypeFace. If it is null, Typeface.create
            // uses the default family, still with the requested weight and italic flag.
            TextStyleCompatEnum.MIDDLE.value -> {
                Typeface.create(
                    targetTypeFace,
                    context.resources.getInteger(R.integer.medium_font_weight),
                    false
                )
            }

            TextStyleCompatEnum.BOLD.value -> {
                Typeface.create(
                    targetTypeFace,
                    context.resources.getInteger(R.integer.semi_bold_font_weight),
                    false
                )
            }

            // Italic keeps the normal weight and sets the italic flag; BOLD_ITALIC pairs the flag
            // with the same semi-bold weight that BOLD uses.
            TextStyleCompatEnum.ITALIC.value -> {
                Typeface.create(
                    targetTypeFace,
                    context.resources.getInteger(R.integer.normal_font_weight),
                    true
                )
            }

            TextStyleCompatEnum.BOLD_ITALIC.value -> {
                Typeface.create(
                    targetTypeFace,
                    context.resources.getInteger(R.integer.semi_bold_font_weight),
                    true
                )
            }

            else -> { // 默认普通样式
                // Unknown style ints, including NORMAL, get the normal weight and stay upright.
                Typeface.create(
                    targetTypeFace,
                    context.resources.getInteger(R.integer.normal_font_weight),
                    false
                )
            }
        }
    }

    /**
     * Picks the base family: the English font for EN_FONT, and sans for CH_FONT or any other int.
     * For AUTO_LANGUAGE_FONT it picks the English font or sans according to usesEnglishTypeface.
     */
    private fun getTypeface(context: Context, fontStyle: Int, usesNewEnglishTypeface: Boolean): Typeface? {
        return if (fontStyle == FontStyleCompatEnum.EN_FONT.value) {
            getEnglishTypeface(context, usesNewEnglishTypeface)
        } else {
            if (fontStyle == FontStyleCompatEnum.AUTO_LANGUAGE_FONT.value) {
                if (usesEnglishTypeface(context, fontStyle, usesNewEnglishTypeface)) {
                    getEnglishTypeface(context, usesNewEnglishTypeface)
                } else {
                    context?.let {
                        ResourcesCompat.getFont(
                            it,
                            R.font.sans
                        )
                    }
                }
            } else {
                context?.let {
                    ResourcesCompat.getFont(
                        it,
                        R.font.sans
                    )
                }
            }
        }
    }

    /**
     * The switch selects between R.font.tt_normal_pro and R.font.poppins as the regular English
     * family that weights are later applied to.
     */
    private fun getEnglishTypeface(context: Context, usesNewEnglishTypeface: Boolean): Typeface? {
        return context?.let {
            ResourcesCompat.getFont(
                it,
                if (usesNewEnglishTypeface) R.font.tt_normal_pro else R.font.poppins
            )
        }
    }

    /**
     * Under AUTO_LANGUAGE_FONT, English and French always use the English fonts, and Spanish and
     * Vietnamese use them only when the switch is on. Every other language, and a null locale,
     * does not. CH_FONT and unknown ints are never English.
     */
    private fun usesEnglishTypeface(context: Context, fontStyle: Int, usesNewEnglishTypeface: Boolean): Boolean {
        return if (fontStyle == FontStyleCompatEnum.EN_FONT.value) {
            true
        } else if (fontStyle == FontStyleCompatEnum.AUTO_LANGUAGE_FONT.value) {
            when (TextStyleCompatHelper.getCurrentLanguage(context)?.language) {
                Locale.ENGLISH.language, Locale.FRENCH.language -> true
                LocaleCompat.SPANISH.language, LocaleCompat.VIETNAM.language -> usesNewEnglishTypeface
                else -> false
            }
        } else {
            false
        }
    }

}
