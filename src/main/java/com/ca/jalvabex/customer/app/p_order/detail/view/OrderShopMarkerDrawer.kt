/*
 * Fills a shop marker view from a LocationInfoBean and places it on the map as a view annotation
 * at the location's point. updateViews sets the title, description, arrow and shop icons and does
 * not read weatherInfo. addMarkerView draws the annotation with overlap allowed, then reapplies
 * geometry, anchor and selection through updateAfterMarkerLayout. updateMarkerView only does that
 * reapplication. The bubble's vertical gravity depends on whether a description exists and on how
 * many lines the title takes, which is only known once the title has been laid out.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.common.ktx.getFTHtmlFormatValue

import com.ca.jalvabex.android.orders.common.ktx.getLocationPoint
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.order.common.LocationInfoBean
import com.ca.jalvabex.customer.app.p_order.common.model.OrderWeatherInfoBean
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum
import com.jalvabex.ca.map.AppcompatMapBoxView
import com.jalvabex.ca.map.model.toPoint
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.viewannotation.geometry
import com.mapbox.maps.viewannotation.viewAnnotationOptions

class OrderShopMarkerDrawer(activity: FragmentActivity, mapview: AppcompatMapBoxView) :
    OrderDetailMarkerDrawer(activity, mapview) {

    companion object {
        private const val MARKER_TEXT_MAX_WIDTH_WITH_ICON_DP = 146
        private const val MARKER_TEXT_MAX_WIDTH_WITHOUT_ICON_DP = 190
    }

    override fun getMarkerLayout(): Int {
        return R.layout.order_detail_map_shop_marker_layout
    }

    override fun updateViews(weatherInfo: OrderWeatherInfoBean?, location: LocationInfoBean) {
        val mealPrepared = location.mealPrepared == true
        val hasStatusDescription = location.desc.isNotNullOrEmptyOrBlank()
        // Prepared meals get the 190 dp cap and every other state gets 146 dp. The same pixel
        // value caps both the title and the description.
        val maxTextWidthPx = dp2px(
            if (mealPrepared) {
                MARKER_TEXT_MAX_WIDTH_WITHOUT_ICON_DP
            } else {
                MARKER_TEXT_MAX_WIDTH_WITH_ICON_DP
            }
        )
        val bubbleLayout = markerView.findViewById<LinearLayout>(R.id.bubble_layout).apply {
            // This is a provisional gravity that depends only on the description. It is replaced
            // at 82–89 once the title's line count is known.
            gravity = if (hasStatusDescription) {
                Gravity.CENTER_VERTICAL
            } else {
                Gravity.TOP
            }
        }
        val titleView = markerView.findViewById<AppCompatTextView>(R.id.restaurant_status_tv).apply {
            text = location.title.getFTHtmlFormatValue()
            setTextStyleCompat(
                if (location.isFocusLocation) TextStyleCompatEnum.MIDDLE else TextStyleCompatEnum.NORMAL
            )
            maxWidth = maxTextWidthPx
            // With a description the title is held to one line, so the bubble shows two rows.
            // Without one, the title may wrap to two lines.
            isSingleLine = hasStatusDescription
            maxLines = if (hasStatusDescription) 1 else 2
        }
        // 无描述且标题只有一行时顶部对齐，否则垂直居中；需等标题布局完成后才能拿到行数
        val titleAlignListener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // The listener removes itself on its first call, so later relayouts of the title
                // keep the gravity chosen here.
                v.removeOnLayoutChangeListener(this)
                bubbleLayout.gravity = if (!hasStatusDescription && titleView.lineCount == 1) {
                    Gravity.TOP
                } else {
                    Gravity.CENTER_VERTICAL
                }
            }
        }
        // If the title is already laid out with no pending layout, lineCount is valid now and the
        // gravity is applied at once. Otherwise it waits for the listener. Example: with no
        // description, a one-line title gives TOP, while a title that wraps to two lines gives
        // CENTER_VERTICAL.
        if (titleView.isLaidOut && !titleView.isLayoutRequested) {
            bubbleLayout.gravity = if (!hasStatusDescription && titleView.lineCount == 1) {
                Gravity.TOP
            } else {
                Gravity.CENTER_VERTICAL
            }
        } else {
            titleView.addOnLayoutChangeListener(titleAlignListener)
        }
        // The text is set even when the description is blank; only visibility follows
        // hasStatusDescription.
        markerView.findViewById<AppCompatTextView>(R.id.restaurant_status_desc_tv).apply {
            text = location.desc?.getFTHtmlFormatValue()
            maxWidth = maxTextWidthPx
            isVisible = hasStatusDescription
        }
        markerView.findViewById<ImageView>(R.id.arrow_icon).apply {
            isVisible = location.showArrow()
        }
        // The marker takes clicks exactly when the arrow icon is shown.
        markerView.isClickable = location.showArrow()
        markerView.findViewById<View>(R.id.cl_order_update).apply {
            // cl_order_update is hidden on every call, whatever the location holds.
            isVisible = false
        }
        // For a prepared meal the mini shop badge is hidden and iv_shop shows the bundled shop
        // icon instead of a remote image.
        if (location.mealPrepared == true) {
            markerView.findViewById<View>(R.id.cl_mini_shop).isVisible = false
            markerView.findViewById<GlideImageViewCompat>(R.id.iv_shop).apply {
                isVisible = true
                setImageResource(R.drawable.default_shop_marker_icon)
            }
        } else {
            // The mini shop badge is shown only for a non-blank icon URL. The same drawable serves
            // as both placeholder and error image.
            markerView.findViewById<ConstraintLayout>(R.id.cl_mini_shop).isVisible =
                location.icon.isNotNullOrEmptyOrBlank()
            location.icon?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
                markerView.findViewById<GlideImageViewCompat>(R.id.iv_mini_shop).load(
                    activity, location.icon,
                    R.drawable.default_map_restaurant_icon,
                    R.drawable.default_map_restaurant_icon
                )
            }
            // Both branches set iv_shop's visibility explicitly: it is shown with the preparation
            // icon when a URL exists and hidden otherwise.
            location.preparationIconUrl?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
                markerView.findViewById<GlideImageViewCompat>(R.id.iv_shop).apply {
                    isVisible = true
                    loadThumbnail(
                        location.preparationIconUrl,
                        placeholder = R.drawable.default_shop_marker_load_icon,
                        error = R.drawable.default_shop_marker_load_icon
                    )
                }
            } ?: run {
                markerView.findViewById<View>(R.id.iv_shop).isVisible = false
            }
        }
    }


    /**
     * 更新店铺内容
     */
    override fun updateMarkerView(location: LocationInfoBean) {
        // This re-sends only geometry, anchor and selection; allowOverlap is not repeated.
        updateAfterMarkerLayout {
            updateMarkerAnnotation(location)
        }
    }


    /**
     * 添加店铺气泡
     */
    override fun addMarkerView(location: LocationInfoBean) {
        // allowOverlap is set only here at creation, and the update options at 166 omit it.
        mapview.drawView(
            viewAnnotationManager,
            markerView, viewAnnotationOptions {
                geometry(location.getLocationPoint().toPoint())
                applyVisualAnchor()
                allowOverlap(true)
                selected(location.isFocusLocation)
            })
        updateAfterMarkerLayout {
            updateMarkerAnnotation(location)
        }
    }

    /**
     * 更新店铺气泡
     */
    private fun updateMarkerAnnotation(location: LocationInfoBean) {
        mapview.updateViewAnnotation(
            viewAnnotationManager, markerView,
            viewAnnotationOptions {
                geometry(location.getLocationPoint().toPoint())
                applyVisualAnchor()
                selected(location.isFocusLocation)
            })
    }


    /**
     * label_view is also the view the annotation anchors to in applyVisualAnchor.
     */
    fun getStatusBubbleView(): View {
        return markerView.findViewById(R.id.label_view)
    }

    private fun ViewAnnotationOptions.Builder.applyVisualAnchor() {
        // The shop marker anchors on label_view with anchorY 1f, while the user marker anchors on
        // anchor_view with 0.5f.
        anchorToMarkerTarget(markerView.findViewById(R.id.label_view), anchorY = 1f)
    }

}
