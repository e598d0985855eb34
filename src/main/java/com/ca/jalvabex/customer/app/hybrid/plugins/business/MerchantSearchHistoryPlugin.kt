/*
 * Backs three H5 calls that save, load and clear merchant search keywords in the local database.
 * executeInner routes by method name. Every database call goes through runDatabaseTask, which
 * builds a MerchantSearchHistoryStore for the current country, wechat id, grid and language and
 * runs the task through DbUtils.runDbTaskForRxJava. A task's non-null result becomes the success
 * payload, a null result an empty success, and a thrown error a fail result with its message.
 * Parameter and method errors go instead to HBReportManager with the error callback.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.business

import ca.jalvabex.android.hybrid.common.plugins.PluginsErrorCallbackMsg
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBEnvException
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.android.hybrid.core.report.HBReportManager
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.dao.AppDatabase
import ca.jalvabex.common.utils.DbUtils

import com.ca.jalvabex.customer.base.FTApplication
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = [
    "saveMerchantSearchHistory",
    "loadMerchantSearchHistory",
    "clearMerchantSearchHistory",
])
class MerchantSearchHistoryPlugin : HBAsyncPluginImpl() {

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: MutableMap<String, Any>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?,
    ) {
        // Load answers with {"history": [keywords]}, while clear and save answer with a success
        // that carries no data.
        when (method) {
            "saveMerchantSearchHistory" -> saveHistory(protocol, params, handleCallback, callback, error)
            "loadMerchantSearchHistory" -> runDatabaseTask(handleCallback, callback) { store ->
                mapOf(KEY_HISTORY to store.load())
            }

            "clearMerchantSearchHistory" -> runDatabaseTask(handleCallback, callback) { store ->
                store.clear()
                // Returning null means no payload; runDatabaseTask then sends a bare success.
                null
            }

            else -> HBReportManager.getInstance().handleHybridException(
                error,
                handleCallback,
                HBEnvException.of(protocol, "unsupported merchant search history method"),
            )
        }
    }

    private fun saveHistory(
        protocol: String?,
        params: MutableMap<String, Any>?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?,
    ) {
        // A keyword that is not a String counts as missing, and a blank one such as "  " is
        // rejected here before any database work.
        val keyword = params?.get(KEY_KEYWORD) as? String
        if (keyword.isNullOrBlank()) {
            HBReportManager.getInstance().handleHybridException(
                error,
                handleCallback,
                HBParamsErrorException.of(protocol, PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg),
            )
            return
        }
        // The timestamp is taken when the task body runs, and store.save's Boolean result is
        // dropped because the task returns null.
        runDatabaseTask(handleCallback, callback) { store ->
            store.save(keyword, System.currentTimeMillis())
            null
        }
    }

    private fun runDatabaseTask(
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        task: (MerchantSearchHistoryStore) -> Any?,
    ) {
        // The scope is read on the calling thread before the task is handed to DbUtils, so the
        // store uses the country, grid and language current at call time.
        val scope = currentScope()
        // The wrapping list holds at most one element; firstOrNull unwraps it, so a returned map
        // is sent as data and an empty list gives success without data.
        DbUtils.runDbTaskForRxJava(
            {
                // In a list, since DbUtils takes a null result for a failure.
                listOfNotNull(task(MerchantSearchHistoryStore(
                    AppDatabase.getInstance(FTApplication.getApp()).searchRestaurantHistoryDao(),
                    scope,
                )))
            },
            { data ->
                callback?.callback(handleCallback, data.firstOrNull()?.let { HBResultEntity.success(it) } ?: HBResultEntity.success())
            },
            { throwable ->
                callback?.callback(handleCallback, HBResultEntity.fail(throwable.message ?: "merchant search history failed"))
            },
        )
    }

    private fun currentScope(): MerchantSearchHistoryScope {
        val memory = ApplicationMemory.getInstance()
        // Language is read from the application context when getActivity returns null.
        val context = getActivity() ?: FTApplication.getApp()
        return MerchantSearchHistoryScope(
            countryCode = memory.getCountryCode(),
            wechatId = memory.wechatId.toString(),
            gridId = memory.gridId,
            language = InternationalLanguageManager.getInstance().getCachedLanguageType(context),
        )
    }

    private companion object {
        /**
         * KEY_KEYWORD is the param read by save; KEY_HISTORY is the key of load's result map.
         */
        const val KEY_KEYWORD = "keyword"
        const val KEY_HISTORY = "history"
    }
}
