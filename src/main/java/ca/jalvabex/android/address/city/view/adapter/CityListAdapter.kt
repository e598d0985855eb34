/*
 * Shows the flat rows built by the presenter, each either a letter header or a city. All rows use
 * one layout whose index and name views are switched on or off per row. setCityListData replaces
 * the whole list, and findLetterPosition maps an index letter to its header row. A tap on a city
 * row passes that city to the block set by setOnCitySelectedBlock.
 */
package ca.jalvabex.android.address.city.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.city.model.CityItemTypeModel

import com.ca.jalvabex.model.address.CityBean

/**
 * The city list: letter headers and city rows (item_select_city_layout shows either the index or
 * the name). A tap on a city hands it to the selected block.
 */
class CityListAdapter : RecyclerView.Adapter<CityListAdapter.CityViewHolder>() {

    private val items = ArrayList<CityItemTypeModel<*>>()

    private var onCitySelectedBlock: ((CityBean) -> Unit)? = null

    fun setOnCitySelectedBlock(block: (CityBean) -> Unit) {
        onCitySelectedBlock = block
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCityListData(list: List<CityItemTypeModel<*>>) {
        items.clear()
        items.addAll(list)
        // The whole list is replaced, so every row is rebound rather than compared item by item.
        notifyDataSetChanged()
    }

    /**
     * The position of the letter's header, or -1 when no city starts with it.
     */
    fun findLetterPosition(letter: String): Int {
        // A linear scan for the first matching header. With rows A, Aomen, B, Boston, the letter
        // "B" gives 2.
        return items.indexOfFirst { it is CityItemTypeModel.LetterItem && it.data == letter }
    }

    /**
     * Returns 1 for a header and 2 for a city. onCreateViewHolder inflates the same layout for
     * both.
     */
    override fun getItemViewType(position: Int): Int = items[position].itemType

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_city_layout, parent, false)
        return CityViewHolder(view)
    }

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        when (val item = items[position]) {
            is CityItemTypeModel.LetterItem -> {
                holder.indexView.visibility = View.VISIBLE
                holder.indexView.text = item.data
                holder.nameView.visibility = View.GONE
                holder.dividerView.visibility = View.GONE
                // Holders are recycled, so a header must clear any listener left over from an
                // earlier city row.
                holder.itemView.setOnClickListener(null)
            }
            is CityItemTypeModel.CityItem -> {
                holder.indexView.visibility = View.GONE
                holder.nameView.visibility = View.VISIBLE
                holder.nameView.text = item.data.city
                holder.nameView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.common_color_333333))
                holder.dividerView.visibility = View.VISIBLE
                // The block is read at tap time, so a block set after binding still applies. With
                // no block set, the tap is ignored.
                holder.itemView.setOnClickListener { onCitySelectedBlock?.invoke(item.data) }
            }
        }
    }

    class CityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val indexView: TextView = itemView.findViewById(R.id.tv_select_city_index)
        val nameView: TextView = itemView.findViewById(R.id.tv_select_city_name)
        val dividerView: View = itemView.findViewById(R.id.v_select_city_divider)
    }
}
