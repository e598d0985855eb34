/*
 * Starts the address change page for a result and answers the page's call from onActivityResult.
 * executeInner keeps the callback and its handle in fields that onActivityResult reads later, so
 * the two must run in that order. A call made before the previous result arrives replaces the
 * pair, so only the latest call is answered.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.business

import android.app.Activity
import android.content.Intent

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.android.hybrid.core.plugins.OnActivityResultListener
import ca.jalvabex.android.json.JsonParseUtils

import com.ca.jalvabex.address.change.view.activity.AddressChangeActivity
import com.ca.jalvabex.address.change.view.activity.AddressChangePageSource
import com.jalvabex.hybrid.annotation.Plugin

/**
 * 开启更改区域页面: opens the address change page; the chosen address (or city) comes back as JSON
 * under "address", a page closed without a choice fails with CODE_CANCEL. Param pageSource (one of
 * AddressChangePageSource's sources) defaults to home.
 */
@Plugin(methods = ["openChangeRegionalAddress"])
class StartChangeAddressActivityBusinessPlugin : HBAsyncPluginImpl(), OnActivityResultListener {
    private var callback: OnHybridInvokeCallback? = null
    private var handleCallback: String? = null

    @Suppress("DEPRECATION")
    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        this.callback = callback
        this.handleCallback = handleCallback
        // Only a value that matches one of AddressChangePageSource's sources is passed on. A
        // missing or unknown value, for example "abc", becomes HOME's source.
        val pageSource = params?.get("pageSource")?.toString()
            ?.takeIf { source -> AddressChangePageSource.values().any { it.source == source } }
            ?: AddressChangePageSource.HOME.source
        val intent = Intent(activity, AddressChangeActivity::class.java).putExtra(KEY_PAGE_SOURCE, pageSource)
        val host = fragment
        // Starting from the fragment when there is one lets Android deliver the result to that
        // fragment; otherwise the activity starts the page.
        if (host != null) host.startActivityForResult(intent, REQUEST_CODE) else activity.startActivityForResult(intent, REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes are not ours and leave the callback untouched, for
        // example 1003 from the restaurant search plugin.
        if (requestCode != REQUEST_CODE) return
        val address = data?.extras?.get(KEY_SELECT_ADDRESS)
        callback?.callback(
            handleCallback,
            if (resultCode == Activity.RESULT_OK && address != null) {
                HBResultEntity.success(mapOf("address" to JsonParseUtils.parseObjectToJson(address)))
            } else {
                HBResultEntity.fail(CODE_CANCEL, "No address chosen")
            }
        )
    }

    private companion object {
        const val REQUEST_CODE = 1002
        const val CODE_CANCEL = -101
        /** AddressChangeActivity's own extra keys. */
        const val KEY_PAGE_SOURCE = "key_page_Source"
        const val KEY_SELECT_ADDRESS = "key_select_address"
    }
}
