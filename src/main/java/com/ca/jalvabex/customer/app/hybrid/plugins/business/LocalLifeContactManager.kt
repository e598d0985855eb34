package com.ca.jalvabex.customer.app.hybrid.plugins.business

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * How H5 asks to contact a local-life poster: type is PHONE, EMAIL or WECHAT, contact the number,
 * address or WeChat id, name the poster's name shown when confirming a call.
 */
data class LocalLifeContactRequest(val type: String, val contact: String, val name: String?) {
    companion object {
        /** Null unless both type and contact are given and not blank. */
        fun from(params: Map<String, Any?>?): LocalLifeContactRequest? {
            val type = params?.get("type")?.toString()?.trim()?.uppercase()
            val contact = params?.get("contact")?.toString()?.trim()
            if (type.isNullOrEmpty() || contact.isNullOrEmpty()) return null
            return LocalLifeContactRequest(type, contact, params?.get("name")?.toString())
        }
    }
}

sealed class LocalLifeContactResult {
    object Success : LocalLifeContactResult()
    data class Cancelled(val message: String) : LocalLifeContactResult()
    data class Failure(val message: String) : LocalLifeContactResult()
}

/**
 * Contacts the poster: a call is confirmed first and opens the dialer with the number, an email
 * opens the mail app, a WeChat id is copied to the clipboard. onResult is called once.
 */
class LocalLifeContactManager {

    fun contact(activity: Activity, request: LocalLifeContactRequest, onResult: (LocalLifeContactResult) -> Unit) {
        when (request.type) {
            TYPE_PHONE -> {
                var answered = false
                val answer = { result: LocalLifeContactResult ->
                    if (!answered) {
                        answered = true
                        onResult(result)
                    }
                }
                AlertDialog.Builder(activity)
                    .setTitle(request.name?.takeIf { it.isNotBlank() } ?: request.contact)
                    .setMessage(request.contact)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        answer(start(activity, Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", request.contact, null))))
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .setOnDismissListener { answer(LocalLifeContactResult.Cancelled(MESSAGE_CANCELLED)) }
                    .show()
            }
            TYPE_EMAIL -> onResult(start(activity, Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", request.contact, null))))
            TYPE_WECHAT -> {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                if (clipboard == null) {
                    onResult(LocalLifeContactResult.Failure(MESSAGE_NO_APP))
                } else {
                    clipboard.setPrimaryClip(ClipData.newPlainText(TYPE_WECHAT, request.contact))
                    onResult(LocalLifeContactResult.Success)
                }
            }
            else -> onResult(LocalLifeContactResult.Failure("Unsupported contact type: ${request.type}"))
        }
    }

    private fun start(activity: Activity, intent: Intent): LocalLifeContactResult =
        try {
            activity.startActivity(intent)
            LocalLifeContactResult.Success
        } catch (e: Exception) {
            LocalLifeContactResult.Failure(MESSAGE_NO_APP)
        }

    private companion object {
        const val TYPE_PHONE = "PHONE"
        const val TYPE_EMAIL = "EMAIL"
        const val TYPE_WECHAT = "WECHAT"
        const val MESSAGE_CANCELLED = "User cancelled the contact"
        const val MESSAGE_NO_APP = "No app can contact the poster"
    }
}
