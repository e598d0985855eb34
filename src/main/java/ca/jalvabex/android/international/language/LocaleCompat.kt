package ca.jalvabex.android.international.language

import java.util.Locale

/**
 * [Locale] 未提供常量的语言
 */
object LocaleCompat {
    /** 越南语 */
    @JvmField
    val VIETNAM: Locale = Locale("vi", "VN")

    /** 西班牙语 */
    @JvmField
    val SPANISH: Locale = Locale("es", "ES")
}
