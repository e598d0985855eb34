/*
 * Renders delivery sub-options as rows of an AdapterLinearlayout and keeps one of them selected.
 * onCreateView inflates a row and gives it a tap handler that captures its position, and
 * onBindView paints the row from the model at that position. A tap on an unselected row updates
 * the selection on both the row views and the models. It then reports the chosen model to the
 * listener along with the group's isHandToMe flag.
 */
package ca.jalvabex.common.ui

import android.view.View
import androidx.core.view.children
import ca.jalvabex.android.common.getInflater
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.ui.databinding.UiDeliveryOptionDialogSubLayoutBinding
import com.ca.jalvabex.model.order.create.OrderDeliveryOptionsGroupModel
import com.ca.jalvabex.model.order.create.OrderDeliverySubOptionModel

class DeliveryOptionsSubAdapter(
    private val data:MutableList<OrderDeliverySubOptionModel>,
    private val groupModel:OrderDeliveryOptionsGroupModel): AdapterLinearlayout.Adapter() {
    /**
     * Optional; when it is null, a tap still updates the rows and models but nobody is told.
     */
    private var selectedListener:OnDeliveryOptionSubItemSelectedListener? = null
    fun setOnDeliveryOptionSubItemSelectedListener(listener:OnDeliveryOptionSubItemSelectedListener){
        this.selectedListener = listener
    }
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateView(parent: AdapterLinearlayout, position: Int): View {
        val contentBinding = UiDeliveryOptionDialogSubLayoutBinding.inflate(parent.context.getInflater(),parent,false)
        val contentView = contentBinding.root
        contentView.onNoDoubleClickListener {
            // Tapping the row that is already selected is ignored, so the listener never hears the
            // same choice twice in a row.
            if (contentView.isSelected){
                return@onNoDoubleClickListener
            }
            toggleSubOptionSelected(parent,position)
        }
        return contentView
    }

    private fun toggleSubOptionSelected(parent: AdapterLinearlayout,position:Int){
        // Views are matched by child index, which lines up with data positions only while the
        // parent holds one child per item, in order. Example: tapping position 2 of three rows
        // leaves children 0 and 1 unselected and selects child 2.
        parent.children.forEachIndexed { index, view ->
            view.isSelected = index==position
        }
        // The selection is copied into the models so that a later onBindView shows the same
        // choice.
        data.forEachIndexed { index, deliveryOptionItem ->
            deliveryOptionItem.isSelected = index == position
        }
        // If position lies past the end of data, nothing is selected and the listener is not
        // called.
        data.firstOrNull { it.isSelected }?.let {
            selectedListener?.onSelected(it,groupModel.isHandToMe)
        }
    }

    override fun onBindView(parent: AdapterLinearlayout?, itemView: View, position: Int) {
        val contentBinding = UiDeliveryOptionDialogSubLayoutBinding.bind(itemView)
        val item =data[position]
        contentBinding.tvSubOptionLabel.text = item.title
        contentBinding.root.isSelected = item.isSelected
        // The prompt row appears only when underLineText is non-blank; null or blank text hides
        // it.
        item.underLineText?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
            contentBinding.llDisableOptionPrompt.visibility = View.VISIBLE
            contentBinding.tvDisablePrompt.text = it
        } ?: run {
            contentBinding.llDisableOptionPrompt.visibility = View.GONE
        }
        contentBinding.root.isEnabled = item.isEnable
        contentBinding.viewOverLayer.visibility = if (item.isEnable) View.GONE else View.VISIBLE

    }
}
