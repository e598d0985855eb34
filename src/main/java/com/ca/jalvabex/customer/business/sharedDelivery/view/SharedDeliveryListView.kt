/*
 * Shows a paged list of shared delivery entries with empty and error placeholders, a share popup
 * per item, and per-second redraws of rows with a countdown. The view observes its host activity's
 * lifecycle: resume starts a one-second timer, and pause or destroy cancels it. Each tick runs
 * notifyCountdownTime on the main thread. That method redraws rows that SharedDeliveryManager
 * reports as counting down or overtime, and it stops the timer once no row is counting down.
 * Callers fill the list through initData or clear it through initEmptyView.
 */
package com.ca.jalvabex.customer.business.sharedDelivery.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.BaseActivity
import com.ca.jalvabex.customer.base.BaseCustomView
import com.ca.jalvabex.customer.bean.PlaceholderBean
import com.ca.jalvabex.customer.bean.SharedDeliveryBean
import com.ca.jalvabex.customer.business.sharedDelivery.adapter.SharedDeliveryListAdapter
import com.ca.jalvabex.customer.manager.PlaceholderViewManager
import com.ca.jalvabex.customer.manager.SharedDeliveryManager
import com.ca.jalvabex.customer.widget.LinearLayoutManagerWithScrollTop
import com.ca.jalvabex.customer.widget.dialog.CusToast
import com.ca.jalvabex.customer.widget.popupwindow.ShareWXPopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.growingio.android.sdk.utils.ThreadUtils
import com.library.share.content.ShareInforBean
import kotlinx.android.synthetic.main.layout_shared_delivery_list.view.*
import java.util.Timer
import java.util.TimerTask

class SharedDeliveryListView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        BaseCustomView(context, attrs, defStyleAttr), LifecycleObserver {
    private lateinit var adapter: SharedDeliveryListAdapter
    private var mManager: LinearLayoutManagerWithScrollTop? = null

    override fun setLayoutId(): Int {
        return R.layout.layout_shared_delivery_list
    }

    /**
     * The host context must be a BaseActivity because it is cast to one to reach its lifecycle;
     * any other context throws ClassCastException.
     */
    override fun initView(view: View) {
        (context as BaseActivity).lifecycle.addObserver(this)
        rvSharedDeliver.layoutManager = LinearLayoutManager(context)
        adapter = SharedDeliveryListAdapter(context, mutableListOf())
        // Only taps on the share icon are handled, and the bean at the tapped position is turned
        // into share content by SharedDeliveryManager.
        adapter.setOnItemChildClickListener { _, v, position ->
            // 分享 icon 按钮
            val bean = adapter.data[position] as SharedDeliveryBean
            when (v.id) {
                R.id.iv_share_icon -> {
                    initShareWXPopuWindow(SharedDeliveryManager.getShareInforBean(context, bean))
                }
            }
        }

        // This manager replaces the LinearLayoutManager set above and is kept so moveToTop can
        // scroll it.
        mManager = LinearLayoutManagerWithScrollTop(context)
        rvSharedDeliver.layoutManager = mManager
        // After binding, change animations are turned off so the per-second notifyItemChanged
        // calls redraw rows without the default cross-fade.
        rvSharedDeliver.adapter = adapter
        (rvSharedDeliver.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * Replaces all rows rather than appending, and registers the load-more listener again on each
     * call so e requests the next page. When isLoadMore is true, paging ends via
     * loadMoreEnd(false), which in BaseQuickAdapter shows the end footer. When it is false,
     * loadMoreComplete lets further pages be requested.
     */
    fun initData(list: List<SharedDeliveryBean>, isLoadMore: Boolean, e: () -> Unit) {
        adapter.replaceData(list)
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { e() }, rvSharedDeliver)
        if (isLoadMore) {
            adapter.loadMoreEnd(false)
        } else {
            adapter.loadMoreComplete()
        }
    }

    fun moveToTop() {
        // Offset 0 puts item 0 flush with the top. This does nothing while mManager is still null.
        mManager?.scrollToPositionWithOffset(0, 0)
    }

    override fun onNotFastClickCallBack(v: View?) {
    }


    // 根据是否是今天设置空页面并清空列表

    fun initEmptyView(isToday: Boolean) {
        // The placeholder is set before the data is cleared, so the emptied list shows the today
        // or other-day message.
        adapter.emptyView = getEmptyView(isToday)
        adapter.replaceData(mutableListOf())
    }

    /**
     * Only swaps the empty view; the current rows stay until the data is replaced with an empty
     * list.
     */
    fun initErrorEmptyView() {
        val view = PlaceholderViewManager(context,
                PlaceholderBean(6, context.resources.getString(R.string.sharedDelivery_notServing)).apply {
                    this.backgroundColor = ContextCompat.getColor(context, R.color.color_F4F4F4)
                    this.icon = R.mipmap.ic_error_shared_delivery
                }, null)
        adapter.emptyView = view
    }

    private fun getEmptyView(isToday: Boolean): View? {
        val txt = if (isToday) {
            context.resources.getString(R.string.sharedDelivery_noActivityToday)
        } else {
            context.resources.getString(R.string.sharedDelivery_noActivity)
        }
        val view = PlaceholderViewManager(context,
                PlaceholderBean(6, txt).apply {
                    this.backgroundColor = ContextCompat.getColor(context, R.color.color_F4F4F4)
                }, null)
        return view
    }

    /**
     * 分享弹窗
     */
    private fun initShareWXPopuWindow(shareInforBean: ShareInforBean?) {
        // Success, error and cancel each end in a toast, with the error toast showing the message
        // from the popup. Closing the window or picking a channel does nothing here.
        ShareWXPopupWindow(context).showPopupWindow(this, shareInforBean, object : ShareWXPopupWindow.CallBackValue() {
            override fun onSuccess() {
                CusToast.showToast(context.resources.getString(R.string.share_success))
            }

            override fun onError(errorMsg: String) {
                CusToast.showToast(errorMsg)
            }

            override fun onCancel() {
                CusToast.showToast(context.resources.getString(R.string.share_cancel))
            }

            override fun onCloseWindow() {
            }

            override fun onSharedChannel(sharedChannel: Int) {
            }

        })

    }

    // 倒计时效果
    private var timer: Timer? = null

    /**
     * Synchronized on this view, so overlapping calls run one after another. A row keeps the timer
     * alive only when isHaveCountDown holds for its status and finalized_time. Example: rows
     * [counting, overtime, other] redraw rows 0 and 1 and keep ticking, while [overtime] alone
     * redraws row 0 and then stops the timer.
     */
    @Synchronized
    fun notifyCountdownTime() {
        var isHaveCountDown = false
        adapter.data?.forEachIndexed { position, data ->
            data?.apply {
                if (SharedDeliveryManager.isHaveCountDown(status, finalized_time)) {
                    isHaveCountDown = true
                    (context as BaseActivity).runOnUiThread {
                        if (adapter.data.size >= position)
                            adapter.notifyItemChanged(position)
                    }
                } else if (SharedDeliveryManager.isCountDownOvertime(status, finalized_time)) {
                    (context as BaseActivity).runOnUiThread {
                        if (adapter.data.size >= position)
                            adapter.notifyItemChanged(position)
                    }
                }
            }
        }

        if (!isHaveCountDown) {
            stopTimer()
        }
    }

    /**
     * Reuses an existing Timer and adds a task that fires at once and then every 1000 ms. The task
     * moves to the main thread before touching the adapter.
     */
    fun startTimer() {
        if (timer == null) {
            timer = Timer()
        }
        timer?.schedule(object : TimerTask() {
            override fun run() {
                ThreadUtils.runOnUiThread {
                    notifyCountdownTime()
                }
            }
        }, 0, 1000)
    }

    /**
     * cancel discards every scheduled task. A cancelled java.util.Timer cannot schedule again, so
     * the field is cleared to let the next startTimer create a new one.
     */
    fun stopTimer() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }

    }


    /**
     * This is driven by the lifecycle observer registered in initView.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume() {
        startTimer()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        stopTimer()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        stopTimer()
    }
}
