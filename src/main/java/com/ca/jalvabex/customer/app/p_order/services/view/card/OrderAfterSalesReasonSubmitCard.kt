package com.ca.jalvabex.customer.app.p_order.services.view.card

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.showToast
import com.bumptech.glide.Glide
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.aftersales.usecase.AfterSalesSubmitUseCase.AfterSalesSubmitRequest
import com.ca.jalvabex.customer.app.aftersales.view.widgets.ParamsInterface
import java.io.File

/**
 * The reason part of an after-sale form: a title, the reason input with its length counter, and a
 * row of photos with an add button. The page picks or takes the photos and uploads them; the card
 * shows each photo's upload state (a failed one is retried on tap) and, on submit, writes the
 * reason and the uploaded photos' urls into the request.
 */
class OrderAfterSalesReasonSubmitCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ParamsInterface {

    /**
     * The page opens the picker (clickCameraPhoto, with the number of photos still allowed) and
     * uploads again a photo that failed (reloadPhoto, with its local path).
     */
    interface CameraPhotoClickListener {
        fun clickCameraPhoto(allowedCount: Int)

        fun reloadPhoto(path: String?)
    }

    private enum class UploadState { UPLOADING, FAILED, DONE }

    private class Photo(val localPath: String, var url: String?, var state: UploadState)

    private val photos = mutableListOf<Photo>()
    private var model: OrderAfterSalesReasonModel? = null
    private var listener: CameraPhotoClickListener? = null

    private val titleTv = TextView(context)
    private val reasonEt = EditText(context)
    private val counterTv = TextView(context)
    private val photoRow = LinearLayout(context)
    private val addPhotoView = TextView(context)

    init {
        orientation = VERTICAL
        setPadding(dp2px(12), dp2px(12), dp2px(12), dp2px(12))
        titleTv.textSize = 15f
        titleTv.setTextColor(ContextCompat.getColor(context, R.color.common_color_333333))
        addView(titleTv)

        reasonEt.gravity = Gravity.TOP or Gravity.START
        reasonEt.minLines = 4
        reasonEt.textSize = 14f
        reasonEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                updateCounter()
            }
        })
        addView(reasonEt, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp2px(8)
        })

        counterTv.gravity = Gravity.END
        counterTv.textSize = 12f
        addView(counterTv, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        photoRow.orientation = HORIZONTAL
        addView(photoRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp2px(8)
        })

        addPhotoView.text = "+"
        addPhotoView.textSize = 28f
        addPhotoView.gravity = Gravity.CENTER
        addPhotoView.setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_F5F5F5))
        addPhotoView.onNoDoubleClickListener {
            listener?.clickCameraPhoto(freeSlots())
        }
        renderPhotos()
    }

    fun setCameraPhotoClickListener(listener: CameraPhotoClickListener?) {
        this.listener = listener
    }

    fun updateViewWithData(data: OrderAfterSalesReasonModel?) {
        model = data
        titleTv.text = data?.title
        reasonEt.hint = data?.hint
        reasonEt.filters = data?.maxReasonLength?.takeIf { it > 0 }
            ?.let { arrayOf<InputFilter>(InputFilter.LengthFilter(it)) } ?: arrayOf()
        updateCounter()
        renderPhotos()
    }

    /**
     * Takes the picked or taken photos into the free places, in order, each waiting for its upload,
     * and returns the ones taken; those beyond the allowed number are left out.
     */
    fun updatePhotoView(files: List<File>): List<File> {
        val taken = files.filter { it.path.isNotEmpty() && photos.none { photo -> photo.localPath == it.path } }
            .take(freeSlots())
        taken.forEach { photos.add(Photo(it.path, null, UploadState.UPLOADING)) }
        renderPhotos()
        return taken
    }

    fun startUploadPhoto(localPath: String?) {
        updateState(localPath ?: return, null, UploadState.UPLOADING)
    }

    fun addSuccessfullyPhotos(url: String?, localPath: String?) {
        updateState(localPath ?: return, url, if (url.isNullOrEmpty()) UploadState.FAILED else UploadState.DONE)
    }

    fun addPhotoFailed(localPath: String?) {
        updateState(localPath ?: return, null, UploadState.FAILED)
    }

    /**
     * Whether every photo is uploaded; while one is uploading or has failed the form can't be sent,
     * and with showToast the user is told so.
     */
    fun checkPhotoUrls(showToast: Boolean): Boolean {
        val ready = photos.all { it.state == UploadState.DONE }
        if (!ready && showToast) {
            showToast(context, R.string.order_after_sales_photo_not_ready)
        }
        return ready
    }

    override fun getAfterSalesSubmitRequest(request: AfterSalesSubmitRequest): AfterSalesSubmitRequest {
        request.setRefundReason(reasonEt.text?.toString()?.trim())
        request.setPhotosUrls(photos.filter { it.state == UploadState.DONE }.mapNotNull { it.url })
        return request
    }

    private fun freeSlots(): Int = ((model?.maxPhotoCount ?: 0) - photos.size).coerceAtLeast(0)

    /** A photo the page uploads without handing it to the card first is added here. */
    private fun updateState(localPath: String, url: String?, state: UploadState) {
        val photo = photos.firstOrNull { it.localPath == localPath }
        if (photo == null) {
            if (freeSlots() == 0) return
            photos.add(Photo(localPath, url, state))
        } else {
            photo.url = url ?: photo.url
            photo.state = state
        }
        renderPhotos()
    }

    private fun updateCounter() {
        val max = model?.maxReasonLength ?: 0
        counterTv.visibility = if (max > 0) View.VISIBLE else View.GONE
        counterTv.text = context.getString(
            R.string.order_after_sales_reason_count, reasonEt.text?.length ?: 0, max
        )
    }

    private fun renderPhotos() {
        photoRow.removeAllViews()
        val size = dp2px(72)
        photos.forEach { photo ->
            val item = FrameLayout(context)
            val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            Glide.with(image).load(File(photo.localPath)).into(image)
            item.addView(image, FrameLayout.LayoutParams(size, size))
            if (photo.state != UploadState.DONE) {
                val stateTv = TextView(context).apply {
                    gravity = Gravity.CENTER
                    textSize = 11f
                    setTextColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
                    setBackgroundColor(0x99000000.toInt())
                    setText(
                        if (photo.state == UploadState.UPLOADING) R.string.order_after_sales_photo_uploading
                        else R.string.order_after_sales_photo_failed
                    )
                }
                item.addView(stateTv, FrameLayout.LayoutParams(size, size))
                if (photo.state == UploadState.FAILED) {
                    item.onNoDoubleClickListener { listener?.reloadPhoto(photo.localPath) }
                }
            }
            photoRow.addView(item, LayoutParams(size, size).apply { marginEnd = dp2px(8) })
        }
        if (freeSlots() > 0) {
            photoRow.addView(addPhotoView, LayoutParams(size, size))
        }
    }
}
