/*
 * Exception for a plugin's business failure; the companion get lets Kotlin write
 * UDeskBusinessException[msg].
 */
package ca.jalvabex.android.udesk.core.exceptions

/**
 * 插件处理业务时的失败，message会回给H5
 */
class UDeskBusinessException(message: String?) : Exception(message) {

    companion object {
        @JvmStatic
        operator fun get(message: String?): UDeskBusinessException = UDeskBusinessException(message)
    }
}
