/*
 * Header block of the pay-success screen. It shows the order status text and the estimated arrival
 * time, and adds up to two activity banner rows. It also hosts the pursuit restaurant widget.
 * Every click from the detail button, the banners and the pursuit widget is passed on to one
 * nullable OnCardViewClickListener. Clicks are dropped while no listener has been set through
 * setOnCardViewClickListener. initData fills the status and banners from an OrderPaySuccessModel.
 * The pursuit widget is filled on its own through updatePursuitLayout.
 */
package com.ca.jalvabex.customer.app.payresult_v2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model.PursuitRestWidgetBean
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.widget.PursuitRestaurantWidget
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean
import com.ca.jalvabex.customer.databinding.OrderPaySuccessDetailHeaderLayoutBinding
import com.ca.jalvabex.model.order.success.ActivityBannerData
import com.ca.jalvabex.model.order.success.OrderPaySuccessModel

class OrderPaySuccessHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportLinearLayoutCompat<OrderPaySuccessDetailHeaderLayoutBinding, OrderPaySuccessModel>(
    context,
    attrs,
    defStyleAttr
) {
    private var mViewClickListener: OnCardViewClickListener? = null

    fun setOnCardViewClickListener(listener: OnCardViewClickListener) {
        mViewClickListener = listener
    }

    /**
     * Callbacks raised by this header; the host supplies one implementation, and a later call to
     * the setter replaces it.
     */
    interface OnCardViewClickListener {
        fun onSkipOrderDetail()
        fun onShareClick(link: String)
        fun onLinkClick(link: String)
        fun onPursuitRestaurantItemClick(data: RestaurantListItemBean, type: String?)
        fun onPursuitMoreClick(type: String?)
    }

    override fun createViewBinding(): OrderPaySuccessDetailHeaderLayoutBinding {
        return OrderPaySuccessDetailHeaderLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        orientation = VERTICAL
        //订单详情按钮
        viewBinding.tvOrderDetail.apply {
            background = shapeDrawable {
                // Outline of the order-detail button: a 1dp border with a 23dp corner radius.
                setStroke(1.dp2px(), context.getCompatColor(R.color.pay_success_order_detail_border))
                setCornerRadius(23f.dp2px())
            }
            onNoDoubleClickListener {
                mViewClickListener?.onSkipOrderDetail()
            }
        }
        // Restaurant item and "more" clicks from the pursuit widget are passed through with their
        // type argument unchanged.
        this.viewBinding.pursuitLayout.setListener(object : PursuitRestaurantWidget.PursuitWidgetListener {
            override fun restItemClick(data: RestaurantListItemBean, type: String?) {
                this@OrderPaySuccessHeaderView.mViewClickListener?.onPursuitRestaurantItemClick(data, type)
            }

            override fun onMoreClick(type: String?) {
                this@OrderPaySuccessHeaderView.mViewClickListener?.onPursuitMoreClick(type)
            }

        })
        this.viewBinding.pursuitLayout.setBackageView()
    }

    fun updatePursuitLayout(data: PursuitRestWidgetBean?, orderSn: String?) {
        this.viewBinding.pursuitLayout.bindData(data, orderSn)
    }

    fun setAdditionalOrderMode(open: Boolean) {
        // Additional-order mode hides the legacy content block; passing false shows it again.
        this.viewBinding.legacyContent.visibility = if (open) View.GONE else View.VISIBLE
    }

    override fun initData(data: OrderPaySuccessModel?) {
        data?.apply {
            // Runs only when data is non-null. A null model leaves every view as it was, including
            // banners from an earlier call.
            updateOrderStatus(data)
            updateActivityBanner(data = this)
        }
    }


    /**
     * 更新预计到达时间和状态
     */
    fun updateOrderStatus(data: OrderPaySuccessModel?) {
        if (data == null) return
        //状态文字
        viewBinding.tvOrderStatus.text = data.statusString

        //预计送达文字
        viewBinding.tvArriveTime.apply {
            // The arrival line is hidden when the estimate is null, empty or blank, but its text
            // is still assigned either way.
            visibility = if (data.estimatedTime.isNullOrEmptyOrBlank()) View.GONE else View.VISIBLE
            text = data.estimatedTime.getFTHtmlFormatValue()
        }
    }

    /**
     * 更新活动信息栏数据
     * @param num 显示数量，默认两条
     * @param data 数据源
     */
    private fun updateActivityBanner(num: Int = 2, data: OrderPaySuccessModel) {
        // Clearing first keeps repeated initData calls from stacking banner rows on top of older
        // ones.
        viewBinding.llActivityAds.removeAllViews()
        // Only a non-empty list shows the container. For example, three banners with num 2 add the
        // first two rows.
        data.activityBanner?.takeIf { it.isNotEmpty() }?.let { activity ->
            activity.take(num).forEach {
                viewBinding.llActivityAds.addView(getActivityBannerView(it))
            }
            viewBinding.llActivityAds.visibility = View.VISIBLE
        } ?: let {
            viewBinding.llActivityAds.visibility = View.GONE
        }
    }

    private fun getActivityBannerView(activityBanner: ActivityBannerData): OrderPaySuccessBannerView {
        return OrderPaySuccessBannerView(context).apply {
            this.layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            ).apply {
                // Each banner row is full width, wraps its height and sits 8dp below the view
                // above it.
                topMargin = 8.dp2px()
            }
            updateViewWithData(activityBanner)
            // 直接点分享引用的代码块
            setDirectSkipShareBlock {
                mViewClickListener?.onShareClick(it)
            }
            setLinkSkipBlock {
                mViewClickListener?.onLinkClick(it)
            }
        }
    }


}
