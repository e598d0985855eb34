/*
 * Downloads one image after getting storage write permission where the OS version needs it, and
 * reports the outcome of the share request. doShare passes the activity held in context to
 * download, which fails with PARAMS_ERROR when the data has no bitmap, bytes, URL or path.
 * Otherwise the permission outcome is emitted as a Boolean and flatMapped into the file download,
 * or into an empty Optional on refusal. The subscriber then maps the Optional to success or
 * failure.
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

class SingleImageDownloadAction(
    requestManager: ShareRequestManager
) : ShareAction<DownLoadImageData>(requestManager) {

    override fun doShare(data: DownLoadImageData) {
        // context must be set before this runs, because a null context throws here.
        download(context!!, data)
    }

    private fun download(activity: FragmentActivity, data: DownLoadImageData) {
        // Any one source is enough to go on: data with only a non-empty imagePath passes, while
        // data whose fields are all null or empty fails before any permission dialog is shown.
        if (data.imageBitmap == null
            && data.imageBytes == null
            && data.imageUrl.isNullOrEmpty()
            && data.imagePath.isNullOrEmpty()
        ) {
            dispatchShareFailed(data, ShareResult.PARAMS_ERROR)
            return
        }

        // The first subscribeOn fixes create, and with it the permission request, on the main
        // thread; the later subscribeOn(Schedulers.io()) does not move it.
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
                        downloadFileObserver(activity, data)
                    } else {
                        // An Optional with null data stands for refused permission.
                        Observable.just(Optional.of<File?>(null))
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Null data covers both refused permission and a download that gave no
                        // file, so both report USER_NOT_AUTHORIZED; only an error in the stream
                        // reaches OTHER_ERROR.
                        if (it.data != null) {
                            dispatchShareSuccess(data)
                        } else {
                            dispatchShareFailed(data, ShareResult.USER_NOT_AUTHORIZED)
                        }
                    },
                    {
                        dispatchShareFailed(data, ShareResult.OTHER_ERROR)
                    }
                )
        )
    }
}
