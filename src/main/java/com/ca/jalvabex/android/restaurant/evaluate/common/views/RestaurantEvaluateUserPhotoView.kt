/*
 * Shows user photos in a horizontal row with nested scrolling turned off. updateUserPhotoView
 * hides the view when its list is null or empty; otherwise it makes the view visible and submits
 * the list unchanged to its adapter.
 */
package com.ca.jalvabex.android.restaurant.evaluate.common.views

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ca.jalvabex.model.restaurant.evaluate.CollectReviewBean

class RestaurantEvaluateUserPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val userPhotoAdapter =
        ChRestaurantEvaluateUserPhotoAdapter()

    init {
        initView()
    }

    private fun initView() {
        isNestedScrollingEnabled = false
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = userPhotoAdapter
    }

    fun updateUserPhotoView(userPhotoList: List<CollectReviewBean>?) {
        // A hidden view keeps the adapter's previous list, since nothing is submitted in this
        // branch.
        if (userPhotoList.isNullOrEmpty()) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            userPhotoAdapter.submitList(userPhotoList)
        }
    }
}
