/*
 * Renders one cancellation reason row: a name, a select icon and a rounded detail text field that
 * is visible only while the row is selected. Listeners are attached once in init and forward to
 * two replaceable blocks. The adapter swaps those blocks on every bind, so a recycled holder
 * reports to its current position. bindData only pushes model values into the views.
 */
package com.ca.jalvabex.android.vip.manager.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipManagerCloseSubscribeReasonItemLayoutBinding
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.vip.VipCancelSubscribeReasonData

class CloseReasonViewHolder(val viewBinding: VipManagerCloseSubscribeReasonItemLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root) {

    private var ivSelectBlock: (() -> Unit)? = null

    private var etChangedBlock: ((Editable?) -> Unit)? = null

    init {

        // Forwards taps to whichever select block the latest bind installed; while it is null, a
        // tap does nothing.
        viewBinding.ivReasonSelect.onNoDoubleClickListener {
            ivSelectBlock?.invoke()
        }

        viewBinding.etReasonDetail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Also fires for programmatic setText, so any installed block sees text written by
                // bindData.
                etChangedBlock?.invoke(s)
            }

        })

        viewBinding.etReasonDetail.background = shapeDrawable {
            cornerRadius = 10f.dp2px
            setColor(viewBinding.root.context.getCompatColor(R.color.common_color_F2F4F7))
            setStroke(0.5f.dp2px.toInt(), viewBinding.root.context.getCompatColor(R.color.common_color_CCCCCC))
        }

        // Replaces any filters set by the layout with this single one.
        viewBinding.etReasonDetail.filters = arrayOf(MaxLengthFilter())

    }


    fun bindData(data: VipCancelSubscribeReasonData) {
        viewBinding.tvReasonContent.text = data.name
        // Only a true flag counts as selected; the icon and the view's selected state both follow
        // it.
        viewBinding.ivReasonSelect.setImageResource(if (data.isSelected == true) R.drawable.icon_vip_manager_cancel_subscribe_reason_selected else R.drawable.common_icon_single_unselect)
        viewBinding.ivReasonSelect.isSelected = data.isSelected == true
        viewBinding.etReasonDetail.visibility = if (data.isSelected == true) View.VISIBLE else View.GONE

        // A blank saved text is treated like no text, so the field is emptied instead of refilled.
        if (data.reasonContent.isNotNullOrEmptyOrBlank()) {
            viewBinding.etReasonDetail.setText(data.reasonContent)
        } else if (!viewBinding.etReasonDetail.text.isNullOrEmpty()) {
            // Empty the field left over from a previous row without reporting it to the row's block.
            val block = etChangedBlock
            etChangedBlock = null
            viewBinding.etReasonDetail.setText("")
            etChangedBlock = block
        }
    }

    /**
     * Each call overwrites the previous block, and passing null detaches it.
     */
    fun setOnSelectChangedBlock(block: (() -> Unit)?) {
        this.ivSelectBlock = block
    }

    fun setOnTextChangedBlock(block: ((Editable?) -> Unit)?) {
        this.etChangedBlock = block
    }


}
