package com.jalvabex.ca.common.widgets.marquee

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ViewFlipper

/**
 * A vertical marquee of items of several view types: the adapter makes and binds one holder per
 * item, and the view flips through them, one item at a time.
 */
class MarqueeMultiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewFlipper(context, attrs) {

    private var adapter: MarqueeMultiViewAdapter<*>? = null

    init {
        setFlipInterval(DEFAULT_INTERVAL)
        inAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
        outAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
    }

    /**
     * Shows the adapter's items and starts flipping when there is more than one.
     */
    fun setAdapter(adapter: MarqueeMultiViewAdapter<*>?) {
        this.adapter = adapter
        adapter?.marqueeView = this
        notifyDataChanged()
    }

    fun getAdapter(): MarqueeMultiViewAdapter<*>? = adapter

    /** Rebuilds the items from the adapter. */
    fun notifyDataChanged() {
        stopFlipping()
        removeAllViews()
        val adapter = adapter ?: return
        for (position in 0 until adapter.getCount()) {
            val holder = adapter.onCreateViewHolder(context, this, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            addView(holder.itemView)
        }
        if (childCount > 1) {
            startFlipping()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopFlipping()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (childCount > 1) {
            startFlipping()
        }
    }

    open class ViewHolder(val itemView: View)

    abstract class MarqueeMultiViewAdapter<T> {

        internal var marqueeView: MarqueeMultiView? = null

        abstract fun getCount(): Int

        open fun getItemViewType(position: Int): Int = 0

        abstract fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder

        abstract fun onBindViewHolder(holder: ViewHolder, position: Int)

        /** Rebuilds the marquee showing this adapter. */
        fun notifyDataSetChanged() {
            marqueeView?.notifyDataChanged()
        }
    }

    private companion object {
        const val DEFAULT_INTERVAL = 3000
    }
}
