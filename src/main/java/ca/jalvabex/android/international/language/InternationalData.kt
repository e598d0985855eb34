package ca.jalvabex.android.international.language

import java.util.Locale

/**
 * 一种可选语言
 * @param locale 语言对应的 Locale
 * @param languageType 接口/缓存使用的语言类型，如 "zh-CN"、"en"
 * @param languageName 展示给用户的语言名称
 * @param isSimpleChinese 是否为简体中文（推荐标签只在该项上展示）
 */
data class InternationalData(
    val locale: Locale,
    val languageType: String,
    val languageName: String,
    val isSimpleChinese: Boolean
)
