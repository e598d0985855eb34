/*
 * Shows a full-screen pager of goods detail images that opens from a source ImageView, with a back
 * button and page counter instead of the base viewer's indicator and save button. The constructor
 * configures the viewer; initPopupContent binds the layout, pads it below the status bar and
 * starts tracking pages; destroy detaches that listener.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.content.Context
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.viewpager.widget.ViewPager
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.GoodsDetailImageViewerPopupViewBinding
import com.lxj.xpopup.core.ImageViewerPopupView

internal class GoodsDetailImageViewerPopupView(
    context: Context,
    private val imageUrls: List<String>,
    initialPosition: Int,
    sourceView: ImageView,
    backgroundColor: Int
) : ImageViewerPopupView(context) {

    /**
     * Null until initPopupContent binds the layout, so updatePageNumber and destroy do nothing
     * before then.
     */
    private var viewBinding: GoodsDetailImageViewerPopupViewBinding? = null
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            updatePageNumber(position)
        }
    }

    init {
        setSrcView(sourceView, initialPosition)
        setImageUrls(ArrayList(imageUrls))
        setXPopupImageLoader(DismissOnPhotoClickImageLoader())
        setBgColor(backgroundColor)
        isShowPlaceholder(false)
        isShowIndicator(false)
        isShowSaveButton(false)
    }

    override fun getImplLayoutId(): Int = R.layout.goods_detail_image_viewer_popup_view

    override fun initPopupContent() {
        super.initPopupContent()
        val binding = GoodsDetailImageViewerPopupViewBinding.bind(customView)
        viewBinding = binding
        // Keep the content below the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            view.updatePadding(top = statusBarHeight)
            insets
        }
        ViewCompat.requestApplyInsets(binding.root)
        binding.ivImagePreviewBack.onNoDoubleClickListener {
            dismiss()
        }
        pager.addOnPageChangeListener(pageChangeListener)
        // Sets the counter for the starting page, since the listener only fires on later page
        // changes.
        updatePageNumber(position)
    }

    private fun updatePageNumber(position: Int) {
        val binding = viewBinding ?: return
        if (imageUrls.isEmpty()) return
        // Clamps out-of-range positions: position 5 with three URLs gives pageIndex 2, shown as
        // page 3 of 3.
        val pageIndex = position.coerceIn(imageUrls.indices)
        binding.tvImagePreviewPage.text = context.getString(
            R.string.goods_detail_photo_page_format,
            pageIndex + 1,
            imageUrls.size
        )
    }

    override fun destroy() {
        // The listener is added only in initPopupContent, which also sets the binding, so a popup
        // never shown has nothing to remove.
        if (viewBinding != null) {
            pager.removeOnPageChangeListener(pageChangeListener)
        }
        super.destroy()
    }
}
