/*
 * Saves bytes to a file under the external storage directory and, when asked, adds the file to the
 * system image store. The result is delivered on the main thread. The save override builds the
 * target file and takes its Observable from the subclass's getSaveObserver. It runs that
 * Observable on the io scheduler and reports each emitted status, or ERROR_1 on any error, through
 * the callback stored by FileSaveDelegate. executeSaveDataObserver is a ready-made observable that
 * subclasses can return.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.download.save

import android.os.Environment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream

abstract class SDCardSaveDelegateImpl(owner: LifecycleOwner, private val activity: FragmentActivity) : FileSaveDelegate(owner) {

    override fun save(path: String, fileName: String, displayPhotoAlbum: Boolean, data: ByteArray?) {
        val file = createFile(path, fileName)
        getSaveObserver(file, displayPhotoAlbum, data)
            .map {
                // The media copy runs on the io thread and only for the ERROR_0 status, which
                // executeSaveDataObserver emits after the bytes are written.
                if (displayPhotoAlbum && it == FileCacheConstants.ERROR_0) {
                    //需保存到系统相册
                    saveImageToMedia(activity, file)
                }
                it
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    getFileCallback()?.onFileSaved(it, file.absolutePath)
                },
                {
                    // Any error in the chain, including one thrown while writing, is reported as
                    // ERROR_1 with the same path.
                    getFileCallback()?.onFileSaved(FileCacheConstants.ERROR_1, file.absolutePath)
                }
            ).apply {
                // Kept so the subscription is disposed when the owner is destroyed.
                disposables.add(this)
            }


    }

    /**
     * With external storage "/storage/emulated/0", package "a.b", path "img" and file name
     * "x.jpg", the result is "/storage/emulated/0/a.b/img/x.jpg".
     */
    private fun createFile(path: String, fileName: String): File =
        File(
            Environment.getExternalStorageDirectory().toString()
                    + File.separator + activity.packageName
                    + File.separator + path,
            fileName
        )

    protected abstract fun getSaveObserver(file: File, displayPhotoAlbum: Boolean, data: ByteArray?): Observable<FileCacheConstants>

    protected fun executeSaveDataObserver(file: File, data: ByteArray?): Observable<FileCacheConstants> =
        Observable.create { emitter ->
            if (file.parentFile?.exists() == false) {
                file.parentFile?.mkdirs()
            }
            if (!file.exists()) {
                file.createNewFile()
            }
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(file)
                // Null data makes write throw; Observable.create passes the exception to the error
                // path, which reports ERROR_1.
                fos.write(data)
                fos.flush()
                emitter.onNext(FileCacheConstants.ERROR_0)
            } finally {
                // Closing in finally runs whether or not the write succeeded, and a failure to
                // close is only printed.
                try {
                    fos?.close()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

}
