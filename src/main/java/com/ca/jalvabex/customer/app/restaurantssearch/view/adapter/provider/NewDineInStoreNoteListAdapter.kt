/*
 * Shows a list of notes, one row per note with its head image and title. A tap on a row passes the
 * note's link to the listener. The adapter keeps its own copy of the notes in noteList, and
 * setNewData replaces that copy and redraws every row.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantssearch.model.NewDineInNoteInfoData
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

internal class NewDineInStoreNoteListAdapter(private val listener: OnDineInStoreProductListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setNewData copies into this list, so later changes to the caller's list do not show until
     * setNewData is called again.
     */
    private val noteList = mutableListOf<NewDineInNoteInfoData>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // There is one view type, so every holder made here is an ItemHolder.
        return ItemHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.new_dine_in_store_note_layout, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return noteList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The check is needed because the signature takes the generic ViewHolder, and it holds for
        // every holder onCreateViewHolder makes.
        if (holder is ItemHolder) {
            val data = noteList[position]
            // The default goods icon shows while the image loads and stays if it fails.
            holder.ivNoteImg.loadThumbnail(
                url = data.noteHeadImage,
                error = R.mipmap.icon_default_goods,
                placeHolder = R.mipmap.icon_default_goods
            )
            // The click handler is set again on each bind, so it captures the data of the current
            // position. A null link is sent as an empty string, and a null listener makes the tap
            // do nothing.
            holder.itemView.onNoDoubleClickListener {
                listener?.onNoteClick(data.noteFtLink ?: "")
            }
            holder.tvNote.text = data.noteTitle
        }
    }

    /**
     * 填充数据
     */
    fun setNewData(noteList: MutableList<NewDineInNoteInfoData>) {
        this.noteList.clear()
        this.noteList.addAll(noteList)
        // This redraws all rows, not just the changed ones.
        notifyDataSetChanged()
    }

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up once per holder and reused on each bind.
         */
        var ivNoteImg: GlideImageViewCompat =
            itemView.findViewById(R.id.iv_note_img)
        var tvNote: AppCompatTextView =
            itemView.findViewById(R.id.tv_note)
    }
}
