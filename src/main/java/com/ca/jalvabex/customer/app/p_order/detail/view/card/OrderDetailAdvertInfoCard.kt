/*
 * Shows the order's adverts as an image banner and hides the whole card when the list is null or
 * empty. initData sets up the BGABanner with an inner adapter, which loads each item's photo, and
 * an inner delegate, which handles taps. It then reports an ad view to both trackers. When an item
 * is tapped, the tap is logged and offered to DcmAdsTracker first. The item's link goes to the
 * listener only if DcmAdsTracker does not consume the tap.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view.card

import android.content.Context
import android.util.AttributeSet

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.bgabanner.BGABanner
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import ca.jalvabex.common.ktx.inflater

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailAdsCardBean
import com.ca.jalvabex.customer.app.p_main.dcmads.DcmAdsTracker
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker
import com.ca.jalvabex.customer.databinding.OrderDetailAdsCardLayoutBinding

class OrderDetailAdvertInfoCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportLinearLayout<OrderDetailAdsCardLayoutBinding, List<OrderDetailAdsCardBean>>(
    context, attrs, defStyleAttr
) {
    /**
     * Optional; with no listener set, taps are still tracked but links are not delivered.
     */
    private var clickListener: OnAdsImageClickListener? = null

    override fun createViewBinding(): OrderDetailAdsCardLayoutBinding {
        return OrderDetailAdsCardLayoutBinding.inflate(context.inflater, this)
    }

    fun setOnAdsImageClickListener(listener: OnAdsImageClickListener?) {
        this.clickListener = listener
    }

    override fun initViews() {
    }

    override fun initData(data: List<OrderDetailAdsCardBean>?) {
        // An empty list is turned into null, so both cases take the GONE branch.
        val list = if (data.isNullOrEmpty()) null else data
        if (list != null) {
            visibility = VISIBLE
            viewBinding.bgaBanner.run {
                // The banner auto-plays only with two or more items; a single advert stays still.
                setAutoPlayAble(list.size > 1)
                setAdapter(BannerAdapter())
                setDelegate(BannerDelegate())
                setData(R.layout.order_detail_ads_card_item, list, null)
            }
            // View events are sent on every initData call that gets a non-empty list, so binding
            // the data again reports again.
            OrderEventTracker.getInstance().sendOrderDetailAdViewEvent(list)
            DcmAdsTracker.reportDcmOrderDetailAds(list)
        } else {
            visibility = GONE
        }
    }

    private inner class BannerAdapter :
        BGABanner.Adapter<GlideImageViewCompat, OrderDetailAdsCardBean?> {
        override fun fillBannerItem(
            banner: BGABanner,
            itemView: GlideImageViewCompat,
            model: OrderDetailAdsCardBean?,
            position: Int
        ) {
            // A null item leaves its view without a loaded image.
            model?.let { item ->
                itemView.loadThumbnail(
                    item.photoUrl,
                    placeHolder = R.drawable.common_icon_banner_place_big,
                    error = R.drawable.common_icon_banner_place_big
                )
            }
        }
    }


    private inner class BannerDelegate :
        BGABanner.Delegate<GlideImageViewCompat, OrderDetailAdsCardBean?> {
        override fun onBannerItemClick(
            banner: BGABanner,
            itemView: GlideImageViewCompat,
            model: OrderDetailAdsCardBean?,
            position: Int
        ) {
            //GrowingIO
            model?.let {
                OrderEventTracker.getInstance().sendOrderAdClickEvent(it.linkUrl, it.title)
            }
            // A true result means DcmAdsTracker handled the tap, so the listener is skipped; for a
            // non-null item the click event above was already sent.
            if (DcmAdsTracker.doClickOrderDetailBannerAds(model?.dcmThirdAdsModel)) {
                return
            }
            val link = model?.linkUrl
            if (link != null) {
                // Empty or blank links are dropped without calling the listener.
                link.takeIf { it.isNotNullOrEmptyOrBlank() }?.also {
                    clickListener?.onClick(it)
                }
            }
        }
    }
}
