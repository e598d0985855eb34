/*
 * Writes bytes to a file under the app's cache directory on an IO thread. The result code is
 * reported to the file callback on the main thread. The target is resolved first and checked to
 * lie inside the cache directory. Next, parent directories and the file are created and the bytes
 * are written. If asked, the file is also handed to the media store. Any exception ends the stream
 * and reports ERROR_1.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.download.save

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class SandboxSaveDelegateImpl(owner: LifecycleOwner, private val context: Context) :
    FileSaveDelegate(owner) {

    override fun save(
        path: String,
        fileName: String,
        displayPhotoAlbum: Boolean,
        data: ByteArray?
    ) {
        // path and fileName may contain "..", so this is only a candidate location.
        // isInsideCacheDir checks it before anything touches disk.
        val file = File(context.cacheDir.toString() + File.separator + path, fileName)
        // The subscription is kept in the inherited disposables container, so it can be disposed
        // of with the delegate's other work.
        disposables.add(
            Observable.create<FileCacheConstants> { emitter ->
                if (!isInsideCacheDir(file)) {
                    // Throwing here goes to the subscribe error handler, which reports ERROR_1
                    // with the path that was rejected.
                    throw IOException("File is outside the cache directory")
                }
                val parentFile = file.parentFile
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs()
                }
                if (!file.exists()) {
                    file.createNewFile()
                }
                var outputStream: FileOutputStream? = null
                try {
                    outputStream = FileOutputStream(file)
                    // A null data fails here with a NullPointerException. That also ends in
                    // ERROR_1, though the file has already been created empty.
                    outputStream.write(data!!)
                    outputStream.flush()
                    emitter.onNext(FileCacheConstants.ERROR_0)
                } finally {
                    try {
                        outputStream?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
                .doOnNext {
                    // The media store is only told about the file after a successful write
                    // (ERROR_0), and only when the caller asked for the photo album.
                    if (displayPhotoAlbum && it == FileCacheConstants.ERROR_0) {
                        saveImageToMedia(context, file)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // This runs on the main thread because of observeOn, so the callback may
                        // touch UI.
                        getFileCallback()?.onFileSaved(it, file.absolutePath)
                    }, { getFileCallback()?.onFileSaved(FileCacheConstants.ERROR_1, file.absolutePath) }
                )
        )
    }

    /**
     * Both paths are canonicalised, which resolves ".." and symlinks. The separator is added so
     * that a sibling such as "/cache2/x" doesn't match base "/cache". For example, with base
     * "/data/cache", "/data/cache/a/../b.png" becomes "/data/cache/b.png" and passes.
     * "/data/cache/../f.png" becomes "/data/f.png" and fails. The cache directory itself also
     * fails.
     */
    private fun isInsideCacheDir(file: File): Boolean {
        val base = context.cacheDir.canonicalFile
        val target = file.canonicalFile
        return target.path.startsWith(base.path + File.separator)
    }
}
