/*
 * Shows a horizontal list of super coupon items and refreshes the countdown of visible coupons
 * while the lifecycle owner is started. initData fills the list and registers a lifecycle
 * observer; onStart begins a polling timer and onStop cancels it. On each tick,
 * updateCouponCountDown finds the visible positions and passes their coupon to each
 * SuperCouponNormalView. The timer stops, and couponCountDownFinish is called, once
 * isNeedStartCountDown reports that no item still needs it.
 */
package com.ca.jalvabex.coupon.supers.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.coupon.databinding.CouponSuperCouponMultipleViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.coupon.supers.adapter.SuperCouponListAdapter
import com.ca.jalvabex.coupon.supers.ktx.isNeedStartCountDown
import com.ca.jalvabex.customer.app.p_restaurant.alliance.usecase.AllianceCouponCountDownUseCase
import com.ca.jalvabex.customer.app.p_restaurant.alliance.usecase.OnPollingTimerListener
import com.ca.jalvabex.customer.app.p_restaurant.alliance.widgets.AllianceCouponView
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.model.coupon.SuperCouponListItemData
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.jetbrains.anko.leftPadding

class SuperCouponMultipleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<CouponSuperCouponMultipleViewBinding, List<SuperCouponListItemData>>(
    context,
    attrs,
    defStyleAttr
), AllianceCouponView {
    private var linearLayoutManager: LinearLayoutManager? = null
    private var couponAdapter: SuperCouponListAdapter? = null
    /**
     * Stored click callbacks; they reach the adapter only if it already exists when the setter is
     * called, so set them after initViews.
     */
    private var useCouponBlock:((Int, Coupon) -> Unit)? = null
    private var mDailyBoostClickBlock:((Int, String) -> Unit)? = null
    init {
        leftPadding = dp2px(10)
    }
    private val mObserver: LifecycleObserver by lazy {
        LifecycleObserver()
    }
    /**
     * Created on first start or stop call; lifecycleOwner must be non-null by then or the !!
     * throws.
     */
    private val allianceCouponCountDownUseCase: AllianceCouponCountDownUseCase by lazy {
        AllianceCouponCountDownUseCase(lifecycleOwner!!)
    }

    override fun createViewBinding(): CouponSuperCouponMultipleViewBinding {
        return CouponSuperCouponMultipleViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        viewBinding.rvCouponView.apply {
            linearLayoutManager = object : LinearLayoutManager(context) {}.apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            layoutManager = linearLayoutManager
            couponAdapter = SuperCouponListAdapter()
            adapter = couponAdapter
            // With no item animator, notifyItemChanged rebinds a row in place without a change
            // animation.
            itemAnimator = null
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
            // Private pool that keeps up to 10 recycled views of view type 0.
            setRecycledViewPool(RecyclerView.RecycledViewPool().apply {
                setMaxRecycledViews(0, 10)
            })
        }
    }

    override fun initData(data: List<SuperCouponListItemData>?) {
        if (data == null) {
            return
        }
        // Scrolls using viewData, not the new data, and returns early when viewData is null or
        // index 0 is out of range.
        scrollToVisible(0)
        lifecycleOwner?.lifecycle?.addObserver(mObserver)
        visibility = View.VISIBLE
        // toList gives the adapter a new list instance, separate from the caller's list.
        couponAdapter?.submitList(data.toList())
    }
    fun setCouponUseBlock(useCouponBlock: ((Int, Coupon) -> Unit)?) {
        this.useCouponBlock = useCouponBlock
        // This lambda invokes the parameter, not the field, so a later write to the field does not
        // change what the adapter calls.
        couponAdapter?.setUseCouponBlock { adapterPosition, data ->
            useCouponBlock?.invoke(adapterPosition, data)
        }
    }
    fun setDailyBoostClickBlock(block: ((Int, String) -> Unit)?) {
        mDailyBoostClickBlock = block
        // This lambda reads mDailyBoostClickBlock at click time, so the latest stored block is
        // used.
        couponAdapter?.setDailyBoostClickBlock { adapterPosition, data ->
            mDailyBoostClickBlock?.invoke(adapterPosition, data)
        }
    }
    /**
     * Each item is turned into list.indexOf(item), so equal items all map to the first matching
     * index.
     */
    override fun updateCouponCountDown() {
        viewData?.let { list ->
            Observable.fromIterable(list)
                .map { item -> list.indexOf(item) }
                .filter { position: Int ->
                    linearLayoutManager?.run {
                        val firstVisibleItemPosition = findFirstVisibleItemPosition()
                        val lastVisibleItemPosition = findLastVisibleItemPosition()
                        // Example: with positions 1 to 3 on screen, only 1, 2 and 3 pass. When no
                        // row is laid out, both bounds are -1 and nothing passes.
                        firstVisibleItemPosition <= position && position <= lastVisibleItemPosition
                    } ?: false
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner))).subscribe({ position: Int ->
                    if (!checkPosition(list, position)) {
                        return@subscribe
                    }
                    val item = list[position]
                    if (item !is SuperCouponListItemData.SuperCouponItemData) {
                        return@subscribe
                    }
                    val coupon = item.coupon
                    if (!coupon.isNeedCountDown) {
                        return@subscribe
                    }
                    // A null view means the row left the screen between the filter and this step.
                    val view = linearLayoutManager?.findViewByPosition(position)
                    if (view == null) {
                        return@subscribe
                    }
                    //需购买会员的VIP券不更新倒计时
                    if (coupon.isVipCoupon && coupon.isNeedPurchaseMembership) {
                        return@subscribe
                    }
                    // Other view types for the same row are left unchanged.
                    if (view is SuperCouponNormalView) {
                        view.updateCouponCountDown(coupon)
                    }
                }, {
                })
        }
    }

    /**
     * 主动滚动到可见状态
     */
    private fun scrollToVisible(position: Int) {
        val list = viewData
        // Guards the scroll so that an empty list or an out-of-range index does nothing.
        if (list == null || !checkPosition(list,position)) {
            return
        }
        (linearLayoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position,0)
    }

    fun updateViewData(data:Coupon,position: Int) {
        couponAdapter?.getData()?.let { list ->
            list.firstOrNull { it is SuperCouponListItemData.SuperCouponItemData && it.coupon.id == data.id }?.let {
                it == SuperCouponListItemData.SuperCouponItemData(data)
            }
        }
        // The row at the given position is rebound from the adapter's current data.
        couponAdapter?.notifyItemChanged(position)
    }

    fun startCouponCountDown() {
        // Cancels any running countdown first, so a second start does not add another timer.
        stopCouponCountDown()
        allianceCouponCountDownUseCase.execute(object: OnPollingTimerListener {
            override fun onTick() {
                // When viewData is null, the tick still calls updateCouponCountDown, which then
                // does nothing.
                if (viewData != null && !isNeedStartCountDown(viewData!!)) {
                    stopCouponCountDown()
                    couponCountDownFinish()
                    return
                }
                updateCouponCountDown()
            }
        })
    }

    /**
     * Safe to call repeatedly; it only delegates to cancelCountDown.
     */
    fun stopCouponCountDown() {
        allianceCouponCountDownUseCase.cancelCountDown()
    }

    /**
     * Only onStart and onStop add behaviour: the countdown runs while the owner is started and
     * stops when it stops.
     */
    private inner class LifecycleObserver : DefaultLifecycleObserver{
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            startCouponCountDown()
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            stopCouponCountDown()
        }
    }
}
