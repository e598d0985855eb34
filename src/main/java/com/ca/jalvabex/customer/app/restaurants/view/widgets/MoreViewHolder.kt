/*
 * Holds the trailing "more" cell of ProductListAdapter and shows only a title. The adapter
 * attaches that cell's click handler.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ca.jalvabex.customer.R

class MoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mMoreText: TextView = itemView.findViewById(R.id.more_text_view)

    fun bindMoreText(moreText: String?) {
        mMoreText.text = moreText
    }
}
