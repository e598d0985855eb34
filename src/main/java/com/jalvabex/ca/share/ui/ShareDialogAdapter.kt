/*
 * Builds each grid cell in code: a vertical LinearLayout with a 48dp icon above a centered 12sp
 * title. On bind the cell is filled from the item's uiBean. The click block is stored on the
 * adapter and read at click time, so setting it after binding still takes effect.
 */
package com.jalvabex.ca.share.ui

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvabex.ca.share.FTSharePlatform
import com.jalvabex.ca.share.model.ShareItemBean

/**
 * The share dialog's grid: each item's icon over its name; a tap goes to the item click block.
 */
class ShareDialogAdapter(private val items: List<ShareItemBean>) :
    RecyclerView.Adapter<ShareDialogAdapter.ShareItemViewHolder>() {

    private var onItemClickBlock: ((ShareItemBean) -> Unit)? = null

    fun setOnItemClickBlock(block: ((ShareItemBean) -> Unit)?) {
        onItemClickBlock = block
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareItemViewHolder {
        val context = parent.context
        val density = context.resources.displayMetrics.density
        val icon = ImageView(context)
        val title = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            // The title color comes from the global dialog config; when none is set, the TextView
            // keeps its theme default.
            FTSharePlatform.dialogConfig?.itemTitleTextColorInt?.let { setTextColor(it) }
        }
        val item = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // dp sizes are turned into pixels by the screen density, e.g. 12dp at density 3 gives
            // 36 pixels.
            val padding = (12 * density).toInt()
            setPadding(0, padding, 0, padding)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val iconSize = (48 * density).toInt()
            addView(icon, LinearLayout.LayoutParams(iconSize, iconSize))
            addView(title, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = (8 * density).toInt() })
        }
        return ShareItemViewHolder(item, icon, title)
    }

    override fun onBindViewHolder(holder: ShareItemViewHolder, position: Int) {
        val item = items[position]
        val ui = item.uiBean
        // An icon id of 0 or a missing uiBean clears the image, so a recycled cell never shows the
        // previous item's icon.
        if (ui != null && ui.iconRes != 0) {
            holder.icon.setImageResource(ui.iconRes)
        } else {
            holder.icon.setImageDrawable(null)
        }
        holder.title.text = ui?.title
        // A new listener is set on each bind, so it captures this row's item.
        holder.itemView.setOnClickListener { onItemClickBlock?.invoke(item) }
    }

    override fun getItemCount(): Int = items.size

    class ShareItemViewHolder(itemView: View, val icon: ImageView, val title: TextView) :
        RecyclerView.ViewHolder(itemView)
}
