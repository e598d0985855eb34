/*
 * Shows a coupon package banner with a title, an optional detail link and a horizontal list of
 * coupons, or hides the whole widget when given no data. initViews binds the layout views and sets
 * up the list and its adapter. updateView then fills those views from a BannerCouponPackage and
 * wires clicks to the widget's flow click and tracking listeners. updateView reads the lateinit
 * fields that initViews sets, so it must only be called after initViews. The inner adapter draws
 * each coupon card.
 */
package com.ca.jalvabex.customer.app.homev2.card

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.utils.CollectionUtils
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getDefaultValue
import ca.jalvabex.common.ktx.setOnGroupClickListener
import ca.jalvabex.common.utils.Utils
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.homev2.model.BannerCouponPackage
import com.ca.jalvabex.customer.app.homev2.model.Coupon
import com.ca.jalvabex.customer.app.restaurants.view.track.CouponPackageBannerTrack
import com.ca.jalvabex.customer.app.restaurants.view.widgets.basic.BasicRelativeModuleWidget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CouponPackageBannerWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    BasicRelativeModuleWidget<BannerCouponPackage>(context, attrs, defStyle) {
    private lateinit var rvCouponList: RecyclerView
    private lateinit var tvTitle: TextView
    private lateinit var clContent: ConstraintLayout

    private lateinit var llDetail: LinearLayout
    private lateinit var tvDetailTitle: TextView

    private lateinit var adapter: CouponPackageBannerAdapter
    private lateinit var titleView: Group

    override fun providerLayoutId(): Int {
        return R.layout.home_coupon_package_banner_layout
    }

    override fun initViews() {
        rvCouponList = findViewById(R.id.rv_coupon_list)
        tvTitle = findViewById(R.id.tv_title)
        clContent = findViewById(R.id.cl_content)
        llDetail = findViewById(R.id.ll_detail)
        tvDetailTitle = findViewById(R.id.tv_detail_title)

        // The adapter starts with an empty list; coupons arrive later through setNewData in
        // updateView.
        adapter = CouponPackageBannerAdapter(arrayListOf())
        rvCouponList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // 8dp gap after every coupon except the last one
        rvCouponList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                var position = parent.getChildLayoutPosition(view)
                // position + 1 equals the size only for the last item. With 3 coupons, positions 0
                // and 1 get the right offset and position 2 gets none.
                if (adapter.data.isNotEmpty() && position + 1 != adapter.data.size) {
                    outRect.set(0, 0, Utils.dip2px(context, 8f), 0)
                }
            }
        })
        // Turning off nested scrolling keeps this horizontal list out of the parent's nested
        // scrolling.
        rvCouponList.isNestedScrollingEnabled = false
        rvCouponList.setHasFixedSize(true)
        rvCouponList.isFocusable = false
        rvCouponList.adapter = adapter

        titleView = findViewById(R.id.coupon_title_view)
    }


    /**
     * A null id falls back to the default selector drawable, so a non-null res passed to
     * updateView replaces that background.
     */
    private fun setCouponPackBackground(id: Int? = null) {
        clContent.setBackgroundResource(
            id ?: R.drawable.bg_banner_coupon_package_selector
        )
    }

    fun updateView(
        data: BannerCouponPackage?, res: Int? = null,
        clickDetailListener: (() -> Unit)?
    ) {

        data?.let {
            visibility = View.VISIBLE
            // The show event is reported on every non-null call, so binding the same banner again
            // reports it again.
            CouponPackageBannerTrack.couponBannerShow(data.bannerType, data.couponPackageId)
            // Only bannerStyle 1 sets the selected state, which the state-list background can
            // react to. Any other value, including null, clears it.
            clContent.isSelected = data.bannerStyle == 1
            setCouponPackBackground(res)
            tvTitle.text =
                data.title?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
            // The detail row is shown only when the link is non-null and non-empty.
            llDetail.visibility = if (data.link.isNullOrEmpty().not()) View.VISIBLE else View.GONE
            tvDetailTitle.text = data.linkTitle
            // The handler captures this call's data and clickDetailListener. It notifies the flow
            // listener, then the tracking listener, then the caller's callback.
            titleView.setOnGroupClickListener {
                mFlowClickListener?.onCouponPageBannerDetailClick(data.link)
                mFlowClickGioListener?.reportViewDetailButtonClickfromCouponBanner(data)
                clickDetailListener?.invoke()
            }
            rvCouponList.visibility =
                if (data.couponList.isNullOrEmpty().not()) View.VISIBLE else View.GONE
            // The list is handed to the adapter in a posted runnable, so it is applied on a later
            // pass of the message loop, after the visibility change above.
            rvCouponList.post {
                adapter.setNewData(data.couponList)
            }
            // The position is range-checked before indexing. A coupon reacts only when it is
            // non-null, isShowBtn is true and its link is non-empty.
            adapter.setOnItemClickListener { _, _, position ->
                data.couponList?.let {
                    if (it.isNotEmpty() && CollectionUtils.checkPositionInCollection(it, position)) {
                        val bean = it[position]
                        if (bean != null && bean.isShowBtn && bean.link.isNullOrEmpty().not()) {
                            mFlowClickListener?.onCouponPageBannerItemClick(bean.link)
                            mFlowClickGioListener?.reportUseButtonClickfromCouponBanner(bean)
                        }
                    }

                }
            }
        } ?: run {
            // Null data hides the whole banner and leaves the previous content in place.
            visibility = View.GONE
        }
    }


    inner class CouponPackageBannerAdapter(data: ArrayList<Coupon>) :
        BaseQuickAdapter<Coupon, BaseViewHolder>(R.layout.banner_coupon_package_item, data) {

        override fun convert(holder: BaseViewHolder, data: Coupon?) {
            data?.let {
                holder.getView<ConstraintLayout>(R.id.ll_content_layout)
                    .isSelected = it.isVipCard.getDefaultValue()
                holder.setText(R.id.tv_price, data.displayCouponPrice)
                // Unit and percent are shown one at a time. A percent coupon hides tv_unit and
                // shows tv_percent, and any other coupon shows the price unit from
                // ApplicationMemory and hides tv_percent.
                holder.setGone(R.id.tv_unit, !data.isPercent)
                holder.setText(R.id.tv_unit, ApplicationMemory.getInstance().priceUnit)
                holder.setGone(R.id.tv_percent, data.isPercent)
                holder.setText(R.id.tv_desc, data.description)
                holder.setText(R.id.tv_rules, data.rulesString)

            }
        }

    }


}
