/*
 * Shows two errand-type pills, DELIVERY and PICKUP, and allows one selection, held in
 * selectedType. Each bind styles a pill by comparing its type with selectedType. A tap on an
 * unselected pill stores the new type, rebinds every item so that both the old and new pills are
 * restyled, and then calls the listener. A tap on the pill that is already selected does nothing
 * and fires no callback.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.ErrandLandingPageTypeItemViewBinding
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum
import org.jetbrains.anko.textColor

internal class ErrandTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * The list order fixes each type's position, with DELIVERY at 0 and PICKUP at 1.
     */
    private val dataList: MutableList<ErrandType> = mutableListOf(
        ErrandType.DELIVERY,
        ErrandType.PICKUP
    )
    /**
     * The initial value matches the first item, so DELIVERY appears selected at start without the
     * listener being called.
     */
    private var selectedType: ErrandType = ErrandType.DELIVERY

    private var listener: OnErrandTypeItemClickListener? = null


    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ErrandTypeTagViewHolder(
            ErrandLandingPageTypeItemViewBinding.inflate(
                parent.context.getInflater(),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ErrandTypeTagViewHolder) {
            // getOrNull returns null for a position outside the list, and then the holder is left
            // unbound.
            val data = dataList.getOrNull(position)
            if (data != null) {
                holder.bindData(data)
                holder.setSelectedStyle(selectedType == data)
                holder.viewBinding.root.onNoDoubleClickListener {
                    // This guard stops repeated callbacks and redraws when the current type is
                    // tapped again.
                    if (selectedType != data) {
                        selectedType = data
                        // The range covers every item, so the previous pill loses its selected
                        // style as the new one gains it. For example, tapping PICKUP rebinds
                        // positions 0 and 1.
                        notifyItemRangeChanged(0, dataList.size)
                        //选择类型回调
                        listener?.onclick(data)
                    }
                }
            }
        }
    }

    inner class ErrandTypeTagViewHolder(val viewBinding: ErrandLandingPageTypeItemViewBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Both states use a 21dp corner radius. The selected pill has a black fill and no border,
         * and the unselected pill has a white fill with a 1dp border.
         */
        private val selectedBg by lazy {
            shapeDrawable {
                setColor(
                    viewBinding.root.context.getCompatColor(
                        R.color.common_color_000000
                    )
                )
                cornerRadius = dp2px(21f)
            }
        }

        private val unSelectedBg by lazy {
            shapeDrawable {
                setColor(
                    viewBinding.root.context.getCompatColor(
                        R.color.common_color_FFFFFF
                    )
                )
                cornerRadius = dp2px(21f)
                val strokeWidth = dp2px(1)
                val strokeColor = viewBinding.root.context.getCompatColor(
                    R.color.color_E7E7E7
                )
                setStroke(strokeWidth, strokeColor)
            }
        }

        fun bindData(data: ErrandType) {
            // desc is resolved as a string resource id.
            viewBinding.tvErrandType.text = viewBinding.root.context.getString(data.desc)
        }

        fun setSelectedStyle(isSelected: Boolean) {
            viewBinding.tvErrandType.run {
                // Text weight, text colour and background change together, giving white text on
                // black when selected and black text on white otherwise.
                if (isSelected) {
                    setTextStyleCompat(TextStyleCompatEnum.MIDDLE)
                    textColor = context.getCompatColor(R.color.common_color_FFFFFF)
                    background = selectedBg
                } else {
                    setTextStyleCompat(TextStyleCompatEnum.NORMAL)
                    textColor = context.getCompatColor(R.color.common_color_000000)
                    background = unSelectedBg
                }
            }
        }

    }

    /**
     * Passing null removes the listener, so later selections go unreported.
     */
    fun setOnErrandTypeItemClickListener(listener: OnErrandTypeItemClickListener?) {
        this.listener = listener
    }

    /**
     * As a fun interface, it can be given as a lambda.
     */
    fun interface OnErrandTypeItemClickListener {
        fun onclick(type: ErrandType)
    }
}
