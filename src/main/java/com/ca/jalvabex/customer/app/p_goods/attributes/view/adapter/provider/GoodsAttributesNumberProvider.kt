/*
 * Binds a count-based attribute row: a title view above a nested list where each option has plus
 * and minus buttons. The nested adapter's callbacks change the option's count in place on the
 * GoodsDetailAttrEntity. onCountChanged then recomputes the attribute's checkedCount, its plus
 * lockout and its error flag, redraws the title and the options, and reports the change to the
 * listener.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.view.adapter.provider

import android.annotation.SuppressLint
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.attributes.view.adapter.GoodsAttributesClickListener
import com.ca.jalvabex.customer.app.p_goods.attributes.view.adapter.GoodsAttributesMultiAdapter
import com.ca.jalvabex.customer.app.p_goods.attributes.view.adapter.GoodsAttributesMultiListener
import com.ca.jalvabex.customer.app.p_goods.attributes.view.model.GoodsAttributesType
import com.ca.jalvabex.customer.app.p_goods.attributes.view.widgets.GoodsAttributesTitleItemView
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * 数量选项：每个选项可加减数量
 */
class GoodsAttributesNumberProvider : BaseItemProvider<GoodsDetailAttrEntity, GoodsAttributesNumberProvider.Holder>() {

    /**
     * Null until it is set; count changes still apply without it, but nobody is told about them.
     */
    private var listener: GoodsAttributesClickListener? = null

    override fun viewType(): Int {
        return GoodsAttributesType.MULTI_TYPE.type
    }

    override fun layout(): Int {
        return R.layout.goods_attributes_number_item_layout
    }

    override fun createViewHolder(view: View): Holder {
        return Holder(view)
    }

    fun setGoodsAttributesClickListener(listener: GoodsAttributesClickListener) {
        this.listener = listener
    }

    /**
     * A new listener is set on each bind because it captures this row's data, holder and position;
     * the nested adapter is reused across binds.
     */
    override fun convert(holder: Holder, data: GoodsDetailAttrEntity, position: Int) {
        holder.titleView.updateViewWithData(data)
        val valuesList = data.values?.filterNotNull().orEmpty()
        holder.adapter.setGoodsAttributesMultiListener(object : GoodsAttributesMultiListener {
            override fun onClickReduce(valuesBean: GoodsDetailAttrEntity.ValuesBean) {
                // A count of zero is not reduced, so counts never go below zero.
                if (valuesBean.count <= 0) return
                valuesBean.count = valuesBean.count - 1
                onCountChanged(holder, data, valuesBean, false, position)
            }

            override fun onClickAdd(valuesBean: GoodsDetailAttrEntity.ValuesBean) {
                // The add button only looks disabled at a limit, so the limits are enforced here:
                // the option's own max (null means none), the plus flag and the attribute's max
                // (0 means none).
                val valueMax = valuesBean.max
                // For example, an option with max 2 and count 2 is not increased. isPlusUnCheck is
                // also set by onCountChanged once the attribute's max is reached.
                if ((valueMax != null && valuesBean.count >= valueMax) || valuesBean.isPlusUnCheck) return
                // For example, an attribute with max 3 whose options already total 3 accepts no
                // more.
                if (data.max > 0 && data.checkedCount >= data.max) return
                valuesBean.count = valuesBean.count + 1
                onCountChanged(holder, data, valuesBean, true, position)
            }
        })
        holder.adapter.setNewData(valuesList)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onCountChanged(
        holder: Holder,
        data: GoodsDetailAttrEntity,
        valuesBean: GoodsDetailAttrEntity.ValuesBean,
        isClickAdd: Boolean,
        position: Int
    ) {
        val values = data.values?.filterNotNull().orEmpty()
        // Recounts from every option, so the total stays right after any single change; for
        // example, counts 2, 1 and 0 give 3.
        data.checkedCount = values.sumOf { it.count }
        // Once the attribute's max is reached no option can be added any more.
        val reachMax = data.max > 0 && data.checkedCount >= data.max
        // Every option gets the same flag. A reduce below the max clears it again on all options.
        values.forEach { it.isPlusUnCheck = reachMax }
        // For example, min 1 with no option counted shows the error text.
        data.isShowErrorDesc = data.checkedCount < data.min
        data.isCheckRequiredOptions = false
        holder.titleView.updateViewWithData(data)
        // All options are redrawn, because the lockout flag may have changed on each of them.
        holder.adapter.notifyDataSetChanged()
        // The position passed on is the outer row's bind position.
        listener?.onNumberClick(data, valuesBean, isClickAdd, position)
    }

    class Holder(view: View) : BaseViewHolder(view) {

        val titleView: GoodsAttributesTitleItemView = view.findViewById(R.id.v_goods_attributes_number_item_title)

        /**
         * One nested adapter per holder, attached once in init and refilled with setNewData on
         * each bind.
         */
        val adapter = GoodsAttributesMultiAdapter()

        init {
            view.findViewById<RecyclerView>(R.id.rv_goods_attributes_number_item_list).run {
                layoutManager = LinearLayoutManager(view.context)
                adapter = this@Holder.adapter
            }
        }
    }
}
