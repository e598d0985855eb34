/*
 * Fills an AdapterLinearlayout with one row per delivery option group and keeps only one group
 * selected at a time. Binding shows a group's logo, title, marker and subtitle, and nests a
 * DeliveryOptionsSubAdapter for its sub-options, which is visible only while the group is
 * selected. A click on an unselected, enabled row updates every child view and every model's
 * isSelected flag, then reports the group's selected sub-option to the listener. The listener is
 * read during binding, so it must be set before the rows are bound for the nested adapters to
 * receive it.
 */
package ca.jalvabex.common.ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.children

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.inflater
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.databinding.UiDeliveryOptionDialogGroupLayoutBinding

import com.ca.jalvabex.model.order.create.OrderDeliveryOptionsGroupModel

/**
 * Both click handling and binding read data by index, so row index i must correspond to data[i].
 */
class DeliveryOptionsGroupAdapter(private val data: List<OrderDeliveryOptionsGroupModel>) :
    AdapterLinearlayout.Adapter() {

    /**
     * Passed to each nested sub-adapter at bind time, and also called directly by
     * toggleGroupSelected.
     */
    private var mSelectedListener: OnDeliveryOptionSubItemSelectedListener? = null


    fun setOnDeliveryOptionSubItemSelectedListener(listener: OnDeliveryOptionSubItemSelectedListener) {
        mSelectedListener = listener
    }

    /**
     * Guide of a delivery option (title, photos, description), shown by the dialog in its guide
     * dialog. No group model in the tree carries guide photos or a description yet, so nothing
     * raises it until the model has them.
     */
    private var mDisplayGuideListener: ((title: String?, photos: List<String>, description: String?) -> Unit)? = null

    fun setOnDisplayGuideListener(listener: (title: String?, photos: List<String>, description: String?) -> Unit) {
        mDisplayGuideListener = listener
    }

    override fun getItemCount(): Int {
        return data.size
    }


    override fun onCreateView(parent: AdapterLinearlayout, position: Int): View {
        val binding = UiDeliveryOptionDialogGroupLayoutBinding
            .inflate(parent.context.inflater, parent, false)
        // position is captured when the row is created, so the click always refers to this row's
        // data entry.
        binding.llDeliveryOptionGroup.onNoDoubleClickListener { view ->
            if (view?.isSelected == true) return@onNoDoubleClickListener // 已选中则不处理
            // Only an explicit false blocks the click; a null enable lets it through.
            if (data[position].enable == false) return@onNoDoubleClickListener // enable = false,无法点击
            toggleGroupSelected(parent, position)
        }
        binding.llDeliveryOptionSubGroup.apply {
            setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
            dividerDrawable = shapeDrawable {
                setSize(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(2))
            }
        }
        return binding.root
    }

    private fun toggleGroupSelected(layout: AdapterLinearlayout, selectedPosition: Int) {
        // Assumes child index i is the row for data[i]. For example, selecting index 1 shows row
        // 1's sub-options and hides those of rows 0 and 2.
        layout.children.forEachIndexed { index, view ->
            view.findViewById<View>(R.id.ll_delivery_option_sub_group).apply {
                visibility =
                    if (selectedPosition == index) View.VISIBLE else View.GONE
            }
            view.findViewById<ViewGroup>(R.id.ll_delivery_option_group).apply {
                isSelected = selectedPosition == index
            }
            view.setBackgroundResource(
                if (selectedPosition == index) R.drawable.resources_common_12baba_10_1_shape
                else R.drawable.resources_common_white_10_1_shape
            )
        }
        // The model flags are updated too, so a later rebind shows the same selection.
        data.forEachIndexed { index, item ->
            item.isSelected = selectedPosition == index
        }
        val selectedGroup = data.find { it.isSelected } ?: return
        // If the group has no selected sub-option, the listener is not called, even though the
        // views have already changed.
        val selectedSubGroup = selectedGroup.findSelectedSubOption() ?: return
        mSelectedListener?.onSelected(selectedSubGroup, selectedGroup.isHandToMe)
    }

    override fun onBindView(parent: AdapterLinearlayout?, view: View, position: Int) {
        val binding = UiDeliveryOptionDialogGroupLayoutBinding.bind(view)
        val item = data[position]
        binding.ivDeliveryOptionGroup.loadThumbnail(item.logoUrl)
        binding.tvDeliveryOptionGroupTitle.text = item.title
        binding.tvDeliveryOptionGroupMarker.apply {
            val isVisible = item.marker.isNotNullOrEmptyOrBlank()
            visibility = if (isVisible) View.VISIBLE else View.GONE
            text = item.marker
        }
        val nextList = item.nextDeliveryOptionList
        // Groups without sub-options are made non-clickable.
        binding.llDeliveryOptionGroup.isClickable = !nextList.isNullOrEmpty()
        binding.llDeliveryOptionGroup.isSelected = item.isSelected
        binding.root.setBackgroundResource(
            if (!item.isSelected || item.enable != true) R.drawable.resources_common_white_10_1_shape
            else R.drawable.resources_common_12baba_10_1_shape
        )
        binding.tvDeliveryOptionGroupSubTitle.apply {
            val isVisible = item.underLineText.isNotNullOrEmptyOrBlank()
            visibility = if (isVisible) View.VISIBLE else View.GONE
            text = item.underLineText
        }
        binding.llDeliveryOptionSubGroup.apply {
            if (nextList.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                val subAdapter = DeliveryOptionsSubAdapter(nextList, item)
                mSelectedListener?.let { listener ->
                    subAdapter.setOnDeliveryOptionSubItemSelectedListener(listener)
                }
                setAdapter(subAdapter)
                // The nested list gets a new sub-adapter on every bind, and it stays hidden unless
                // the group is selected.
                visibility = if (item.isSelected) View.VISIBLE else View.GONE
            }
        }
        binding.ivOptionCheckbox.apply {
            // Shown only for disabled groups, where enable is exactly false.
            visibility = if (item.enable == false) View.VISIBLE else View.GONE
        }
    }
}
