/*
 * Turns one image source (a bitmap, raw bytes, a URL or a local path) into bytes and saves them to
 * shared storage, producing an Optional<File?> that holds null on failure. downloadFileObserver
 * picks the source, runs loading and saving on the io scheduler, and uses MediaStore on Android 10
 * and up or a direct file under Pictures below that. It then records the path on the data and has
 * the media scanner index legacy files. multiDownloadFileObserver runs this for each item of a
 * list and gathers all results into one emitted list.
 */
package com.jalvabex.ca.share.core.download

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.jalvabex.ca.share.extensions.toByteArray
import com.jalvabex.ca.share.utils.Optional

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream

/**
 * createNewFile returns false when the name exists, so generated names are claimed atomically and
 * two calls in the same millisecond get IMG_<millis>.jpg and IMG_<millis>_1.jpg. A given saveName
 * is used as is, and an existing file with that name is kept for the caller to overwrite.
 */
fun DownLoadImageData.getSaveFullPath(): File {
    // 2. 准备目标目录和文件名
    val storageRoot = Environment.getExternalStorageDirectory() // /storage/emulated/0 (内部存储根目录)
    // With no savePath the folder is Pictures/jalvabex, and with no saveName the file is
    // IMG_<millis>.jpg, or IMG_<millis>_<n>.jpg when that name is already taken.
    val picturesDir = File(storageRoot, Environment.DIRECTORY_PICTURES + File.separator + (this.savePath.takeIf { it.isNullOrEmpty().not() } ?: "jalvabex"))
    picturesDir.mkdirs() // 确保目录存在

    val generatedName = this.saveName.isNullOrEmpty()
    val stamp = System.currentTimeMillis()
    val fileName = this.saveName.takeIf { it.isNullOrEmpty().not() } ?: ("IMG_" + stamp + ".jpg")
    var targetFile = File(picturesDir, fileName)
    var suffix = 1
    while (generatedName && !targetFile.createNewFile()) {
        targetFile = File(picturesDir, "IMG_" + stamp + "_" + suffix++ + ".jpg")
    }

    // 3. 创建文件
    if (targetFile.exists().not()) {
        // Only a caller-given saveName reaches this, since the loop has already created any
        // generated name.
        targetFile.createNewFile()
    }
    return targetFile
}


private fun createBitmapObserver(bitmap: Bitmap): Observable<ByteArray> {
    return Observable.just(bitmap).map { it.toByteArray() }
}

private fun createBytesObserver(bytes: ByteArray): Observable<ByteArray> {
    return Observable.just(bytes)
}

private fun createUriObserver(activity: FragmentActivity, url: String): Observable<ByteArray> {
    return Observable.create<Bitmap> { emitter ->
        val futureTarget = Glide.with(activity).asBitmap().load(url).submit()
        // get() blocks the calling thread, which is an io thread because of subscribeOn in
        // downloadFileObserver, and an exception thrown here is passed on by create as onError.
        val bitmap = futureTarget.get() // 同步阻塞，直到下载完成
        emitter.onNext(bitmap)
    }.flatMap { bitmap -> createBitmapObserver(bitmap) }
}

private fun createLocalPathObserver(activity: FragmentActivity, imagePath: String): Observable<ByteArray> {
    return Observable.create<Bitmap> { emitter ->
        // Glide加载本地路径,开发者传入的本地路径可能带 file:// 前缀，也可能不带；Glide 能自动识别绝对路径，无需手动加 file://
        val futureTarget = Glide.with(activity).asBitmap().load(imagePath).submit()
        val bitmap = futureTarget.get() // 同步阻塞，直到加载完成
        emitter.onNext(bitmap)
    }.flatMap { bitmap -> createBitmapObserver(bitmap) }
}

@SuppressLint("CheckResult")
fun downloadFileObserver(
    activity: FragmentActivity,
    data: DownLoadImageData
): Observable<Optional<File?>> {
    // Sources are checked in this order, so a bitmap wins over bytes, URL and path when several
    // are set, and with none the empty array maps to Optional.of(null).
    return Observable.just(data).flatMap {
        return@flatMap when {
            it.imageBitmap != null -> createBitmapObserver(it.imageBitmap!!)
            it.imageBytes != null -> createBytesObserver(it.imageBytes!!)
            it.imageUrl.isNullOrEmpty().not() -> createUriObserver(activity, it.imageUrl!!)
            it.imagePath.isNullOrEmpty().not() -> createLocalPathObserver(activity, it.imagePath!!)
            else -> Observable.just(ByteArray(0))
        }
    }.subscribeOn(Schedulers.io()).map {
        if (it.isEmpty()) {
            return@map Optional.of(null)
        }
        var outputStream : FileOutputStream? = null
        try {
            // VERSION_CODES.Q is API 29, so API 29 and up use MediaStore and ignore savePath, with
            // only a null saveName falling back to jalvabex_<millis>.jpg, while API 28 uses
            // getSaveFullPath.
            val targetFile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+ : 使用 MediaStore 插入图片，保存在 Pictures/Jalvabex 下
                val fileName = "jalvabex_${System.currentTimeMillis()}.jpg"
                saveImageToMediaStore(activity, it, data.saveName ?: fileName)
            } else {
                //Android 9- : 直接操作外部存储
                saveImageToExternalLegacy(it, data)
            }
            // The bytes are written again to the returned file: on API 29+ this is a copy in
            // cacheDir, and on older versions it rewrites the saved file. A null from either saver
            // makes this constructor throw, and the catch turns that into Optional.of(null).
            outputStream = FileOutputStream(targetFile)
            outputStream.write(it)
            outputStream.flush()
            Optional.of(targetFile)
        } catch (e: Exception) {
            Optional.of(null)
        }finally {
            try {
                outputStream?.close()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }.doOnNext {
        //下载文件完成操作，主要是扫描系统图库
        val targetFile = it.data
        // Only saves that succeed set filePath, which on API 29+ points at the cacheDir copy, and
        // only older versions are scanned because the MediaStore insert already created the
        // gallery entry.
        if (targetFile != null) {
            data.filePath = targetFile.absolutePath
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                MediaScannerConnection.scanFile(activity,
                    arrayOf(targetFile.absolutePath), arrayOf("image/jpg"), null
                )
            }
        }
    }
}

private fun saveImageToMediaStore(context: Context, bytes: ByteArray, fileName: String): File? {
    val contentValues = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // 关键: 指定保存到 Pictures/Jalvabex 目录
        put(
            MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES +"/Jalvabex"
        )
        // 标记为正在写入，防止其他app读取到不完整图片
        put(MediaStore.Images.Media.IS_PENDING, 1)
    }

    val resolver: ContentResolver = context.contentResolver
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues) ?: return null

    try {
        resolver.openOutputStream(uri)?.use { stream ->
            stream.write(bytes)
        }
    } catch (e: Exception) {
        // 如果写入失败，删除这个URI
        resolver.delete(uri, null, null)
        return null
    }

    // 写入成功，更新状态，让图库看到它
    contentValues.clear()
    contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
    // If clearing IS_PENDING fails, the entry is deleted so no pending row is left, and on success
    // the returned File is only a cacheDir path named like the image, not the MediaStore item.
    return try {
        resolver.update(uri, contentValues, null, null)
        // 返回缓存目录下的同名文件对象供上层使用
        File(context.cacheDir, fileName)
    } catch (e: Exception) {
        resolver.delete(uri, null, null)
        null
    }
}

private fun saveImageToExternalLegacy(bytes: ByteArray, data: DownLoadImageData): File? {
    // Any exception here, including one from getSaveFullPath, gives null.
    return try {
        val file = data.getSaveFullPath()
        FileOutputStream(file).use { it.write(bytes) }
        file
    } catch (e: Exception) {
        null
    }
}


@SuppressLint("CheckResult")
fun multiDownloadFileObserver(
    activity: FragmentActivity,
    imageList: List<DownLoadImageData>
): Observable<List<Optional<File?>>> {
    // onErrorReturn turns each failed image into Optional.of(null) so one failure does not end the
    // stream. buffer(imageList.size) emits a single list once every image has produced a value.
    // Because flatMap merges the concurrent downloads, that list follows completion order, not the
    // order of imageList.
    return Observable.fromIterable(imageList).flatMap<Optional<File?>> { downloadFileObserver(activity, it).onErrorReturn { Optional.of(null) } }.buffer(imageList.size)
}
