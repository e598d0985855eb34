/*
 * Saves data to external storage on Android 6.0 (API 23) and later, asking at runtime for the
 * write-storage permission first. A cold Observable starts the permission request on the main
 * thread, and the listener turns the answer into a Boolean. flatMap then either hands off to the
 * inherited executeSaveDataObserver or emits ERROR_2.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.download.save

import android.Manifest
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.jalvabex.ca.permission.FTPermissionManager
import com.jalvabex.ca.permission.model.StorageImageData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

open class SDCardSaveDelegateImplV23(
    owner: LifecycleOwner,
    private val activity: FragmentActivity
) : SDCardSaveDelegateImpl(owner, activity) {

    override fun getSaveObserver(
        file: File,
        displayPhotoAlbum: Boolean,
        data: ByteArray?
    ): Observable<FileCacheConstants> {
        // The request runs only when the returned Observable is subscribed. Each subscription
        // creates a new FTPermissionManager and asks again.
        return Observable.create<Boolean> { emitter ->
            FTPermissionManager()
                .request(
                    activity.supportFragmentManager, StorageImageData(
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ),
                    SDCardSaveDelegateImplV23GetSaveObserverListener(emitter)
                )
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // A true from the listener means writing may go ahead. Any false gives ERROR_2 and
                // nothing is written.
                if (it) {
                    executeSaveDataObserver(file, data)
                } else {
                    Observable.just(FileCacheConstants.ERROR_2)
                }
            }
    }
}
