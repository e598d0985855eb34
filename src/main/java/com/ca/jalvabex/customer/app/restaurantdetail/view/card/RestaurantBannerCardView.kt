/*
 * Builds all of its children in code in init: a ViewPager2 filling the frame, then rounded labels
 * laid over it in fixed corners. initData feeds the images to the private BannerAdapter, jumps
 * back to the first page and sets each label's text and visibility. The page change callback and
 * initData both go through updateIndicator, which reads the adapter's item count. That count is
 * never below one, so a restaurant without images still gets one placeholder page.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.image.glide.config.ImageConfig
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.RestaurantPhotoListActivity
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailAdditionalInfo

/**
 * Image header of the restaurant page (the branch of RestaurantBannerGroupView without a video):
 * the banner images paged horizontally with a "1/N" counter, the hot review over the bottom, the
 * album entry when the restaurant has photos, and the express delivery label.
 */
class RestaurantBannerCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the current URL list; its item count also drives the counter text.
     */
    private val bannerAdapter = BannerAdapter()
    private val viewPager = ViewPager2(context)
    private val tvIndicator = TextView(context)
    private val tvHotReview = TextView(context)
    private val tvAlbum = TextView(context)
    private val tvExpressDeliveryLabel = TextView(context)

    init {
        // The pager is added first, so every label added after it draws over the images.
        viewPager.adapter = bannerAdapter
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // 6dp in pixels, used as the side padding of each label and, halved, as the top and bottom
        // padding of the review, album and express labels.
        val padding = dp2px(6f).toInt()
        val white = ContextCompat.getColor(context, R.color.color_FFFFFF)
        // This background object goes only to the counter; the other labels each build their own.
        val mask = shapeDrawable {
            cornerRadius = dp2px(10f)
            color = ContextCompat.getColor(context, R.color.common_color_80000000)
        }
        tvIndicator.apply {
            setTextColor(white)
            textSize = 11f
            setPadding(padding, 0, padding, 0)
            background = mask
        }
        // Counter sits bottom-end, 12dp in from both edges.
        addView(tvIndicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.END).apply {
            setMargins(0, 0, dp2px(12f).toInt(), dp2px(12f).toInt())
        })

        tvHotReview.apply {
            setTextColor(white)
            textSize = 12f
            maxLines = 1
            ellipsize = android.text.TextUtils.TruncateAt.END
            setPadding(padding, padding / 2, padding, padding / 2)
            background = shapeDrawable {
                cornerRadius = dp2px(10f)
                color = ContextCompat.getColor(context, R.color.common_color_80000000)
            }
        }
        // The 80dp end margin keeps the single-line, ellipsized review short of the counter's
        // bottom-end corner.
        addView(tvHotReview, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.START).apply {
            setMargins(dp2px(12f).toInt(), 0, dp2px(80f).toInt(), dp2px(12f).toInt())
        })

        tvAlbum.apply {
            setTextColor(white)
            textSize = 11f
            setText(R.string.restaurant_banner_album)
            setPadding(padding, padding / 2, padding, padding / 2)
            background = shapeDrawable {
                cornerRadius = dp2px(10f)
                color = ContextCompat.getColor(context, R.color.common_color_80000000)
            }
        }
        // Same end edge as the counter but 36dp up, so the album entry sits above it.
        addView(tvAlbum, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.END).apply {
            setMargins(0, 0, dp2px(12f).toInt(), dp2px(36f).toInt())
        })

        tvExpressDeliveryLabel.apply {
            setTextColor(white)
            textSize = 11f
            setText(R.string.restaurant_banner_express_delivery)
            setPadding(padding, padding / 2, padding, padding / 2)
            background = shapeDrawable {
                cornerRadius = dp2px(4f)
                color = ContextCompat.getColor(context, R.color.common_color_13c2c2)
            }
        }
        // Express delivery label sits top-start, the only label at the top.
        addView(tvExpressDeliveryLabel, LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START).apply {
            setMargins(dp2px(12f).toInt(), dp2px(12f).toInt(), 0, 0)
        })

        // Keeps the counter in step with swipes.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateIndicator(position)
            }
        })
    }

    /**
     * Shows the banner images (the placeholder alone when there are none), the hot review when it
     * is not blank, and the album entry when the restaurant has photos; the album opens the
     * restaurant's photo list.
     */
    fun initData(
        bannerList: List<String>?,
        photoAdditionInfo: ChRestaurantDetailAdditionalInfo?,
        isExpressDelivery: Boolean
    ) {
        bannerAdapter.submit(bannerList.orEmpty())
        // Without smooth scrolling, every new data set starts from the first image.
        viewPager.setCurrentItem(0, false)
        // Called directly because moving ViewPager2 to the page it already shows reports no
        // selection.
        updateIndicator(0)

        val hotReview = photoAdditionInfo?.hotReview
        tvHotReview.text = hotReview
        // Null or blank review hides the label.
        tvHotReview.isVisible = !hotReview.isNullOrBlank()

        // Compared with true so that null info hides the album entry.
        tvAlbum.isVisible = photoAdditionInfo?.needShowAlbum() == true
        // Each call replaces the previous listener, so a tap uses the restaurant id from the
        // latest call.
        tvAlbum.onNoDoubleClickListener {
            RestaurantPhotoListActivity.start(context, photoAdditionInfo?.photoRestaurantId)
        }

        tvExpressDeliveryLabel.isVisible = isExpressDelivery
    }

    private fun updateIndicator(position: Int) {
        // Never below one, because of getItemCount.
        val count = bannerAdapter.itemCount
        // A single image needs no counter.
        tvIndicator.isVisible = count > 1
        // The text is set even while hidden.
        tvIndicator.text = "${position + 1}/$count"
    }

    private class BannerAdapter : RecyclerView.Adapter<BannerAdapter.Holder>() {

        private var urls = listOf<String>()

        @SuppressLint("NotifyDataSetChanged")
        fun submit(urls: List<String>) {
            // toList makes a new list, so later changes to the caller's list do not reach the
            // pager.
            this.urls = urls.toList()
            // Every page is rebound, which also covers a change between the placeholder page and
            // real images.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            // ViewPager2 requires each page to fill the pager, hence MATCH_PARENT in both
            // directions.
            val imageView = ImageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            return Holder(imageView)
        }

        // With no image one page shows the placeholder.
        override fun getItemCount(): Int = urls.size.coerceAtLeast(1)

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // One config per bind; the placeholder shows while loading and when the load fails.
            val config = ImageConfig.with(holder.imageView.context)
                .error(R.drawable.middle_placeholder)
                .placeHolder(R.drawable.middle_placeholder)
            // Only reached at position 0, the single page that getItemCount adds when the list is
            // empty.
            if (urls.isEmpty()) {
                config.res(R.drawable.middle_placeholder).into(holder.imageView)
            } else {
                config.url(urls[position]).into(holder.imageView)
            }
        }

        class Holder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
    }
}
