/*
 * Base class for delegates that write bytes to a file and report the outcome through
 * FileSaveCallback. The public save stores the callback in a field and then calls the abstract
 * save, and subclasses read it back with getFileCallback when their work finishes. A later call
 * replaces the callback of an earlier one. Subclasses add their work to disposables, which the
 * lifecycle observer disposes when the owner reaches onDestroy. saveImageToMedia copies a saved
 * file into the system image store, using insertImage before Android Q and a MediaStore insert
 * plus a stream copy from Q on.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.download.save

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import android.provider.MediaStore

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler

import io.reactivex.disposables.CompositeDisposable

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

abstract class FileSaveDelegate(owner: LifecycleOwner) {

    /**
     * One composite is shared by all saves of this delegate. Once it has been disposed, RxJava
     * disposes any subscription added to it at once.
     */
    protected var disposables = CompositeDisposable()

    init {
        // Registered during construction, so the delegate is tied to the owner's lifecycle from
        // the start.
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)

            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)

            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)

            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)

            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)

            }

            // Disposing cancels pending save subscriptions, so no callback is delivered after the
            // owner is destroyed.
            override fun onDestroy(owner: LifecycleOwner) {
                if (!disposables.isDisposed) {
                    disposables.dispose()
                }
            }
        })
    }

    /**
     * Holds only the callback of the most recent public save call.
     */
    protected var callback: FileSaveCallback? = null

    fun getFileCallback(): FileSaveCallback? = callback

    /**
     * 存储图片
     * @param path 存储路径
     * @param fileName 文件名
     * @param displayPhotoAlbum 是否添加到系统相册
     * @param data 要保存的数据
     * @param callback 保存结果回调
     */
    fun save(path: String, fileName: String, displayPhotoAlbum: Boolean, data: ByteArray?, callback: FileSaveCallback?) {
        // The callback is set before the abstract save runs, so a subclass that reports a result
        // reads the callback passed with this call.
        this.callback = callback
        save(path, fileName, displayPhotoAlbum, data)
    }

    /**
     * 存储图片
     */
    protected abstract fun save(path: String, fileName: String, displayPhotoAlbum: Boolean, data: ByteArray?)


    /**
     * Expects a file that already exists. The failures caught below are passed to
     * HybridCatchExceptionHandler rather than rethrown.
     */
    protected fun saveImageToMedia(context: Context, file: File) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val inputUri = file.absolutePath
            val fileName = file.name
            try {
                // Hands the file path to the store with the file name as title and no description;
                // a missing file raises FileNotFoundException.
                MediaStore.Images.Media.insertImage(context.contentResolver, inputUri, fileName, null)
            } catch (e: FileNotFoundException) {
                HybridCatchExceptionHandler.handleException(
                    SaveFileToMediaErrorException.of("未找到file：${file.absolutePath}")
                )
                e.printStackTrace()
            }

        } else {
            val fileName = file.name
            // The MIME type is fixed to image/jpeg whatever the file holds, and the entry is
            // placed under the DCIM relative path.
            val values = ContentValues().apply {
                put(MediaStore.Files.FileColumns.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
            }

            val contentResolver = context.applicationContext.contentResolver

            // A null uri means the store refused the entry, so the error is reported and nothing
            // is copied.
            val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (uri == null) {
                HybridCatchExceptionHandler.handleException(
                    SaveFileToMediaErrorException.of("uri为空：${file.absolutePath}")
                )
                return
            }

            try {
                // Both streams are closed by use. android.os.FileUtils.copy exists only from API
                // 29, which matches this branch.
                contentResolver.openOutputStream(uri)!!.use { out ->
                    FileInputStream(file).use { inputStream ->
                        FileUtils.copy(inputStream, out)
                    }
                }
            } catch (e: IOException) {
                HybridCatchExceptionHandler.handleException(
                    SaveFileToMediaErrorException.of("io异常：${file.absolutePath}")
                )
                e.printStackTrace()
            }
        }
    }

    /**
     * Receives a FileCacheConstants status together with the absolute path of the target file.
     */
    interface FileSaveCallback {
        fun onFileSaved(data: FileCacheConstants, filePath: String)
    }

}
