/*
 * Turns each CommonHintDialogModel into one row of an AdapterLinearlayout. onCreateView inflates
 * the item layout, and onBindView fills it and hides the parts whose fields have no text. A row
 * has a header with a title, an optional icon and an optional struck-through original amount,
 * shown only when the title has text. Below the header sits a description, shown only when the
 * content has text.
 */
package ca.jalvabex.common.ui

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ui.databinding.UiCommonBottomHintItemLayoutBinding
import com.ca.jalvabex.model.common.CommonHintDialogModel

internal class HintListAdapter(
    private val dataList: List<CommonHintDialogModel>
) : AdapterLinearlayout.Adapter() {

    override fun getItemCount(): Int = dataList.size

    override fun onCreateView(parent: AdapterLinearlayout?, position: Int): View = LayoutInflater.from(parent?.context).inflate(R.layout.ui_common_bottom_hint_item_layout, null)

    override fun onBindView(parent: AdapterLinearlayout?, view: View?, position: Int) {
        // With no view there is nothing to bind, so the row is left untouched.
        view ?: return
        val item = dataList[position]
        val binding = UiCommonBottomHintItemLayoutBinding.bind(view)
        // True only when the title is non-null and isNotNullOrEmptyOrBlank returns true for it.
        val isShowHead = item.title?.takeIf { it.isNotNullOrEmptyOrBlank() } != null
        if (isShowHead) {
            binding.clTitleHintLayout.visibility = View.VISIBLE
            binding.tvHintTitle.text = item.title.getFTHtmlFormatValue()
            // The icon and originAmount are checked only inside the header branch. Without a title
            // they stay hidden with the header, even when they are set.
            if (item.icon.isNotNullOrEmptyOrBlank()) {
                binding.ivHintIcon.load(item.icon)
                binding.ivHintIcon.visibility = View.VISIBLE
            } else {
                // Each branch sets visibility explicitly, so the result never depends on the state
                // the view had before.
                binding.ivHintIcon.visibility = View.GONE
            }

            if (item.originAmount.isNotNullOrEmptyOrBlank()) {
                binding.tvHintDashPrice.text = item.originAmount
                binding.tvHintDashPrice.visibility = View.VISIBLE
                // Adds this flag to the existing flags rather than replacing them.
                binding.tvHintDashPrice.paintFlags = binding.tvHintDashPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                binding.tvHintDashPrice.visibility = View.GONE
            }
        } else {
            // Hiding the header container hides the title, icon and amount in one step.
            binding.clTitleHintLayout.visibility = View.GONE
        }

        // Uses the same test as the title, applied to content.
        val isShowContext = item.content?.takeIf { it.isNotNullOrEmptyOrBlank() } != null
        if (isShowContext) {
            binding.tvHintDesc.visibility = View.VISIBLE
            binding.tvHintDesc.text = item.content.getFTHtmlFormatValue()
        } else {
            binding.tvHintDesc.visibility = View.GONE
        }
    }
}
