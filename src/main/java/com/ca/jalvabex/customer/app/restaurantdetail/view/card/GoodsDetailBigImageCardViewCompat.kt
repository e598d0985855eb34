/*
 * Shows a goods item's photos in a horizontally paged ViewPager2 with a "current / total" page
 * label, plus a flash-sale countdown badge and an appointment-time chip. Photo lists come from
 * initData (detailPhotos, falling back to photo) or from updateGoodsPhoto, and both go through
 * submitPhotoUrls. submitPhotoUrls stores the list in currentPhotoUrls, pushes it to the pager
 * adapter, allows swiping only for several photos and picks the page to show. currentPhotoUrls is
 * the shared state that the page label and the full-screen preview popup read. The page-change
 * callback is registered on attach and removed on detach, with a flag so it is never registered
 * twice.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.common.extension.getGoodTimeModel
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.GoodShowTimeDialog
import com.ca.jalvabex.customer.databinding.GoodsDetailBigImageCardViewBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.lxj.xpopup.XPopup

class GoodsDetailBigImageCardViewCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<GoodsDetailBigImageCardViewBinding, GoodsDetailsBean>(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Latest list given to submitPhotoUrls; the page label and the preview index into it, so it
     * must match what the adapter was given.
     */
    private var currentPhotoUrls: List<String> = emptyList()
    /**
     * Keeps repeated attach and detach cycles from registering the callback twice or unregistering
     * one that was never added.
     */
    private var isPageChangeCallbackRegistered = false
    /**
     * Refreshes the page label when the user swipes to another photo.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updatePageNumber(position)
        }
    }

    override fun createViewBinding() =
        GoodsDetailBigImageCardViewBinding.inflate(context.inflater, this)

    override fun initViews() {
        // Nested scrolling is switched off on the pager's first child, the RecyclerView it hosts.
        viewBinding.vpGoodsPhotos.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // A tap on a photo opens the full-screen preview at that position and passes the
            // tapped ImageView along as the source view.
            adapter = GoodsPhotoPagerAdapter { position, sourceView ->
                showPhotoPreview(position, sourceView)
            }
            (getChildAt(0) as? RecyclerView)?.isNestedScrollingEnabled = false
        }

        viewBinding.tvGoodsPhotoPage.background = shapeDrawable {
            cornerRadius = dp2px(14f)
            setColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
            setStroke(dp2px(1), ContextCompat.getColor(context, R.color.common_color_E5E5E5))
        }

        viewBinding.tvImagePageDetails.background = shapeDrawable {
            cornerRadius = dp2px(8f)
            setColor(ContextCompat.getColor(context, R.color.common_color_4D000000))
        }

        viewBinding.goodSeckillView.background = shapeDrawable {
            cornerRadius = dp2px(8f)
            setColor(ContextCompat.getColor(context, R.color.common_color_12BABA))
        }

        viewBinding.llAppointTime.background = shapeDrawable {
            cornerRadius = dp2px(8f)
            setColor(ContextCompat.getColor(context, R.color.common_color_0DD36A))
        }

        // The dialog opens only when viewData is set and getGoodTimeModel returns a non-null
        // model.
        viewBinding.llAppointTime.onNoDoubleClickListener {
            viewData?.let { context.getGoodTimeModel(it) }
                ?.let { GoodShowTimeDialog(context, it).showDialog() }
        }

    }

    /**
     * The photo list is replaced on every call. Null data clears the photos, hides the appointment
     * chip and selects the appointment_time_selling text.
     */
    override fun initData(data: GoodsDetailsBean?) {
        submitPhotoUrls(buildPhotoUrls(data))

        viewBinding.llAppointTime.visibility =
            if (data?.isShowGoodTime == true) VISIBLE else GONE
        viewBinding.tvAppointTime.text = context.getString(
            if (data?.isAppointTimeGood == true) {
                R.string.appoint_time_war
            } else {
                R.string.appoint_time_selling
            }
        )

        initSeckillView(data)
    }

    private fun initSeckillView(data: GoodsDetailsBean?) {
        val seckillView = viewBinding.goodSeckillView
        // The badge shows only for seckill goods whose countdown timestamp is strictly later than
        // now; a timestamp equal to the current time hides it.
        if (data?.isSeckillGoods == true){
            //判断是否显示秒杀
            val cutDownTimeStamp = data.cutDownTimeStamp?.takeIf { (it - System.currentTimeMillis()) > 0 }
            if (cutDownTimeStamp != null) {
                seckillView.visibility = VISIBLE
                seckillView.updateViewWithData(cutDownTimeStamp)
            } else {
                seckillView.visibility = GONE
            }
        } else {
            seckillView.visibility = GONE
        }
    }

    fun updateGoodsPhoto(imgUrl: String?) {
        // A null or blank URL gives an empty list, which clears the pager.
        val photoUrls = imgUrl?.takeIf(String::isNotBlank)?.let(::listOf).orEmpty()
        submitPhotoUrls(photoUrls)
    }

    private fun buildPhotoUrls(data: GoodsDetailsBean?): List<String> {
        // Null or blank entries are dropped. If none remain, the single photo field is used
        // instead, and if that is blank too the result is empty.
        val detailPhotos = data?.detailPhotos.orEmpty().filterNot(String?::isNullOrBlank)
        if (detailPhotos.isNotEmpty()) {
            return detailPhotos
        }

        return data?.photo
            ?.takeIf(String::isNotBlank)
            ?.let(::listOf)
            .orEmpty()
    }

    private fun submitPhotoUrls(photoUrls: List<String>) {
        // Taking a copy means later changes to the caller's list cannot affect the equality check
        // on the next call.
        val newPhotoUrls = photoUrls.toList()
        val isSamePhotoUrls = newPhotoUrls == currentPhotoUrls
        currentPhotoUrls = newPhotoUrls

        val pagerAdapter = viewBinding.vpGoodsPhotos.adapter as? GoodsPhotoPagerAdapter
        pagerAdapter?.submitPhotoUrls(currentPhotoUrls)
        // Swiping is enabled only when there are two or more photos.
        viewBinding.vpGoodsPhotos.isUserInputEnabled = currentPhotoUrls.size > 1
        // An unchanged list keeps the current page, clamped to the last index; for example, the
        // same three URLs at page 2 stay on page 2. Any new list resets to page 0.
        val targetPosition = when {
            isSamePhotoUrls -> {
                if (newPhotoUrls.isEmpty()) {
                    0
                } else {
                    viewBinding.vpGoodsPhotos.currentItem.coerceAtMost(newPhotoUrls.lastIndex)
                }
            }

            else -> 0
        }
        if (viewBinding.vpGoodsPhotos.currentItem != targetPosition) {
            viewBinding.vpGoodsPhotos.setCurrentItem(targetPosition, false)
        }
        // Called explicitly because setCurrentItem is skipped when the position is unchanged, so
        // the callback would not run.
        updatePageNumber(targetPosition)
    }

    private fun updatePageNumber(position: Int) {
        viewBinding.tvGoodsPhotoPage.apply {
            // The label is hidden for zero or one photo. When it is shown, the position is clamped
            // and made 1-based; for example, position 0 of 3 photos passes 1 and 3 to the format
            // string.
            visibility = if (currentPhotoUrls.size > 1) VISIBLE else GONE
            if (visibility == VISIBLE) {
                val selectedPosition = position.coerceIn(currentPhotoUrls.indices) + 1
                text = context.getString(
                    R.string.goods_detail_photo_page_format,
                    selectedPosition,
                    currentPhotoUrls.size
                )
            }
        }
    }

    private fun showPhotoPreview(position: Int, sourceView: ImageView) {
        // Ignores positions that fall outside the current list, such as a tap that arrives after
        // the list has shrunk.
        if (position !in currentPhotoUrls.indices) return
        val backgroundColor = ContextCompat.getColor(context, R.color.common_color_262626)
        // Opens the viewer popup with no shadow and no animation, and paints the status and
        // navigation bars in the viewer's dark background colour.
        XPopup.Builder(context)
            .hasShadowBg(false)
            .dismissOnTouchOutside(true)
            .animationDuration(0)
            .isLightStatusBar(false)
            .statusBarBgColor(backgroundColor)
            .isLightNavigationBar(false)
            .navigationBarColor(backgroundColor)
            .asCustom(
                GoodsDetailImageViewerPopupView(
                    context = context,
                    imageUrls = currentPhotoUrls,
                    initialPosition = position,
                    sourceView = sourceView,
                    backgroundColor = backgroundColor
                )
            )
            .show()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isPageChangeCallbackRegistered) {
            viewBinding.vpGoodsPhotos.registerOnPageChangeCallback(pageChangeCallback)
            isPageChangeCallbackRegistered = true
        }
        // Refreshes the label from the current item, because page changes made while the view was
        // detached were not observed.
        updatePageNumber(viewBinding.vpGoodsPhotos.currentItem)
    }

    override fun onDetachedFromWindow() {
        if (isPageChangeCallbackRegistered) {
            // Unregistered before super, so the pager stops reporting page changes once the view
            // leaves the window.
            viewBinding.vpGoodsPhotos.unregisterOnPageChangeCallback(pageChangeCallback)
            isPageChangeCallbackRegistered = false
        }
        super.onDetachedFromWindow()
    }
}
