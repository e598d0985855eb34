/*
 * Shows a five-tile banner grid with two tall tiles on top and three short tiles below, filled
 * from an EnDoubleThreeBannerModel. initData hides the whole view unless the model holds at least
 * five items. Otherwise it sets each tile's height through initBannerStyle, then loads an image
 * into each tile and attaches a click handler. The two tall tiles load the middle-size thumbnail
 * and the three short tiles load the small one. Clicks reach the listener given to
 * setEnDoubleThreeListener, which is read at tap time, so it can be set before or after data is
 * bound.
 */
package com.ca.jalvabex.customer.app.main.view.adapter_en.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.utils.NoDoubleClickListener
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.main.view.adapter_en.ktx.getThumbnailMiddleBannerPhoto
import com.ca.jalvabex.customer.app.main.view.adapter_en.ktx.getThumbnailSmallBannerPhoto
import com.ca.jalvabex.customer.app.p_main.home.common.utils.InformationFlowBannerUtil
import com.ca.jalvabex.customer.databinding.EnDoubleThreeBannerViewLayoutBinding
import com.ca.jalvabex.model.common.BannerItemBean

class EnDoubleThreeBannerView : KTXSupportConstraintLayout<EnDoubleThreeBannerViewLayoutBinding, EnDoubleThreeBannerModel> {

    /**
     * Read only when a tile is tapped, so setting it after initData still works; while it is null,
     * taps do nothing.
     */
    private var listener: EnDoubleThreeListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun createViewBinding(): EnDoubleThreeBannerViewLayoutBinding {
        return EnDoubleThreeBannerViewLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initData(data: EnDoubleThreeBannerModel?) {
        // Five tiles are indexed 0..4, so at least five items are required. A null model, or a
        // list of four or fewer, sets GONE. A list of seven shows only the first five and ignores
        // the rest.
        data?.takeIf { it.bannerList.size >= 5 }?.let { doubleThreeBanner ->
            visibility = View.VISIBLE
            // Heights are applied again on every bind, using the current values from
            // InformationFlowBannerUtil.
            initBannerStyle()
            // true picks the middle-size thumbnail, which matches the tall style that
            // initBannerStyle gives the first two tiles.
            viewBinding.doubleThreeBannerFirst.initBannerView(doubleThreeBanner.bannerList[0], true)
            viewBinding.doubleThreeBannerSecond.initBannerView(doubleThreeBanner.bannerList[1], true)
            // false picks the small thumbnail for the three short tiles.
            viewBinding.doubleThreeBannerThree.initBannerView(doubleThreeBanner.bannerList[2], false)
            viewBinding.doubleThreeBannerFour.initBannerView(doubleThreeBanner.bannerList[3], false)
            viewBinding.doubleThreeBannerFive.initBannerView(doubleThreeBanner.bannerList[4], false)
        } ?: run { visibility = View.GONE }
    }

    fun setEnDoubleThreeListener(listener: EnDoubleThreeListener) {
        this.listener = listener
    }

    override fun initViews() {}

    private fun initBannerStyle() {
        viewBinding.doubleThreeBannerFirst.setBigHeightBannerStyle()
        viewBinding.doubleThreeBannerSecond.setBigHeightBannerStyle()
        viewBinding.doubleThreeBannerThree.setSmallHeightBannerStyle()
        viewBinding.doubleThreeBannerFour.setSmallHeightBannerStyle()
        viewBinding.doubleThreeBannerFive.setSmallHeightBannerStyle()
    }

    private fun View.setBigHeightBannerStyle() {
        val newMiddleHeight: Int = InformationFlowBannerUtil.getNewMiddleBannerHeight()
        // The params object is assigned back rather than only having its height changed, so the
        // view is told its layout params changed and is laid out again at the new height.
        layoutParams = layoutParams.apply { height = newMiddleHeight }
    }

    private fun View.setSmallHeightBannerStyle() {
        val newSmallHeight: Int = InformationFlowBannerUtil.getNewSmallBannerHeight()
        layoutParams = layoutParams.apply { height = newSmallHeight }
    }

    private fun GlideImageViewCompat.initBannerView(bannerItemBean: BannerItemBean, isMiddleBanner: Boolean) {
        //展示图片
        val imgUrl = if (isMiddleBanner) bannerItemBean.getThumbnailMiddleBannerPhoto()
        else bannerItemBean.getThumbnailSmallBannerPhoto()
        // The same placeholder resource is passed in both drawable positions, whatever the
        // thumbnail size.
        this.load(
            imgUrl,
            R.mipmap.home_banner_place_middle,
            R.mipmap.home_banner_place_middle
        )
        //点击事件
        this.setOnClickListener(object : NoDoubleClickListener() {
            // Each tile's handler captures its own bannerItemBean, so a tap reports the item that
            // tile was bound with.
            override fun onNoDoubleClick(v: View) {
                listener?.onBannerItemClick(bannerItemBean)
            }
        })
    }
}
