/*
 * Shows wallet recharge amounts as cards in a RecyclerView. setNewData replaces the adapter's own
 * list and redraws every row, and onBindViewHolder passes each item to Holder.bindData. Each
 * Holder builds its backgrounds and its click handler once, when it is created. On a click, the
 * holder looks up the row's current item and passes it to the block given to setOnItemClickBlock.
 */
package com.ca.jalvabex.customer.app.mine_v3.view.cards

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.MineWalletRechargeCardItemViewBinding
import com.ca.jalvabex.model.user.WalletRechargeAmountData

/**
 * 用户钱包充值额度设置
 *
 * @constructor Create empty Mine wallet recharge adapter
 */
@SuppressLint("NotifyDataSetChanged")
class MineWalletRechargeAdapter : RecyclerView.Adapter<MineWalletRechargeAdapter.Holder>() {

    /**
     * 依赖的数据
     */
    private val dataList: MutableList<WalletRechargeAmountData> = mutableListOf()

    /**
     * 当点击某个item后触发
     */
    private var itemClickBlock: ((WalletRechargeAmountData) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
        return Holder(MineWalletRechargeCardItemViewBinding.inflate(parent.context.getInflater(), parent, false))
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bindData(dataList[position])
    }

    /**
     * 更新充值额度列表
     *
     * @param newData MutableList<WalletRechargeAmountData>
     */
    fun setNewData(newData: MutableList<WalletRechargeAmountData>) {
        // The elements are copied into the adapter's private list, so adding to or removing from
        // the caller's list later does not change the rows.
        dataList.clear()
        dataList.addAll(newData)
        // Every row is rebound because no per-item change is reported.
        notifyDataSetChanged()
    }

    /**
     * 当点击某个item后触发
     *
     * @param block Function1<item 数据, Unit>
     */
    fun setOnItemClickBlock(block: ((WalletRechargeAmountData) -> Unit)? = null) {
        // Passing null, which is the default, clears the callback, so later clicks do nothing.
        this.itemClickBlock = block
    }

    /**
     * 当前类型的holder
     *
     * @property viewBinding MineWalletRechargeCardItemViewBinding
     */
    inner class Holder(val viewBinding: MineWalletRechargeCardItemViewBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        init {
            // The backgrounds are the same for every row, so they are made once per holder here
            // rather than on each bind.
            viewBinding.root.background = shapeDrawable {
                cornerRadius = dp2px(6f)
                color = viewBinding.root.context.getCompatColor(R.color.common_color_F4F4F4)
            }
            // The eight values are x/y radius pairs, one pair per corner, and only the last pair
            // is zero.
            viewBinding.tvRechargeAmountExtra.background = shapeDrawable {
                color = viewBinding.root.context.getCompatColor(R.color.common_color_FE3810)
                // 左下角不做圆角
                cornerRadii = floatArrayOf(
                    dp2px(8f), dp2px(8f),
                    dp2px(8f), dp2px(8f),
                    dp2px(8f), dp2px(8f),
                    0f, 0f
                )
            }
            viewBinding.root.onNoDoubleClickListener {
                // The item is read when the click happens rather than kept from bind time.
                // getOrNull returns null for NO_POSITION (-1) or an index past the end, and in
                // that case the click is dropped.
                dataList.getOrNull(absoluteAdapterPosition)?.let { itemClickBlock?.invoke(it) }
            }
        }

        /**
         * 数据填充
         *
         * @param data WalletRechargeAmountData
         */
        fun bindData(data: WalletRechargeAmountData) {
            viewBinding.apply {
                tvRechargeAmount.text = data.amount.getFTHtmlFormatValue()
                tvRechargeAmountCurrency.text = data.unit
                // The holder may be recycled, so the visibility is set on both paths. For example,
                // null or "  " gives GONE, while non-blank text gives VISIBLE with formatted text.
                data.extraAmountDescWithOutHtml?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
                    tvRechargeAmountExtra.visibility = View.VISIBLE
                    tvRechargeAmountExtra.text = it.getFTHtmlFormatValue()
                } ?: run { tvRechargeAmountExtra.visibility = View.GONE }
            }
        }

    }

}
