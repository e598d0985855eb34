/*
 * Shares to WhatsApp through an intent bound to its package. A request with a bitmap or an image
 * URL goes through an RxJava chain that gets the image on an IO thread, saves it to MediaStore and
 * attaches it. Any other request sends text only. Both paths end in resolveActivity, which reports
 * APP_UNINSTALL when nothing handles the intent, and success after the activity starts. The image
 * chain is added to subscription.
 */
package com.jalvabex.ca.share.core.whatsapp

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.jalvabex.ca.share.core.ShareAction
import com.jalvabex.ca.share.core.ShareRequestManager
import com.jalvabex.ca.share.model.ShareResult
import com.jalvabex.ca.share.utils.Optional
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WhatsAppShareAction(requestManager: ShareRequestManager)
    :ShareAction<WhatsAppShareData> (requestManager) {



    override fun doShare(data: WhatsAppShareData) {
         shareWhatsApp(context!!, data)
    }

    private fun shareWhatsApp(activity: FragmentActivity, data: WhatsAppShareData) {

        // The image path is taken when there is a bitmap or a non-empty URL. A null bitmap with an
        // empty URL sends text.
        if (data.bitmap != null  || !data.imageUrl.isNullOrEmpty()) {
            shareImagePlain(activity, data)
        } else {
            shareTextPlain(activity, data)
        }
    }

    private fun shareTextPlain(activity: FragmentActivity, data: WhatsAppShareData) {
        val intent = Intent()
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, data.content)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setPackage("com.whatsapp")
        resolveActivity(activity, intent, data)
    }

    private fun shareImagePlain(activity: FragmentActivity, data: WhatsAppShareData) {
       subscription.add(
               Observable.create<Optional<Bitmap?>> {
                   if (it.isDisposed) {
                       it.onComplete()
                       return@create
                   }
                   var bitmap = data.bitmap
                   if (bitmap == null) {
                       // This blocking Glide load runs on the IO scheduler set below. If it fails,
                       // the error is handled by onErrorReturn.
                       bitmap = Glide.with(activity).asBitmap().load(data.imageUrl).submit().get()
                   }
                   // A recycled bitmap can't be drawn, so the defRes image is decoded instead.
                   if (bitmap.isRecycled) {
                       bitmap = BitmapFactory.decodeResource(activity.resources, data.defRes)
                   }
                   // The blocking load can outlast disposal, so nothing is emitted once the
                   // emitter is disposed.
                   if (!it.isDisposed) {
                       it.onNext(Optional.of(bitmap))
                   }
                   it.onComplete()
               }
                       .onErrorReturn {
                           // Any loading error is replaced with the defRes bitmap, so the share
                           // still goes ahead with an image.
                           Optional.of(BitmapFactory.decodeResource(activity.resources, data.defRes))
                       }
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe ({
                           val intent = Intent()
                           // insertImage returns the saved image's content URI as a string, or
                           // null if saving failed. A null result turns the share into text only.
                           val path = it.data?.let { bmp ->
                               MediaStore.Images.Media.insertImage(activity.contentResolver, bmp, "", "")
                           }
                           if (path == null) {
                               intent.type = "text/plain"
                           } else {
                               intent.type = "image/*"
                               intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
                           }
                           intent.putExtra(Intent.EXTRA_TEXT, data.content)
                           intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                           intent.setPackage("com.whatsapp")
                           resolveActivity(activity, intent, data)
                       },{
                           // Reached if the fallback decode throws, or if the success handler
                           // throws, because RxJava's lambda observer sends that exception to
                           // onError.
                           dispatchShareFailed(data, ShareResult.OTHER_ERROR)
                       })
           )
    }

    private fun resolveActivity(activity: FragmentActivity, intent: Intent, data: WhatsAppShareData) {
        // When no installed activity matches the WhatsApp package and the intent's type, this is
        // reported as the app not being installed.
        if (intent.resolveActivity(activity.packageManager) == null) {
            dispatchShareFailed(data, ShareResult.APP_UNINSTALL)
        } else {
            activity.startActivity(intent)
            dispatchShareSuccess(data)
        }
    }



}
