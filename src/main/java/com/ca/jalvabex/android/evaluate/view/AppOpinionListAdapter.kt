package com.ca.jalvabex.android.evaluate.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.AppOpinionFeedbackItemLayoutBinding
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.model.order.evaluate.AppOpinionFeedbackBean

/**
 * The options of the app opinion feedback page: tapping one toggles it (several may be chosen) and
 * tells opinionItemClickBlock; a chosen option shows a field for the user's own words, kept in the
 * option's inputContent.
 */
class AppOpinionListAdapter(private val context: Context) :
    RecyclerView.Adapter<AppOpinionListAdapter.Holder>() {

    private val dataList: MutableList<AppOpinionFeedbackBean> = mutableListOf()

    /**
     * The chosen options, in the order they were chosen.
     */
    val selectedList: MutableList<AppOpinionFeedbackBean> = mutableListOf()

    /**
     * Told after every tap on an option.
     */
    var opinionItemClickBlock: (() -> Unit)? = null

    /**
     * Replaces the options; options already flagged isSelected count as chosen.
     */
    fun setNewData(list: MutableList<AppOpinionFeedbackBean>) {
        dataList.clear()
        dataList.addAll(list)
        selectedList.clear()
        selectedList.addAll(list.filter { it.isSelected })
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(AppOpinionFeedbackItemLayoutBinding.inflate(context.getInflater(), parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(dataList[position])
    }

    inner class Holder(private val viewBinding: AppOpinionFeedbackItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        private var item: AppOpinionFeedbackBean? = null

        init {
            viewBinding.root.onNoDoubleClickListener {
                val bean = item ?: return@onNoDoubleClickListener
                bean.isSelected = !bean.isSelected
                if (bean.isSelected) selectedList.add(bean) else selectedList.remove(bean)
                notifyItemChanged(bindingAdapterPosition)
                opinionItemClickBlock?.invoke()
            }
            viewBinding.etOpinionInput.doAfterTextChanged { text ->
                item?.inputContent = text?.toString()?.takeIf { it.isNotEmpty() }
            }
        }

        fun bind(bean: AppOpinionFeedbackBean) {
            // Cleared first so that setting the text of a recycled row does not write into the
            // previous option.
            item = null
            viewBinding.tvOpinionContent.text = bean.content
            viewBinding.ivOpinionCheck.setImageResource(
                if (bean.isSelected) R.drawable.common_icon_check_box_selected else R.drawable.common_icon_check_box_normal
            )
            viewBinding.etOpinionInput.visibility = if (bean.isSelected) View.VISIBLE else View.GONE
            viewBinding.etOpinionInput.setText(bean.inputContent)
            item = bean
        }
    }
}
