/*
 * Supplies the coupon list with two extra row kinds, a banner carousel and a WeChat category
 * title, on top of BaseCouponListAdapter, and hands every other view type and bind to the base
 * adapter. Rows come from the inherited dataList of CouponViewTypeBean, whose viewType picks the
 * holder. A banner row binds only when its bannerList is non-null and non-empty. Each bind reports
 * the shown banners to the listener, and each click reports the banner's link and title. Both go
 * to an optional CouponBannerListener, installed with setCouponBannerListener.
 */
package com.ca.jalvabex.customer.app.p_coupon.common.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.bgabanner.BGABanner
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.android.widgets.image.ImageLoadView
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_coupon.common.model.CouponViewTypeBean
import com.ca.jalvabex.customer.databinding.CouponListBannerItemLayoutBinding
import com.ca.jalvabex.customer.databinding.CouponListCategoryWechatItemLayoutBinding
import com.ca.jalvabex.model.coupon.Banner
import com.jalvabex.utils.ads.MarketingAdsUtil

class MyCouponListAdapter : BaseCouponListAdapter() {

    /**
     * Stays null until setCouponBannerListener is called; every callback is a safe call, so banner
     * show and click events are dropped until then.
     */
    private var couponBannerListener: CouponBannerListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CouponViewTypeBean.BANNER_COUPON -> {
                val viewBinding = CouponListBannerItemLayoutBinding.inflate(
                    parent.context.getInflater(),
                    parent,
                    false
                )
                CouponBannerViewHolder(viewBinding)
            }
            CouponViewTypeBean.CATEGORY_WECHAT_COUPON_TITLE -> {
                val viewBinding = CouponListCategoryWechatItemLayoutBinding.inflate(
                    parent.context.getInflater(),
                    parent,
                    false
                )
                CouponWechatCategoryTitleViewHolder(viewBinding)
            }
            else -> {
                // Any other view type is inflated by the base adapter.
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CouponBannerViewHolder -> {
                // With a null or empty bannerList nothing is bound, so a recycled banner holder
                // keeps whatever it showed before.
                dataList[position].bannerList?.let {
                    if (it.isNotEmpty()) {
                        holder.bindData(dataList[position].bannerList!!)
                    }
                }
            }
            else -> {
                // Every other holder, including the WeChat title holder, is bound by the base
                // adapter.
                super.onBindViewHolder(holder, position)
            }
        }
    }

    inner class CouponWechatCategoryTitleViewHolder(val viewBinding: CouponListCategoryWechatItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    inner class CouponBannerViewHolder(val viewBinding: CouponListBannerItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        init {
            // Height is set once when the holder is created, not on each bind. It passes 24dp
            // (12dp twice) as margin to the ratio calculation.
            viewBinding.root.updateLayoutParams<ViewGroup.LayoutParams> {
                height = MarketingAdsUtil.calculateHeightRatio(
                    viewBinding.root.context,
                    margin = dp2px(12) * 2
                )
            }
        }

        fun bindData(bannerList: ArrayList<Banner>) {
            // Captures the outer adapter so that the Delegate lambda below can reach its listener.
            val adapter = this@MyCouponListAdapter
            viewBinding.inviteBanner.apply {
                // Autoplay runs only with two or more banners; a single banner stays still.
                setAutoPlayAble(bannerList.size > 1)
                setAdapter(BannerAdapter())
                setData(R.layout.coupon_list_banner_item_image_card_layout, bannerList, null)
                // Clicks on banners without a linkUrl are ignored; the title is passed on even
                // when null.
                setDelegate(BGABanner.Delegate<View?, Banner?> { _, _, banner, _ ->
                    banner?.linkUrl?.let {
                        adapter.couponBannerListener?.onCouponBannerClick(it, banner.title)
                    }
                })
            }
            // Fires on every bind, so scrolling a banner row back into view reports it again.
            adapter.couponBannerListener?.onCouponBannerShow(bannerList)
        }

        private inner class BannerAdapter : BGABanner.Adapter<GlideImageViewCompat, Banner> {
            override fun fillBannerItem(
                banner: BGABanner,
                itemView: GlideImageViewCompat,
                model: Banner?,
                position: Int
            ) {
                // A null model leaves the item unloaded; the same placeholder also serves as the
                // error image.
                model?.let {
                    (itemView as ImageLoadView).loadThumbnail(
                        model.image,
                        placeHolder = R.mipmap.ic_placeholder_home_banner,
                        error = R.mipmap.ic_placeholder_home_banner
                    )
                }
            }
        }

    }

    /**
     * Replaces any earlier listener; there is no way to clear it back to null.
     */
    fun setCouponBannerListener(listener: CouponBannerListener) {
        this.couponBannerListener = listener
    }

    interface CouponBannerListener {
        fun onCouponBannerClick(link: String, title: String?)
        fun onCouponBannerShow(bannerList: ArrayList<Banner>)
    }
}
