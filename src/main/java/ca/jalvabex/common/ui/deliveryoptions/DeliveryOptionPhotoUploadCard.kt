/*
 * Shows a horizontal strip of delivery photo tiles, up to five, followed by a shared "add" tile.
 * initData draws tiles for URLs that are already uploaded. createPhotoView adds tiles for local
 * files in the uploading state and returns each tile's generated view id with its file. The caller
 * later reports the upload result by that id through addSuccessfullyPhotos or
 * setUploadFailedStatus. Each tile keeps its status and URL as view tags, which checkPhotoUrls and
 * getPhotosUrl read; camera and retry actions go to CameraPhotoClickListener.
 */
package ca.jalvabex.common.ui.deliveryoptions

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.databinding.UiDeliveryOptionPhotoAddItemLayoutBinding
import ca.jalvabex.common.ui.databinding.UiDeliveryOptionPhotoItemLayoutBinding
import ca.jalvabex.common.ui.databinding.UiDeliveryOptionPhotoUploadCardBinding
import ca.jalvabex.common.ui.glide.ImageLoader
import com.lxj.xpopup.XPopup
import java.io.File

class DeliveryOptionPhotoUploadCard : KTXSupportLinearLayoutCompat<UiDeliveryOptionPhotoUploadCardBinding, List<String>> {
    companion object {
        /**
         * Tile limit: the add tile is only attached while fewer photo tiles than this exist.
         */
        const val DEFAULT_MAX_PHOTO = 5
    }

    private var cameraPhotoClickListener: CameraPhotoClickListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setCameraPhotoClickListener(listener: CameraPhotoClickListener?) {
        cameraPhotoClickListener = listener
    }

    /**
     * A single instance is moved in and out of the layout, so every addView of it first checks
     * that parent is null to avoid attaching it twice.
     */
    private val defaultAddPhotoView by lazy {
        getAddPhotoView()
    }

    override fun createViewBinding(): UiDeliveryOptionPhotoUploadCardBinding {
        return UiDeliveryOptionPhotoUploadCardBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        gravity = Gravity.BOTTOM or Gravity.START
        orientation = HORIZONTAL
        // Puts a 4dp gap between tiles, and only between them.
        dividerDrawable = shapeDrawable {
            setSize(4.dp2px(), -1)
        }
        showDividers = SHOW_DIVIDER_MIDDLE
    }

    override fun initData(data: List<String>?) {
        initPhotoView(data)
    }

    private fun initPhotoView(data: List<String>?) {
        removeAllViews()
        // Keeps only the first five URLs. With three URLs there are three tiles plus the add tile;
        // with five there is no add tile. A null or empty list falls through to show the add tile
        // alone.
        data?.take(5)?.takeIf { it.isNotEmpty() }?.let { imageList ->
            imageList.forEach { imageUrl ->
                val photoView = getPhotoView()
                UiDeliveryOptionPhotoItemLayoutBinding.bind(photoView).ivDeliveryOptionPhoto.load(imageUrl)
                addView(photoView)
                // Preset URLs are marked as uploaded right away, so getPhotosUrl returns them
                // alongside later uploads.
                setUploadSuccessStatus(photoView, imageUrl)
            }
            if (imageList.size < DEFAULT_MAX_PHOTO) addView(defaultAddPhotoView)
            return
        }
        addView(defaultAddPhotoView)
    }

    /**
     * Only files that fit the remaining room get a tile and a returned (viewId, file) pair; the
     * rest are dropped. For example, with 3 tiles and 4 files, 2 tiles and 2 pairs are made.
     */
    fun createPhotoView(images: List<File>): List<Pair<Int, File>> {
        val uuidMediaList = mutableListOf<Pair<Int, File>>()
        images.takeIf { it.isNotEmpty() }?.filter { it.path.isNotNullOrEmptyOrBlank() }?.also {
            // The add tile is detached first so new tiles are appended after existing ones; it is
            // put back at the end below.
            if (it.isNotEmpty()) removeView(defaultAddPhotoView)
        }?.forEach {
            if (getPhotoViewCount() < DEFAULT_MAX_PHOTO) {
                val photoView = getPhotoView()
                UiDeliveryOptionPhotoItemLayoutBinding.bind(photoView).ivDeliveryOptionPhoto.load(it)
                addView(photoView)
                setUploadingStatus(photoView.id)
                uuidMediaList.add(photoView.id to it)
            }
        }
        // The add tile is re-attached at the end only when room remains and it is not already in
        // the layout.
        if (getPhotoViewCount() < DEFAULT_MAX_PHOTO && defaultAddPhotoView.parent == null) addView(defaultAddPhotoView)
        return uuidMediaList
    }

    /**
     * Counts every child except the add tile, whatever its upload state.
     */
    private fun getPhotoViewCount(): Int {
        var count = 0
        children.forEach {
            if (it != defaultAddPhotoView) {
                count++
            }
        }
        return count
    }

    /**
     * Blocks only while some tile is still uploading. Failed tiles do not block, and they have no
     * URL tag, so they are left out of the result.
     */
    fun checkPhotoUrls(): Boolean {
        children.forEach {
            if (it.getTag(R.id.ui_delivery_address_upload_photo_status) == PhotoUploadingStatus.UPLOADING.code) {
                showToast(R.string.ui_delivery_option_dialog_photo_uploading_tips)
                return false
            }
        }
        return true
    }

    /**
     * The tile is looked up by id, so this does nothing if the user already deleted it.
     */
    private fun setUploadingStatus(viewId: Int) {
        findViewById<View>(viewId)?.also {
            val viewBinding = UiDeliveryOptionPhotoItemLayoutBinding.bind(it)
            viewBinding.root.setTag(R.id.ui_delivery_address_upload_photo_status, PhotoUploadingStatus.UPLOADING.code)
            viewBinding.tvDeliveryOptionUploadMask.apply {
                // While uploading, the mask ignores taps and the delete icon is hidden, so the
                // tile cannot be removed mid-upload.
                isClickable = false
                isVisible = true
                text = context.getString(R.string.ui_delivery_option_dialog_photo_uploading)
            }
            viewBinding.ivDeliveryOptionPhotoDelete.isInvisible = true
        }
    }

    fun addSuccessfullyPhotos(viewId: Int, url: String) {
        findViewById<View>(viewId)?.also {
            setUploadSuccessStatus(it, url)
        }
    }

    private fun setUploadSuccessStatus(view: View, url: String) {
        val viewBinding = UiDeliveryOptionPhotoItemLayoutBinding.bind(view)
        // This URL tag is what getPhotosUrl collects and what the image viewer opens.
        viewBinding.root.setTag(R.id.ui_delivery_address_upload_photo_url, url)
        viewBinding.root.setTag(R.id.ui_delivery_address_upload_photo_status, PhotoUploadingStatus.SUCCESS.code)
        viewBinding.ivDeliveryOptionPhotoDelete.isVisible = true
        viewBinding.tvDeliveryOptionUploadMask.isVisible = false
    }

    /**
     * The mask becomes a retry button. Tapping it puts the tile back into the uploading state and
     * asks the listener to reload the same view id and local path. Delete stays available.
     */
    fun setUploadFailedStatus(viewId: Int, mediaPath: String) {
        findViewById<View>(viewId)?.also {
            val viewBinding = UiDeliveryOptionPhotoItemLayoutBinding.bind(it)
            viewBinding.root.setTag(R.id.ui_delivery_address_upload_photo_status, PhotoUploadingStatus.FAILED.code)
            viewBinding.tvDeliveryOptionUploadMask.apply {
                isClickable = true
                isVisible = true
                text = context.getString(R.string.ui_delivery_option_dialog_photo_upload_failed)
                onNoDoubleClickListener {
                    setUploadingStatus(viewId)
                    cameraPhotoClickListener?.reloadPhoto(viewId, mediaPath)
                }
            }
            viewBinding.ivDeliveryOptionPhotoDelete.isVisible = true
        }
    }

    /**
     * Collects non-blank string URL tags in display order; tiles that are uploading or failed have
     * none.
     */
    fun getPhotosUrl(): List<String> {
        val urls: MutableList<String> = mutableListOf()
        children.forEach {
            it.getTag(R.id.ui_delivery_address_upload_photo_url)?.also { url ->
                if (url is String && url.isNotNullOrEmptyOrBlank()) urls.add(url)
            }
        }
        return urls
    }

    private fun getPhotoView(): View {
        return UiDeliveryOptionPhotoItemLayoutBinding.inflate(context.inflater, this, false).apply {
            // The generated id is the handle callers use to report upload results for this tile.
            root.id = View.generateViewId()
            root.setTag(R.id.ui_delivery_address_upload_photo_status, PhotoUploadingStatus.START.code)
            ivDeliveryOptionPhotoDelete.onNoDoubleClickListener {
                // After a delete there is room again, so the add tile is re-attached at the end if
                // it is missing.
                this@DeliveryOptionPhotoUploadCard.removeView(root)
                if (defaultAddPhotoView.parent == null)
                    this@DeliveryOptionPhotoUploadCard.addView(defaultAddPhotoView)
            }
            ivDeliveryOptionPhoto.onNoDoubleClickListener {
                // Only tiles with a URL tag, meaning preset or successfully uploaded ones, open
                // the viewer; other taps are ignored.
                val imageUrl = root.getTag(R.id.ui_delivery_address_upload_photo_url) as? String ?: return@onNoDoubleClickListener
                // Opens an XPopup image viewer showing just this tile's URL, loaded through
                // ImageLoader.
                XPopup.Builder(context)
                    .asImageViewer(
                        null,
                        0,
                        listOf(imageUrl),
                        false,
                        true,
                        -1,
                        -1,
                        -1,
                        false,
                        Color.rgb(32, 36, 46),
                        null,
                        ImageLoader(),
                        null
                    ).show()
            }
        }.root
    }

    private fun getAddPhotoView(): View {
        return UiDeliveryOptionPhotoAddItemLayoutBinding.inflate(context.inflater, this, false).apply {
            tvDeliveryOptionAddPhoto.onNoDoubleClickListener {
                // Free slots are counted from every photo tile, including ones uploading or failed.
                // Example: 2 uploaded plus 1 still uploading passes 5 - 3 = 2.
                cameraPhotoClickListener?.clickCameraPhoto(DEFAULT_MAX_PHOTO - getPhotoViewCount())
            }
        }.root
    }

    /**
     * The host implements this. clickCameraPhoto receives the number of free slots, and
     * reloadPhoto retries an upload for the tile id and path given by setUploadFailedStatus.
     */
    interface CameraPhotoClickListener {
        fun clickCameraPhoto(photoNum: Int)
        fun reloadPhoto(viewId: Int, path: String)
    }
}
