/*
 * Checks a batch of images, gets storage write permission where the OS version needs it, then
 * downloads the batch and reports one success or failure for the whole share request. doShare
 * passes the activity held in context to download, which drops entries that have no bitmap, bytes,
 * path or URL, and fails with PARAMS_ERROR if none remain. The permission outcome is emitted as a
 * Boolean and flatMapped into the download of the batch, or into an empty list on refusal. The
 * subscriber maps that list to a result, and the subscription is kept in subscription.
 */
package com.jalvabex.ca.share.core.download

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.jalvabex.ca.permission.FTPermissionManager
import com.jalvabex.ca.permission.dialog.OnRequestPermissionListener
import com.jalvabex.ca.permission.model.FTPermissionResult
import com.jalvabex.ca.permission.model.StorageImageData
import com.jalvabex.ca.share.core.ShareAction
import com.jalvabex.ca.share.core.ShareRequestManager
import com.jalvabex.ca.share.model.ShareResult
import com.jalvabex.ca.share.utils.Optional
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class MultiImageDownloadAction(
    requestManager: ShareRequestManager
) : ShareAction<MultiDownLoadImageData>(requestManager) {

    override fun doShare(data: MultiDownLoadImageData) {
        // context must be set before doShare runs, because the !! throws if it is null.
        download(context!!, data)
    }

    private fun download(activity: FragmentActivity, data: MultiDownLoadImageData) {
        // An entry is kept if any one source is present; for example, of three entries, one whose
        // bitmap and bytes are null and whose URL and path are empty is dropped, leaving two. A
        // null imageList gives null here, which the next check treats like an empty list.
        val imageList = data.imageList?.filter {
            it.imageBitmap != null
                    || it.imageBytes != null
                    || it.imageUrl?.isNotEmpty() == true
                    || it.imagePath?.isNotEmpty() == true
        }
        if (imageList.isNullOrEmpty()) {
            dispatchShareFailed(data, ShareResult.PARAMS_ERROR)
            return
        }

        // The subscribeOn nearest the source decides where create runs, so the permission request,
        // which needs the fragment manager, runs on the main thread, and the later
        // subscribeOn(Schedulers.io()) does not move it.
        subscription.add(
            Observable.create<Boolean> { emitter ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    //android 10 不请求
                    emitter.onNext(true)
                } else {
                    FTPermissionManager().request(
                        activity.supportFragmentManager,
                        StorageImageData(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)),
                        object : OnRequestPermissionListener {
                            override fun onRequestPermission(ftPermission: FTPermissionResult?) {
                                // A null result counts as refused, as does any requested
                                // permission that is not granted.
                                if (ftPermission?.isAllGranted() == true) {
                                    emitter.onNext(true)
                                } else {
                                    emitter.onNext(false)
                                }
                            }
                        }
                    )
                }
            }.subscribeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    val downloadValue = it
                    if (downloadValue) {
                        multiDownloadFileObserver(activity, imageList)
                    } else {
                        // An empty list stands for refused permission; the subscriber turns it
                        // into USER_NOT_AUTHORIZED.
                        Observable.just(mutableListOf<Optional<File>>())
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // An empty list comes from refused permission or from a download that
                        // returned no entries; both report USER_NOT_AUTHORIZED.
                        if (it.isEmpty()) {
                            dispatchShareFailed(data, ShareResult.USER_NOT_AUTHORIZED)
                        } else {
                            var success = false
                            // One file with data is enough: results of null, file, null give
                            // success, and only results that are all null give OTHER_ERROR.
                            it.forEach {file->
                                if(file.data!=null){
                                    success =true
                                }
                            }
                            if (success) {
                                dispatchShareSuccess(data)
                            } else {
                                dispatchShareFailed(data, ShareResult.OTHER_ERROR)
                            }
                        }
                    },
                    {
                        // An image that fails to download arrives above as an empty Optional;
                        // only errors outside the per-image downloads end here as OTHER_ERROR.
                        dispatchShareFailed(data, ShareResult.OTHER_ERROR)
                    }
                )
        )
    }
}
