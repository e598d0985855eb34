/*
 * Builds a Typeface below API 28, where per-typeface numeric weights are unavailable. It loads a
 * separate font file for each weight and applies italic as the Typeface.ITALIC style flag.
 * getTypeface chooses between the English file set and the sans file set from the font-style int,
 * the locale and the English-font switch, following the same language rules as TypeFaceAndroidP.
 * getEnTypeface or getChTypeface then maps the style int to a file, and the result is null when
 * that font lookup returns null.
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
 * use below Android 9.0
 */
class TypeFaceBelowAndroidP() : CustomTypeFaceAdapter() {

    override fun createTypeFace(
        context: Context,
        styleInt: Int,
        fontStyle: Int
    ): Typeface? {
        // The switch is read once per call and passed down, so every file choice in one build sees
        // the same value.
        return getTypeface(context, styleInt, fontStyle, TextStyleCompatHelper.shouldUseNewEnFont())
    }

    private fun getTypeface(
        context: Context,
        styleInt: Int,
        fontStyle: Int,
        usesNewEnglishTypeface: Boolean,
    ): Typeface? {
        // Example: with AUTO_LANGUAGE_FONT, locale vi and the switch true, the Spanish/Vietnamese
        // branch loads the English files, passing a literal true that equals the switch value.
        // With the switch false, the same locale falls to the sans files. A null locale takes the
        // else branch.
        return if (fontStyle == FontStyleCompatEnum.EN_FONT.value) {
            getEnTypeface(context, styleInt, usesNewEnglishTypeface)
        } else {
            if (fontStyle == FontStyleCompatEnum.AUTO_LANGUAGE_FONT.value) {
                when (TextStyleCompatHelper.getCurrentLanguage(context)?.language) {
                    Locale.ENGLISH.language, Locale.FRENCH.language -> getEnTypeface(
                        context,
                        styleInt,
                        usesNewEnglishTypeface,
                    )
                    LocaleCompat.SPANISH.language, LocaleCompat.VIETNAM.language -> {
                        if (usesNewEnglishTypeface) {
                            getEnTypeface(context, styleInt, true)
                        } else {
                            getChTypeface(context, styleInt)
                        }
                    }
                    else -> getChTypeface(context, styleInt)
                }
            } else {
                // 其他表示CH_FONT
                getChTypeface(context, styleInt)
            }
        }
    }


    /**
     * context is non-null, so every context?.let runs the lookup; the suppression only silences
     * that warning.
     */
    @Suppress("UNNECESSARY_SAFE_CALL")
    private fun getEnTypeface(context: Context, styleInt: Int, usesNewEnglishTypeface: Boolean): Typeface? {
        return when (styleInt) {

            // Compact styles have their own files only with the new English fonts. With the switch
            // off, MIDDLE_COMPACT and MIDDLE both load poppins_medium, and BOLD_COMPACT and BOLD
            // both load poppins_semibold.
            TextStyleCompatEnum.MIDDLE_COMPACT.value -> {
                context?.let { ResourcesCompat.getFont(
                    context,
                    if (usesNewEnglishTypeface) R.font.tt_norms_pro_compact_medium else R.font.poppins_medium
                ) }
            }

            TextStyleCompatEnum.BOLD_COMPACT.value -> {
                context?.let { ResourcesCompat.getFont(
                    context,
                    if (usesNewEnglishTypeface) R.font.tt_norms_pro_compact_bold else R.font.poppins_semibold
                ) }
            }

            TextStyleCompatEnum.MIDDLE.value -> {
                context?.let {
                    ResourcesCompat.getFont(
                        context,
                        if (usesNewEnglishTypeface) R.font.tt_norms_pro_medium else R.font.poppins_medium,
                    )
                }
            }

            TextStyleCompatEnum.BOLD.value -> {
                context?.let {
                    ResourcesCompat.getFont(
                        context,
                        if (usesNewEnglishTypeface) R.font.tt_norms_pro_bold else R.font.poppins_semibold,
                    )
                }
            }

            // Italic reuses the regular file and asks Typeface.create for the ITALIC style. If the
            // lookup returns null, Typeface.create falls back to the default family with that
            // style.
            TextStyleCompatEnum.ITALIC.value -> Typeface.create(
                context?.let {
                    ResourcesCompat.getFont(
                        context,
                        if (usesNewEnglishTypeface) R.font.tt_norms_pro_normal else R.font.poppins_regular,
                    )
                },
                Typeface.ITALIC
            )

            // Bold italic starts from the bold file rather than the regular one, so only the slant
            // is added here.
            TextStyleCompatEnum.BOLD_ITALIC.value -> Typeface.create(
                context?.let {
                    ResourcesCompat.getFont(
                        context,
                        if (usesNewEnglishTypeface) R.font.tt_norms_pro_bold else R.font.poppins_semibold,
                    )
                },
                Typeface.ITALIC
            )

            else -> { // 默认普通样式
                // NORMAL and any unknown style int load the regular file.
                context?.let {
                    ResourcesCompat.getFont(
                        context,
                        if (usesNewEnglishTypeface) R.font.tt_norms_pro_normal else R.font.poppins_regular,
                    )
                }
            }
        }
    }

    /**
     * The sans set has no compact files, so each compact style loads the same file as its
     * non-compact counterpart. sans_medium serves MIDDLE and MIDDLE_COMPACT, and sans_semibold
     * serves BOLD and BOLD_COMPACT.
     */
    @Suppress("UNNECESSARY_SAFE_CALL")
    private fun getChTypeface(context: Context, styleInt: Int): Typeface? {
        return when (styleInt) {

            TextStyleCompatEnum.MIDDLE_COMPACT.value -> {
                context?.let { ResourcesCompat.getFont(context, R.font.sans_medium) }
            }

            TextStyleCompatEnum.BOLD_COMPACT.value -> {
                context?.let { ResourcesCompat.getFont(context, R.font.sans_semibold) }
            }

            TextStyleCompatEnum.MIDDLE.value -> {
                context?.let { ResourcesCompat.getFont(context, R.font.sans_medium) }
            }

            TextStyleCompatEnum.BOLD.value -> {
                context?.let { ResourcesCompat.getFont(context, R.font.sans_semibold) }
            }

            // Italic and bold italic follow the English path: the regular or semibold file plus
            // the ITALIC style.
            TextStyleCompatEnum.ITALIC.value -> Typeface.create(
                context?.let { ResourcesCompat.getFont(context, R.font.sans_regular) },
                Typeface.ITALIC
            )

            TextStyleCompatEnum.BOLD_ITALIC.value -> Typeface.create(
                context?.let { ResourcesCompat.getFont(context, R.font.sans_semibold) },
                Typeface.ITALIC
            )

            else -> { // 默认普通样式
                // NORMAL and unmatched style ints use sans_regular.
                context?.let { ResourcesCompat.getFont(context, R.font.sans_regular) }
            }
        }
    }

}
