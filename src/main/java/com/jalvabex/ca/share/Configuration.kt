/*
 * An immutable share configuration assembled through a Builder. Each setter returns the builder
 * for chaining. build copies the three values once into read-only properties, so later builder
 * changes do not affect a Configuration that is already built. Unset values default to debug off,
 * no app id and no dialog look.
 */
package com.jalvabex.ca.share

/**
 * Set-up of the share library: debug logging, the WeChat app id, and the share dialog's look.
 */
class Configuration private constructor(builder: Builder) {

    val debug: Boolean = builder.debug
    val wxAppId: String? = builder.wxAppId
    val dialogConfig: DialogConfig? = builder.dialogConfig

    class Builder {
        internal var debug: Boolean = false
        internal var wxAppId: String? = null
        internal var dialogConfig: DialogConfig? = null

        fun setDebug(debug: Boolean): Builder {
            this.debug = debug
            return this
        }

        fun setWxAppId(wxAppId: String?): Builder {
            this.wxAppId = wxAppId
            return this
        }

        fun setDialogConfig(dialogConfig: DialogConfig?): Builder {
            this.dialogConfig = dialogConfig
            return this
        }

        fun build(): Configuration = Configuration(this)
    }
}
