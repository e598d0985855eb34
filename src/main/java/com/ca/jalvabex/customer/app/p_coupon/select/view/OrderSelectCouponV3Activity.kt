/*
 * Order-placing variant of the coupon picker. The launcher passes the order request, the current
 * selection and the scroll flag, and the presenter loads coupons for that request. The screen uses
 * a full-screen dark theme and adds a gradient header that scrolls with the list when the response
 * has DeityPack data. VIP prompts are skipped when the order's membershipConfigId is set, and the
 * restaurant id is taken from the order. Each list load also reports the screen as fully displayed
 * to SentryMetricsV2.
 */
package com.ca.jalvabex.customer.app.p_coupon.select.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.android.utils.toolbar.StatusBarUtils
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity
import com.ca.jalvabex.customer.app.p_coupon.select.presenter.OrderSelectCouponV3Presenter
import com.ca.jalvabex.customer.app.p_coupon.common.model.CouponViewTypeBean

open class OrderSelectCouponV3Activity :
    OrderSelectCouponActivity<OrderRequestEntity, OrderSelectCouponV3Presenter>() {

    companion object {
        fun startActivity(
            context: Context,
            orderRequestEntity: OrderRequestEntity,
            selectedCouponId: String?,
            selectedCouponTypeName: String?,
            moveToSelcetedCoupon: Boolean?,
            launcher: ActivityResultLauncher<Intent>
        ) {
            launcher.launch(
                OrderSelectCouponV3Activity::class.createIntent(
                    context = context,
                    "KEY_SELECT_COUPON" to orderRequestEntity,
                    KEY_COUPON_ID to selectedCouponId,
                    KEY_COUPON_TYPE_NAME to selectedCouponTypeName,
                    KEY_MOVE_TO_SELECTED_COUPON to moveToSelcetedCoupon
                )
            )
            (context as Activity).overridePendingTransition(
                R.anim.activity_show_from_bottom,
                R.anim.activity_no_anima
            )
        }
    }


    override fun createThemeData(): ThemeData {
        return ThemeData.Builder()
            .setFullScreen(true)
            .setDarkMode(true)
            .build()
    }


    override fun initView(savedInstanceState: Bundle?) {
        // Runs the base wiring first, then fits the title under the status bar and hides the
        // exchange entry.
        super.initView(savedInstanceState)

        NotchTools.getFullScreenTools().setStatusBar(
            this,
            mViewBinding.cusTitle,
            true
        )

        // V3版本这里不需要Exchange 隐藏
        mViewBinding.layoutExchange.visibility = View.GONE
    }

    override fun getRestaurantId(): String? {
        return orderRequestEntity?.restaurant_id
    }

    override fun createFactory(): IPresenter.Factory<OrderSelectCouponV3Presenter> {
        return IPresenter.Factory {
            OrderSelectCouponV3Presenter()
        }
    }


    override fun createCouponListRequest(): OrderRequestEntity? {
        return orderRequestEntity
    }


    /**
     * 是否选中了VIP卡
     */
    override fun isSelectedVipCard(): Boolean {
        // A VIP card counts as selected when membershipConfigId is non-blank. A null order or a
        // null id gives false, so the VIP prompts are shown.
        return orderRequestEntity?.membershipConfigId?.isNotNullOrEmptyOrBlank() ?: false
    }


    override fun showCouponsListData(
        isShowDeityPack: Boolean?,
        couponsList: List<CouponViewTypeBean>?,
        selectedCouponId: String?,
        selectedCouponTypeName: String?
    ) {
        // The base handling runs first, so the adapter already has the new rows before the
        // background and title are updated.
        super.showCouponsListData(isShowDeityPack, couponsList, selectedCouponId, selectedCouponTypeName)
        // layoutExchange, hidden in initView, stays hidden once list data is shown.
        mViewBinding.layoutExchange.visibility = View.GONE


        updateBgView(isShowDeityPack)
        SentryMetricsV2.reportFullyDisplayed()
    }


    /**
     * isShowDeityPack -> 是否显示DeityPack
     */
    private fun updateBgView(isShowDeityPack: Boolean?) {
        // A null flag counts as no DeityPack.
        val hasDeityPack = isShowDeityPack == true

        if (hasDeityPack) {
            mViewBinding.vOrderCouponsFirstBg.apply {
                visibility = View.VISIBLE
                background = shapeDrawable {
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    colors = intArrayOf(
                        ContextCompat.getColor(context, R.color.common_color_4AEDED),
                        ContextCompat.getColor(context, R.color.common_color_F4F4F4)
                    )
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    shape = GradientDrawable.RECTANGLE
                }
            }
            mViewBinding.vOrderCouponsSecondBg.apply {
                visibility = View.VISIBLE
                updateLayoutParams<ViewGroup.LayoutParams> {
                    // 高度为状态栏高度加44dp
                    height = StatusBarUtils.getStatusBarHeight(this@OrderSelectCouponV3Activity) + dp2px(44)
                }
            }

            // The first background follows the list, moving up by the scroll offset capped at 440
            // dp. At density 2, an offset of 600 px moves it up 600 px, and an offset of 1000 px
            // moves it up 880 px.
            mViewBinding.rvCoupons.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                private val maxScroll = dp2px(440)

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val scrollOffset = recyclerView.computeVerticalScrollOffset()
                    val scrollText = scrollOffset.coerceIn(0, maxScroll)

                    updateFirstBgVisible()

                    viewBinding.vOrderCouponsFirstBg.y = -scrollText.toFloat()
                }

            })
        }


        viewBinding.cusTitle.apply {
            // Applied on every load, so the title returns to the plain style when DeityPack data
            // is absent.
            setTitleStyle(isShowDeityPack ?: false)
        }

    }

    /**
     * Shows the first background only while the first visible row's type is 10. getOrNull turns a
     * missing position such as -1 into GONE.
     */
    fun updateFirstBgVisible() {
        viewBinding.run {
            if (rvCoupons.layoutManager is LinearLayoutManager) {
                val position = (rvCoupons.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                vOrderCouponsFirstBg.visibility =
                    if (mCouponListAdapter.data.getOrNull(position)?.type == 10) View.VISIBLE else View.GONE
            }
        }
    }
}
