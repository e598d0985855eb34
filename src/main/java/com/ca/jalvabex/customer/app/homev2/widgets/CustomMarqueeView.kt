/*
 * Shows a list of HomeMarqueeBean names as a flipping announcement strip and reports taps with the
 * tapped item's name and source. bindData stores the list and installs a CustomMarqueeAdapter. It
 * also starts flipping and registers the view as an observer of its view-tree lifecycle, so
 * onStateChanged later pauses and resumes flipping with the page. getOnDisplayInfo reads the
 * stored list at the currently displayed child index, so it reflects the most recent bindData
 * call.
 */
package com.ca.jalvabex.customer.app.homev2.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.utils.CollectionUtils
import ca.jalvabex.android.widgets.marqueen.MarqueeView

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.common.HomeMarqueeBean

/**
 * 滚动公告控件,翻滚样式
 */
class CustomMarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MarqueeView(context, attrs), LifecycleEventObserver {

    /**
     * Last list given to bindData; getOnDisplayInfo indexes into it, and it stays null until the
     * first bind.
     */
    private var marqueeBeanList: List<HomeMarqueeBean?>? = null

    fun bindData(marqueeBeanList: List<HomeMarqueeBean?>?, onClickListener: ((title: String, url: String) -> Unit)?) {
        this.marqueeBeanList = marqueeBeanList
        // A null list hides the view and skips the rest, but an empty non-null list still gets an
        // adapter and starts flipping while hidden.
        visibility = if (marqueeBeanList.isNullOrEmpty()) View.GONE else View.VISIBLE
        marqueeBeanList?.let { beanList ->
            //添加生命周期监听，随页面开始/停止翻滚
            ViewTreeLifecycleOwner.get(this)?.lifecycle?.addObserver(this)
            setMarqueeAdapter(CustomMarqueeAdapter(beanList))
            startFlipping()
            setOnItemClickListener {
                // The tap index is used only when checkPositionInCollection accepts it for this
                // bound list.
                if (CollectionUtils.checkPositionInCollection(beanList, it)) {
                    val homeMarqueeBean = beanList[it]
                    // The listener fires only for a non-null item whose name and source both pass
                    // isNotNullOrEmptyOrBlank; tapping index 2 of a 3-item list passes
                    // beanList[2].name as title and beanList[2].source as url.
                    if (homeMarqueeBean != null && homeMarqueeBean.name.isNotNullOrEmptyOrBlank() && homeMarqueeBean.source.isNotNullOrEmptyOrBlank()) {
                        onClickListener?.invoke(homeMarqueeBean.name!!, homeMarqueeBean.source!!)
                    }
                }
            }
        }
    }

    fun getOnDisplayInfo(): HomeMarqueeBean? {
        // Returns null when no list is bound or the displayed index is rejected, so callers must
        // handle a missing item.
        val isPositionInCollection = CollectionUtils.checkPositionInCollection(marqueeBeanList, displayedChild)
        return if (isPositionInCollection) marqueeBeanList?.get(displayedChild) else null
    }

    /**
     * Each position gets a freshly inflated row whose text is the item's name.
     */
    private class CustomMarqueeAdapter(val marqueeBeanList: List<HomeMarqueeBean?>) : MarqueeAdapter() {
        override fun getCount(): Int {
            return marqueeBeanList?.size ?: 0
        }

        override fun onCreateView(context: Context, mParent: MarqueeView, position: Int): View {
            return LayoutInflater.from(context).inflate(R.layout.item_restaurant_marquee, null)
        }

        override fun onBindView(view: View, i: Int) {
            // A null entry or rejected index leaves the row's text as inflated.
            if (CollectionUtils.checkPositionInCollection(marqueeBeanList, i)) {
                marqueeBeanList?.let { beanList ->
                    beanList[i]?.let {
                        view.findViewById<TextView>(R.id.tv_restaurant_marquee).text = it.name
                    }
                }
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_START and ON_STOP matter; every other lifecycle event is ignored.
        if (event == Lifecycle.Event.ON_START) {
            startFlipping()
        } else if (event == Lifecycle.Event.ON_STOP) {
            stopFlipping()
        }
    }
}
