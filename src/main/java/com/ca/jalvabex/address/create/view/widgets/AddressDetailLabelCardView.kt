/*
 * Shows a card of selectable address tags, at most one selected at a time, and writes the chosen
 * tag into the save request. initViews styles the card and its tag row, initData builds an adapter
 * over every AddressTagEnum value and preselects the tag from the model, and each tap on a tag
 * updates both the row's views and the adapter's selectedTag. After each tap mOnDataChangedBlock
 * is invoked so the host can react, and buildSaveRequest later reads selectedTag from the adapter.
 */
package com.ca.jalvabex.address.create.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.databinding.AddressDetailTagInfoLayoutBinding
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.address.request.SaveAddressRequestBuilder
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.textColor

class AddressDetailLabelCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<AddressDetailTagInfoLayoutBinding, AddressDetailLabelCardModel>(
    context, attrs, defStyleAttr
), AddressCardView {

    /**
     * Set by the host and invoked after every tag tap, including a tap that clears the selection.
     */
    override var mOnDataChangedBlock: ((AddressCardView) -> Unit)? = null
    /**
     * Stays null until initData runs, so buildSaveRequest before initData adds no tag.
     */
    private var mTagAdapter: AddressTagAdapter? = null

    /**
     * The tag is optional, which is why checkCardInfo always reports success.
     */
    override fun isRequired(): Boolean = false

    override fun createViewBinding(): AddressDetailTagInfoLayoutBinding =
        AddressDetailTagInfoLayoutBinding.inflate(context.getInflater(), this)

    override fun initViews() {
        horizontalPadding =
            resources.getDimension(R.dimen.address_detail_item_padding_horizontal).toInt()
        background = shapeDrawable {
            setColor(context.getCompatColor(R.color.common_color_FFFFFF))
            // The eight values are x/y radius pairs starting at the top-left corner, so the top
            // stays square and the bottom two corners get 16dp.
            setCornerRadii(floatArrayOf(0f, 0f, 0f, 0f, dp2px(16f), dp2px(16f), dp2px(16f), dp2px(16f)))
        }
        viewBinding.flAddressTag.apply {
            showDividers = AdapterLinearlayout.SHOW_DIVIDER_MIDDLE
            // An 8dp-wide drawable shown only between children, giving an 8dp gap between adjacent
            // tags.
            dividerDrawable = shapeDrawable {
                setSize(dp2px(8), -1)
            }
        }
    }

    override fun initData(data: AddressDetailLabelCardModel?) {
        // Each call replaces the adapter, so the selection resets to data?.addressTag. A null
        // model or a tag that matches no enum type leaves every tag unselected.
        mTagAdapter = AddressTagAdapter(AddressTagEnum.values().toList(), data?.addressTag)
        viewBinding.flAddressTag.adapter = mTagAdapter
    }
    override fun checkCardInfo(): Pair<Boolean, String> = ofSuccessResult()

    override fun buildSaveRequest(request: SaveAddressRequestBuilder) {
        // With no tag selected, orEmpty turns the null into an empty string before it reaches the
        // builder.
        val selectedTag = mTagAdapter?.selectedTag.orEmpty()
        request.addressTag(selectedTag)
    }


    private inner class AddressTagAdapter(
        private val data: List<AddressTagEnum>, selectedTag: String?
    ) : AdapterLinearlayout.Adapter() {
        /**
         * Holds the enum type string, not a position. Only toggleTagSelected changes it, outside
         * the constructor.
         */
        var selectedTag: String? = selectedTag
            private set

        override fun getItemCount(): Int = data.size

        override fun onCreateView(parent: AdapterLinearlayout, position: Int): View {
            val context = parent.context
            // Inflated without a parent, so the layout params set below are the only size the view
            // gets.
            val view = LayoutInflater.from(context).inflate(R.layout.address_detail_tag_item_layout, null)
            // The click captures the position at creation time, so taps rely on the item order
            // matching the data order.
            view.onNoDoubleClickListener {
                toggleTagSelected(parent, position)
            }
            view.layoutParams = LinearLayout.LayoutParams(
                context.resources.getDimension(R.dimen.address_detail_tag_width).toInt(), dp2px(24)
            )
            return view
        }

        override fun onBindView(parent: AdapterLinearlayout?, itemView: View, position: Int) {
            val tagEnum = data[position]
            // The item layout's root must be an AppCompatTextView, or this cast throws.
            itemView as AppCompatTextView
            itemView.text = itemView.context.getString(tagEnum.title)
            // Compares enum types as strings, so a preselected tag is highlighted only when it
            // equals a type exactly.
            itemView.isSelected = tagEnum.type == selectedTag
            if (itemView.isSelected) {
                itemView.textColor = itemView.context.getCompatColor(R.color.common_color_12BABA)
                itemView.setTextStyleCompat(TextStyleCompatEnum.MIDDLE)
            }else{
                itemView.textColor = itemView.context.getCompatColor(R.color.common_color_1B1D1D)
                itemView.setTextStyleCompat(TextStyleCompatEnum.NORMAL)
            }
        }

        /**
         * Restyles the existing children directly instead of rebinding them, so these colours and
         * text styles must stay in sync with onBindView.
         */
        private fun toggleTagSelected(parent: AdapterLinearlayout, position: Int) {
            parent.children.forEachIndexed { childPosition, child ->
                if (childPosition == position) {
                    // Tapping the already selected tag clears it. Tapping any other tag selects it
                    // and clears the rest, so at most one child is ever selected.
                    child.isSelected = !child.isSelected
                } else {
                    child.isSelected = false
                }
                if (child is AppCompatTextView) {
                    if (child.isSelected) {
                        child.textColor = context.getCompatColor(R.color.common_color_12BABA)
                        child.setTextStyleCompat(TextStyleCompatEnum.MIDDLE)
                    }else{
                        child.textColor = context.getCompatColor(R.color.common_color_1B1D1D)
                        child.setTextStyleCompat(TextStyleCompatEnum.NORMAL)
                    }
                }
            }
            // Reads the tapped child's new state. For example, tapping position 2 twice sets
            // data[2].type and then null.
            selectedTag = if (parent.getChildAt(position).isSelected) {
                data[position].type
            } else {
                null
            }
            mOnDataChangedBlock?.invoke(this@AddressDetailLabelCardView)
        }
    }
}
