/*
 * Holds the trailing more row and sets the text of its single TextView; a null text shows as
 * empty.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ca.jalvabex.customer.R

/**
 * 描述：推荐餐厅更多Item
 */
class SmallRestaurantMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    //more TextView
    private val mMoreText: TextView = itemView.findViewById(R.id.more_text_view)

    fun bindMoreView(text: String?) {
        mMoreText.text = text
    }
}
