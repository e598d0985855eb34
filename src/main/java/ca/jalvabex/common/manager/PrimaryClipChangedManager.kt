/*
 * Singleton that watches the system clipboard and forwards newly copied non-empty text to
 * registered observers, with helpers to read, set and clear the clip. The listener added in init
 * drops events arriving within 100 ms of the previous one, since one copy can fire it twice. Reads
 * and writes go straight to the application's ClipboardManager.
 */
package ca.jalvabex.common.manager

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import ca.jalvabex.common.base.BaseApplication
import kotlin.LazyThreadSafetyMode

/**
 * 监听粘贴板，会触发2次 clipChanged，需要去重
 */

class PrimaryClipChangedManager {
    private var clipboardManager: ClipboardManager;
    private var primaryClipChangedList:MutableList<PrimaryClipChangedObservable?>? = null

    init {
        clipboardManager = BaseApplication.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.addPrimaryClipChangedListener {
            val curTime = System.currentTimeMillis()
            // lastClipTime also moves on skipped events, so a burst keeps extending the window:
            // events at 0, 50 and 120 ms notify only at 0, because 120 minus 50 is 70.
            if (curTime - lastClipTime < 100) {
                lastClipTime = curTime
                return@addPrimaryClipChangedListener
            }

            lastClipTime = curTime
            // Only the first item is considered, and items without text are dropped.
            if (clipboardManager.primaryClip != null && clipboardManager.hasPrimaryClip() && clipboardManager.primaryClip!!.itemCount > 0) {
                val addedText = clipboardManager.primaryClip!!.getItemAt(0)
                val addedTextString = addedText?.text
                if (!TextUtils.isEmpty(addedTextString)) {
                    notifyClipChanged(addedTextString.toString())
                }

            }
        }
    }

    companion object {
        /**
         * Shared through the companion and starting at 0, so the first event passes the 100 ms
         * check.
         */
        var lastClipTime: Long = 0L
        val instance: PrimaryClipChangedManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { PrimaryClipChangedManager() }
    }

    private fun notifyClipChanged(clipData: String) {
        primaryClipChangedList?.forEach { observable ->
            observable?.onClipChangedObserver(clipData)
        }
    }

    /**
     * 添加粘贴板变化的监听
     */
    fun addPrimaryClipChangedListener(clipChangedObservable: PrimaryClipChangedObservable?) {
        if (primaryClipChangedList == null) {
            primaryClipChangedList = ArrayList()
        }
        // Duplicates and nulls are accepted; each copy is notified, and remove drops one copy per
        // call.
        primaryClipChangedList!!.add(clipChangedObservable)
    }

    /**
     * 移除粘贴板变化的监听
     */
    fun removePrimaryClipChangedListener(clipChangedObservable: PrimaryClipChangedObservable?) {
        if (primaryClipChangedList != null && clipChangedObservable != null) {
            primaryClipChangedList!!.remove(clipChangedObservable)
        }
    }

    /**
     * 获取当前剪贴板内容
     * @return 获取剪贴板内容，如果是文本文件的
     */
    fun getClipContent(): String? {
        // Gives an empty string when there is no clip, but null when the first item has no text.
        return if (clipboardManager.hasPrimaryClip()) {
            val clipData = clipboardManager.primaryClip
            val addedText = clipData?.getItemAt(0)
            addedText?.text?.toString()
        } else {
            ""
        }
    }

    /**
     * 设置剪贴板内容
     * @param content
     */
    fun setClipContent(content: String?) {
        if (content != null) {
            val clipData = ClipData.newPlainText(null, content)
            // Setting the clip fires this manager's own listener, so observers receive text set
            // here; the empty text set by clearClipContent never reaches them.
            clipboardManager.setPrimaryClip(clipData)
        }
    }

    /**
     * 清除剪贴板内容
     */
    fun clearClipContent() {
        val clipData = ClipData.newPlainText(null, "")
        clipboardManager.setPrimaryClip(clipData)
    }


    /**
     * 获取当前剪贴板的剪贴时间
     * @return String
     * 获取剪贴板的剪贴时间
     */
    fun getClipTime(): String? {
        if (clipboardManager.hasPrimaryClip()) {
            val clipData = clipboardManager.primaryClip
            if (clipData != null) {
                val description = clipData.description
                if (description != null) {
                    val clipTime = description.timestamp
                    return clipTime.toString()
                }
            }
        }
        return null
    }

    /**
     * 获取用于对比的剪贴板标识：API 26 及以上为剪贴时间，否则为剪贴板内容
     */
    fun getClipContrast(): String? {
        return if (clipboardManager.hasPrimaryClip()) {
            // ClipDescription timestamps exist only from API 26, so older versions compare by
            // content.
            if (Build.VERSION.SDK_INT >= 26) {
                getClipTime()
            } else {
                getClipContent()
            }
        } else {
            null
        }
    }
}
