/*
 * Horizontal footer for SmartSwipeRefresh that shows a label and an arrow, first asking the user
 * to keep sliding and then to release. onInit inflates the layout and finds both child views, so
 * onProgress and setText do nothing before it runs. Most other callbacks are empty.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import ca.jalvabex.android.common.dp2px
import com.billy.android.swipe.SmartSwipeRefresh.SmartSwipeRefreshFooter
import com.ca.jalvabex.customer.R

class RestaurantGoodsLoadMoreFooter @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
	defStyleRes: Int = 0
) :
	RelativeLayout(context, attrs, defStyleAttr, defStyleRes),
	SmartSwipeRefreshFooter {
	/**
	 * 显示文字的TextView
	 */
	private var mTitleTextView: TextView? = null

	/**
	 * 箭头
	 */
	private var mArrowImageView: ImageView? = null

	private var releaseViewText: CharSequence = context.getText(R.string.home_slide_look_more_good)
	private var slideViewText: CharSequence = context.getText(R.string.home_slide_look_more)

	override fun getView(): View {
		return this
	}

	override fun onInit(horizontal: Boolean) {
		var layoutParams = this.layoutParams
		LayoutInflater.from(context).inflate(R.layout.item_restaurant_goods_more, this)
		mTitleTextView = findViewById(R.id.item_more_tv)
		mArrowImageView = findViewById(R.id.item_more_iv)
		// The host's layout params are read before inflating; if there are none, the footer
		// defaults to 40dp wide and full height.
		if (layoutParams == null) {
			layoutParams =
				ViewGroup.LayoutParams(40.dp2px(), ViewGroup.LayoutParams.MATCH_PARENT)
		}
		this.layoutParams = layoutParams
	}

	override fun onDataLoading() {}
	override fun onStartDragging() {}
	override fun onProgress(dragging: Boolean, progress: Float) {
		if (dragging) {
			// With progress at 1 or above the release text appears; for example, 0.6 keeps the
			// slide text.
			if (progress >= 1f) {
				mTitleTextView?.text = releaseViewText
				mArrowImageView?.animate()?.rotation(180F)
			} else {
				mTitleTextView?.text = slideViewText
				// The arrow snaps back without animation, while the turn to 180 degrees is
				// animated.
				mArrowImageView?.rotation = 0F
			}
		}
	}

	override fun onFinish(success: Boolean): Long {
		return 500
	}

	override fun onReset() {}

	override fun setNoMoreData(noMoreData: Boolean) {}

	fun setText(str: String) {
		mTitleTextView?.text = str
	}

}
