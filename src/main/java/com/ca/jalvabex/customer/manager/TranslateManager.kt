/*
 * Translates arbitrary text to English through the public Google Translate web endpoint and
 * reports the result to a TranslateListener. translate issues an asynchronous OkHttp GET; its
 * callbacks parse the JSON into a TranslateBean and join the sentence translations. Every outcome,
 * including failure, reaches the listener through onTranslated, which posts to the UI thread. Null
 * or empty input is answered immediately on the caller's thread without a request.
 */
package com.ca.jalvabex.customer.manager

import android.content.Context

import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.bean.TranslateBean
import com.ca.jalvabex.customer.utils.JsonParseUtils
import com.readystatesoftware.chuck.ChuckInterceptor

import org.jetbrains.anko.runOnUiThread

import java.io.IOException
import java.net.URLEncoder

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object TranslateManager {
    /**
     * Default callback does nothing; callers override onTranslated and receive null for any
     * failure.
     */
    open class TranslateListener {
        open fun onTranslated(result: String?) {

        }
    }

    fun translate(context: Context, otherLanguage: String?, listener: TranslateListener) {
        if (otherLanguage.isNullOrEmpty()) {
            listener.onTranslated(null)
            return
        }
        // The source language is auto-detected and the target is fixed to English; the text is
        // URL-encoded as UTF-8.
        val url = "https://translate.google.com/translate_a/single?client=gtx&dt=t&dj=1&ie=UTF-8&sl=auto&tl=en&q=" + URLEncoder.encode(otherLanguage, "UTF-8")
        // A new client is built for each call, with a Chuck interceptor attached for inspecting
        // the request.
        val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(ChuckInterceptor(FTApplication.getApp()))
                .build()
        okHttpClient.newCall(Request.Builder()
                .url(url)
                .get()
                .build())
                .enqueue(object : Callback {
                    // Network failures are reported as a null result rather than an exception.
                    override fun onFailure(call: Call, e: IOException) {
                        onTranslated(context, null, listener)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        val data = response.body?.string()
                        val parseObjectJson = JsonParseUtils.parseObjectJson(data, TranslateBean::class.java)
                        // Unparseable or empty bodies also report null.
                        parseObjectJson ?: let {
                            onTranslated(context, null, listener)
                            return
                        }
                        val sentences = parseObjectJson.sentences
                        if (sentences.isNullOrEmpty()) {
                            onTranslated(context, null, listener)
                            return
                        }
                        // The translations of all segments are joined in order, so longer
                        // text is returned whole.
                        val trans = sentences.joinToString("") { it.trans.orEmpty() }
                        if (trans.isEmpty()) {
                            onTranslated(context, null, listener)
                        } else {
                            onTranslated(context, trans, listener)
                        }
                    }
                })
    }

    private fun onTranslated(context: Context, result: String?, listener: TranslateListener) {
        // OkHttp callbacks run on a background thread, so the listener is invoked on the UI thread
        // here.
        context.runOnUiThread { listener.onTranslated(result) }
    }
}
