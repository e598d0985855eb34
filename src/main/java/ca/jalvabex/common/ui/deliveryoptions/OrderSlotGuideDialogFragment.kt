/*
 * Shows a bottom-sheet dialog with a delivery address, a guide image and a horizontal strip of
 * photos, each of which opens a full-screen viewer when tapped. Callers go through
 * displayGuideDialog, which packs the three values into the fragment's arguments under keys that
 * the delegated properties also use. initView wires the close and confirm buttons, the card
 * backgrounds and the photo list. initData fills the address text and the guide image.
 * PhotoAdapter keeps the photo list it was built with, and each ViewHolder loads one thumbnail and
 * opens the preview on click.
 */
package ca.jalvabex.common.ui.deliveryoptions

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.mvvm.view.KTXSupportMVVMBottomDialogFragment
import ca.jalvabex.common.ktx.IntentStringArrayListProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.databinding.UiOrderSlotGuideLayoutBinding
import ca.jalvabex.common.ui.databinding.UiOrderSlotGuidePhotoItemLayoutBinding
import ca.jalvabex.common.ui.glide.ImageLoader
import com.lxj.xpopup.XPopup

internal class OrderSlotGuideDialogFragment : KTXSupportMVVMBottomDialogFragment<UiOrderSlotGuideLayoutBinding>() {

    companion object {

        /**
         * These keys are the only link between the values written in displayGuideDialog and the
         * delegated properties below, so each key must stay the same on both sides.
         */
        private const val KEY_ADDRESS = "address"
        private const val KEY_PHOTOS = "photos"
        private const val KEY_GUIDE_IMAGE_URL = "openGuideImageUrl"

        fun displayGuideDialog(
            manager: FragmentManager,
            address: String?,
            photos: List<String>,
            openGuideImageUrl: String?
        ) {
            OrderSlotGuideDialogFragment().apply {
                arguments = Bundle().also {
                    it.putString(KEY_ADDRESS, address)
                    // putStringArrayList needs an ArrayList, so the list is spread into a new one.
                    // An empty list is stored as an empty ArrayList, not as null.
                    it.putStringArrayList(KEY_PHOTOS, arrayListOf(*photos.toTypedArray()))
                    it.putString(KEY_GUIDE_IMAGE_URL, openGuideImageUrl)
                }
            }.show(manager, "OrderSlotGuideDialogFragment")
        }
    }

    private val address: String? by IntentStringProperty(KEY_ADDRESS)
    private val photos: ArrayList<String>? by IntentStringArrayListProperty(KEY_PHOTOS)
    private val openGuideImageUrl: String? by IntentStringProperty(KEY_GUIDE_IMAGE_URL)

    private val cardBackground by lazy {
        shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            setColor(ContextCompat.getColor(requireContext(), R.color.common_color_FBFBFB))
            cornerRadius = dp2px(10f)
            setStroke(dp2px(1), ContextCompat.getColor(requireContext(), R.color.common_color_F1F1F2))
        }
    }

    /**
     * Built on first access inside initView, from whatever photos holds at that moment. A missing
     * photos argument gives an empty strip instead of a crash. The adapter never sees later
     * changes to the arguments.
     */
    private val mPhotoAdapter by lazy {
        PhotoAdapter(photos ?: emptyList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, before the dialog window is created, or it has
        // no effect on that window.
        setStyle(STYLE_NORMAL, R.style.common_bottom_dialog_style)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): UiOrderSlotGuideLayoutBinding {
        return UiOrderSlotGuideLayoutBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBinding.ivClose.onNoDoubleClickListener {
            // Allowing state loss lets the dialog close even after the host's state has been
            // saved, where a plain dismiss would throw. The confirm button below closes the dialog
            // the same way.
            dismissAllowingStateLoss()
        }
        viewBinding.ivConfirm.onNoDoubleClickListener {
            dismissAllowingStateLoss()
        }
        // Each card gets a freshly built drawable rather than one shared instance.
        viewBinding.llSlotInfo.background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            setColor(ContextCompat.getColor(requireContext(), R.color.common_color_FBFBFB))
            cornerRadius = dp2px(10f)
            setStroke(dp2px(1), ContextCompat.getColor(requireContext(), R.color.common_color_F1F1F2))
        }
        viewBinding.llGuideLayout.background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            setColor(ContextCompat.getColor(requireContext(), R.color.common_color_FBFBFB))
            cornerRadius = dp2px(10f)
            setStroke(dp2px(1), ContextCompat.getColor(requireContext(), R.color.common_color_F1F1F2))
        }
        viewBinding.llPhoto.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val position = parent.getChildLayoutPosition(view)
                    // Views that have no layout position, such as a view being removed, get no
                    // offset. Example: with three photos, positions 0 and 1 get a 10dp right gap
                    // and position 2 gets none.
                    if (position == RecyclerView.NO_POSITION)
                        return
                    // Spacing between photos, none after the last one
                    outRect.right = if (position == mPhotoAdapter.itemCount - 1)
                        0 else dp2px(10)
                }
            })
            // Stops this horizontal list from joining nested scrolling with its parent views.
            isNestedScrollingEnabled = false
            adapter = mPhotoAdapter
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewBinding.tvAddress.text = address
        viewBinding.openGuideImage.loadThumbnail(
            openGuideImageUrl,
            placeHolder = R.drawable.ic_placeholder_figure,
            error = R.drawable.ic_placeholder_figure
        )
    }

    private class PhotoAdapter(private val photoList: List<String>) :
        RecyclerView.Adapter<PhotoAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(UiOrderSlotGuidePhotoItemLayoutBinding.inflate(
                parent.context.inflater, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The position indexes straight into photoList, which getItemCount keeps in range.
            holder.onBindView(photoList[position])
        }

        override fun getItemCount(): Int {
            return photoList.size
        }

        inner class ViewHolder(private val viewBinding: UiOrderSlotGuidePhotoItemLayoutBinding) :
            RecyclerView.ViewHolder(viewBinding.root) {

            init {
                // A dark rounded backing sits behind the preview image of every item. It is set
                // once per holder because it never depends on the bound photo.
                viewBinding.ivImagePreview.background = shapeDrawable {
                    shape = GradientDrawable.RECTANGLE
                    setColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_000000))
                    cornerRadius = dp2px(3f)
                }
                viewBinding.root.onNoDoubleClickListener {
                    // The photo is looked up by the holder's current position when the tap
                    // happens, not captured here, because one holder is reused for different
                    // positions. Blank entries open no viewer.
                    val photo = photoList[bindingAdapterPosition]
                    if (photo.isBlank()) return@onNoDoubleClickListener
                    previewPhoto(photo, viewBinding.ivPhoto)
                }
            }

            private fun previewPhoto(photo: String, srcView: ImageView) {
                // The viewer gets no source view and shows the single photo URL through
                // ImageLoader, with saving turned off. srcView is used only for its context.
                XPopup.Builder(srcView.context)
                    .asImageViewer(
                        null,
                        photo,
                        ImageLoader()
                    )
                    .isShowSaveButton(false)
                    .show()
            }

            fun onBindView(photo: String) {
                // The same placeholder is shown while the thumbnail loads and if loading fails.
                viewBinding.ivPhoto.loadThumbnail(
                    photo,
                    placeHolder = R.drawable.ic_placeholder_figure,
                    error = R.drawable.ic_placeholder_figure
                )
            }
        }
    }
}
