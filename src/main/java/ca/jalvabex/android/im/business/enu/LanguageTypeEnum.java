/*
 * Maps an app language code to the Locale used by IM pages. getLocale checks each constant's code
 * in declaration order and falls back to simplified Chinese.
 */
package ca.jalvabex.android.im.business.enu;

import java.util.Locale;

/**
 * IM页面支持的语言：语言类型（与App的语言类型一致，如"zh-CN"）和对应的Locale
 */
public enum LanguageTypeEnum {
    SIMPLIFIED_CHINESE("zh-CN", Locale.SIMPLIFIED_CHINESE),
    TRADITIONAL_CHINESE("zh-HK", Locale.TRADITIONAL_CHINESE),
    ENGLISH("en", Locale.ENGLISH),
    FRENCH("fr", Locale.FRENCH);

    private final String type;
    private final Locale locale;

    LanguageTypeEnum(String type, Locale locale) {
        this.type = type;
        this.locale = locale;
    }

    public String getType() {
        return type;
    }

    /**
     * 语言类型对应的Locale；未知或为空时为简体中文（与App的默认语言一致）
     */
    public static Locale getLocale(String type) {
        for (LanguageTypeEnum value : values()) {
            // The match ignores case, so "EN" gives Locale.ENGLISH; a null type matches no
            // constant and falls through to the default.
            if (value.type.equalsIgnoreCase(type == null ? "" : type)) {
                return value.locale;
            }
        }
        return SIMPLIFIED_CHINESE.locale;
    }
}
