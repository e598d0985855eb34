/*
 * Shows a horizontal list of recharge gift items and refreshes the countdown text of visible
 * coupon gifts on a timer tied to the host lifecycle. initData makes the view visible, scrolls
 * back to the first item, registers a lifecycle observer and submits the list. On start of that
 * lifecycle a polling timer begins. Each tick checks whether any coupon still needs a countdown.
 * If none does, it stops and reports finish. Otherwise it updates the item views on screen
 * directly instead of rebinding the adapter. On stop the timer is cancelled, and a use-coupon
 * click passes that item's skip link to the caller's block.
 */
package com.ca.jalvabex.android.wallet.widgets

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
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.WalletRechargeGiftMultipleViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ui.widgets.SuperCouponCountdownView
import com.ca.jalvabex.android.wallet.adapter.WalletRechargeGiftAdapter
import com.ca.jalvabex.android.wallet.timer.WalletRechargeTimerUseCase
import com.ca.jalvabex.model.user.WalletRechargeGiftMultipleData
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.jetbrains.anko.leftPadding

/*
*
* 多种券 券列表
*
* */
class WalletRechargeGiftMultipleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<WalletRechargeGiftMultipleViewBinding, Any>(context, attrs, defStyleAttr),
    AllianceCouponView {

    /**
     * Created in initViews; null before that, so the safe calls in setup and data methods do
     * nothing until then.
     */
    private var couponAdapter: WalletRechargeGiftAdapter? = null

    //使用券点击回调
    private var useCouponBlock: ((String?) -> Unit?)? = null
    /**
     * Also used by updateCouponCountDown and scrollToVisible to find visible positions and item
     * views, so both do nothing while it is null.
     */
    private var linearLayoutManager: LinearLayoutManager? = null //布局管理器

    //监听页面生命周期管理类
    private val mObserver by lazy { LifecycleObserver() }
    /**
     * Lazy, and it reads lifecycleOwner with !!, so the first start or stop of the countdown
     * throws if lifecycleOwner is still null.
     */
    private val allianceCouponCountDownUseCase by lazy { WalletRechargeTimerUseCase(lifecycleOwner!!) }

    init {
        leftPadding = dp2px(10)
    }

    override fun createViewBinding(): WalletRechargeGiftMultipleViewBinding {
        return WalletRechargeGiftMultipleViewBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    override fun initViews() {
        viewBinding.rvCouponView.run {
            //布局管理器
            linearLayoutManager = WalletRechargeGiftLayoutManager(context).apply {
                // The custom layout manager is forced horizontal so coupons scroll sideways.
                orientation = LinearLayoutManager.HORIZONTAL
            }
            //券列表布局
            layoutManager = linearLayoutManager
            couponAdapter = WalletRechargeGiftAdapter(context)
            adapter = couponAdapter
            // With no item animator, list updates redraw items without change animations.
            itemAnimator = null
            //添加item 装饰类
            addItemDecoration(WalletRechargeGiftItemDecoration())
            // The shared pool keeps up to 10 recycled views for view type 0.
            setRecycledViewPool(
                RecyclerView.RecycledViewPool().apply {
                    setMaxRecycledViews(0, 10)
                })
        }
        // The adapter reports an item index, which is turned into that item's giftItemSkipLink
        // before reaching the caller's block.
        couponAdapter?.setUseCouponBlock { index ->
            useCouponBlock?.invoke(couponAdapter?.data?.get(index)?.giftItemSkipLink)
        }
    }


    override fun initData(viewData: Any?) {
        // Forwards to the typed overload; viewData is expected to be a list of
        // WalletRechargeGiftMultipleData or null.
        initData(viewData as List<WalletRechargeGiftMultipleData>?)
    }

    override fun couponCountDownFinish() {
        // Explicitly uses AllianceCouponView's implementation for the finish callback.
        super<AllianceCouponView>.couponCountDownFinish()
    }

    protected fun initData(data: List<WalletRechargeGiftMultipleData>?) {
        // A null list leaves visibility, scroll position and observer untouched.
        data?.let {
            // scrollToVisible reads viewData, not the list passed in here.
            scrollToVisible(0)
            // LifecycleRegistry ignores an observer that is already added. A newly added observer
            // is brought up to the current state, so if the owner is already started, onStart
            // fires and the countdown begins at once.
            lifecycleOwner?.lifecycle?.addObserver(mObserver)
            visibility = View.VISIBLE
            couponAdapter?.submitList(it.toList())
        }
    }

    /**
     * 设置 点击使用券的回调
     */
    fun setCouponUseBlock(block: ((String?) -> Unit)?) {
        this.useCouponBlock = block
    }


    /**
     *
     * 联盟券、自助券的计时器倒计时
     */
    override fun updateCouponCountDown() {
        val data = viewData as List<WalletRechargeGiftMultipleData>? ?: return
        // Each item is mapped to its position with indexOf, which gives the first equal element's
        // index. The subscription is disposed with the owner's lifecycle through AutoDispose.
        Observable
            .fromIterable(data)
            .map { data.indexOf(it) }
            .filter { index ->
                linearLayoutManager ?: return@filter false
                // Only on-screen positions pass. For example, with first 2 and last 4 visible,
                // indices 2, 3 and 4 go on. An empty layout returns -1 for both, so nothing
                // passes.
                val firstItem = linearLayoutManager!!.findFirstVisibleItemPosition()
                val lastItem = linearLayoutManager!!.findLastVisibleItemPosition()
                firstItem <= index && index <= lastItem
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe({ index ->
                if (checkPosition(data, index).not()) {
                    // Guards against an index outside the list before indexing into it.
                    return@subscribe
                }
                // Items that are not coupon gifts have no countdown to show.
                if (data[index].isCouponGiftType.not()) {
                    return@subscribe
                }
                val couponDto = data[index].coupon ?: return@subscribe
                // A position that is not laid out has no view and is skipped until a later tick.
                val itemView = linearLayoutManager?.findViewByPosition(index) ?: return@subscribe
                //只处理需要倒计时的券
                if (couponDto.isNeedCountDown.not()) {
                    return@subscribe
                }
                // An overdue coupon shows the overdue icon and hides its time layout instead of a
                // countdown.
                if (couponDto.validityTimeContentColor?.isCouponOverdue == true) {
                    val ivOverdue = itemView.findViewById<View?>(R.id.iv_overdue)
                    val clUseTimeLayout = itemView.findViewById<View?>(R.id.cl_use_time_layout)
                    ivOverdue?.visibility = View.VISIBLE
                    clUseTimeLayout?.visibility = View.GONE
                    return@subscribe
                }
                // The validity content is handed to the countdown view only when that view is a
                // SuperCouponCountdownView.
                couponDto.validityTimeContentColor?.apply {
                    (itemView.findViewById<View>(R.id.tv_coupon_time) as? SuperCouponCountdownView)?.showCountDownContent(
                        this
                    )
                }
            }, {})
    }

    /**
     *
     * 滚动到指定位置
     * @param lastItem 目标位置
     */
    private fun scrollToVisible(lastItem: Int) {
        val data = viewData as List<WalletRechargeGiftMultipleData>? ?: return
        if (checkPosition(data, lastItem).not()) {
            return
        }
        // Offset 0 places the target item at the start edge of the list.
        linearLayoutManager?.scrollToPositionWithOffset(lastItem, 0)
    }

    /**
     * 是否需要倒计时
     */
    private fun isNeedStartCountDown(): Boolean {
        // True if at least one item is a coupon gift whose validity content exists and whose
        // isCouponOverdue is false. A null isCouponOverdue gives null == true, which is false, so
        // that coupon does not keep the timer alive.
        val data = viewData ?: return false
        val needCountDown: (List<WalletRechargeGiftMultipleData>) -> Boolean = {
            it.find { giftData ->
                giftData.isCouponGiftType && giftData.coupon?.validityTimeContentColor != null &&
                        giftData.coupon?.validityTimeContentColor?.isCouponOverdue?.not() == true
            } != null
        }
        return needCountDown(data as List<WalletRechargeGiftMultipleData>)
    }

    fun startCouponCountDown() {
        // Cancels any running countdown first, so a repeated onStart starts from a cancelled
        // timer.
        stopCouponCountDown()
        allianceCouponCountDownUseCase.execute(object : WalletRechargeTimerUseCase.OnPollingTimerListener {
            override fun onTick() {
                // Checked on every tick, so once the last coupon becomes overdue the timer stops
                // and couponCountDownFinish runs.
                val needStartCountDown = isNeedStartCountDown()
                if (needStartCountDown.not()) {
                    stopCouponCountDown()
                    couponCountDownFinish()
                } else {
                    updateCouponCountDown()
                }
            }
        })
    }

    /**
     * 停止联盟券轮询更新
     */
    fun stopCouponCountDown() {
        allianceCouponCountDownUseCase.cancelCountDown()
    }


    /**
     * Only onStart and onStop act; the other callbacks just call super.
     */
    private inner class LifecycleObserver : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            // Countdown runs only while the owner is at least started.
            startCouponCountDown()
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            stopCouponCountDown()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
        }
    }
}
