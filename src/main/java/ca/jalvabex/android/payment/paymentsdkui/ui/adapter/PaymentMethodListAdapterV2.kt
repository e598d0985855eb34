/*
 * Shows a list of payment methods in a RecyclerView, picking a row view from each item's viewType,
 * and tracks which method is selected. setNewData loads the data and derives the first selection,
 * and setSelData changes it. getSelectPaymentMethod exposes the selection to the row views, which
 * get this adapter as their PaymentMethodSelResult when they are created. Grouped rows are every
 * type except category titles (6) and the header (7), and they are drawn as white cards.
 * updateGroupItemStyle rounds the top of a group's first row and the bottom of its last, judging
 * by the neighbouring viewTypes. Set the click listener and header view before rows are created,
 * because holder creation reads them.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.HtmlCompatV2
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.inflater
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.databinding.PaymentItemPayCategoryTitleBinding
import ca.jalvabex.android.payment.databinding.PaymentItemPayFriendMethodLayoutBinding
import ca.jalvabex.android.payment.databinding.PaymentMethodListHeaderBinding
import ca.jalvabex.android.payment.model.response.pay.PaymentMethodInfo
import ca.jalvabex.android.payment.paymentsdkui.base.ktx.paymentShapeDrawable
import ca.jalvabex.android.payment.paymentsdkui.ui.widget.PaymentMethodCardItemView
import ca.jalvabex.android.payment.paymentsdkui.ui.widget.PaymentMethodDisableItemView
import ca.jalvabex.android.payment.paymentsdkui.ui.widget.PaymentMethodMultiAccountItemView
import ca.jalvabex.android.payment.paymentsdkui.ui.widget.PaymentMethodPreWalletItemView
import ca.jalvabex.android.payment.paymentsdkui.ui.widget.PaymentMethodSelResult
import ca.jalvabex.android.payment.paymentsdkui.ui.widget.PaymentMethodSingleAccountItemView
import ca.jalvabex.android.payment.paymentsdkui.ui.widget.PaymentMethodViewItemClickListener
import ca.jalvabex.android.payment.paymentsdkui.ui.widget.PaymentMethodWalletChargeItemView
import ca.jalvabex.android.payment.paymentsdkui.ui.widget.PaymentMethodWalletItemView

/**
 * Adapter that also acts as the selection source handed to each custom row view.
 */
class PaymentMethodListAdapterV2(
    var context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    PaymentMethodSelResult<PaymentMethodInfo> {

    /**
     * Adapter-owned list; positions given to binding and to the click lambdas index it directly.
     */
    private val paymentMethodList = mutableListOf<PaymentMethodInfo>()

    /**
     * Its value is passed to setViewItemClickListener when a holder is created, but the
     * no-double-click lambdas read it again at tap time.
     */
    private var childItemViewClickListener: PaymentMethodViewItemClickListener<PaymentMethodInfo>? =
        null

    /**
     * When non-null, position 0 reports viewType 7 instead of the first item's type.
     */
    private var headView: View? = null

    private var selMethod: PaymentMethodInfo? = null

    /**
     * The header check comes first, so with a header set the item at index 0 is never asked for
     * its type; otherwise the type is taken straight from the item.
     */
    override fun getItemViewType(position: Int): Int {
        // 头部项
        return if (headView != null && position == 0) {
            7
        } else {
            val item = paymentMethodList[position]
            item.viewType
        }
    }


    fun setChildItemViewClickListener(childItemViewClickListener: PaymentMethodViewItemClickListener<PaymentMethodInfo>?) {
        this.childItemViewClickListener = childItemViewClickListener
    }

    /**
     * Replaces all rows. For [A(checked, needs supplementary), B(checked), C] the selection
     * becomes B; a null or empty list clears both rows and selection.
     */
    fun setNewData(list: List<PaymentMethodInfo>?) {
        paymentMethodList.clear()
        // Reset before filling so an earlier selection does not survive a list with no eligible
        // item.
        selMethod = null
        list?.let {
            paymentMethodList.addAll(it)
            selMethod = it.firstOrNull { info ->
                info.isChecked && !info.needSupplementary()
            }
        }
        // Full rebind, since both the contents and the selection may have changed.
        notifyDataSetChanged()
    }

    /**
     * 更新选中的支付方式，传入 null 时不做处理
     */
    fun setSelData(paymentMethodInfo: PaymentMethodInfo?) {
        // The method is not checked against the list; any non-null value becomes the selection.
        paymentMethodInfo?.let {
            this.selMethod = it
            // Every row is rebound, so no position of the old or new selection has to be known.
            notifyDataSetChanged()
        }
    }

    /**
     * Only stores the view and notifies nothing; it appears when a type-7 holder is next created,
     * which adds it to its container.
     */
    fun setHeaderView(view: View) {
        headView = view
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // Types 2, 3, 5, 9, 11 and the fallback hand their view this adapter and the listener
        // value held right now, so a listener set later does not reach those views; type 4 gets
        // neither.
        when (viewType) {
            2 -> {
                return PaymentMultiAccountHolder(PaymentMethodMultiAccountItemView(context)).apply {
                    paymentMethodView.setViewItemClickListener(
                        this@PaymentMethodListAdapterV2, childItemViewClickListener
                    )
                }
            }
            3 -> {
                return PaymentCardHolder(PaymentMethodCardItemView(context)).apply {
                    paymentMethodView.setViewItemClickListener(
                        this@PaymentMethodListAdapterV2, childItemViewClickListener
                    )
                }
            }
            4 -> {
                return PaymentDisableHolder(PaymentMethodDisableItemView(context))
            }
            5 -> {
                return PaymentWalletHolder(PaymentMethodWalletItemView(context)).apply {
                    paymentMethodView.setViewItemClickListener(
                        this@PaymentMethodListAdapterV2, childItemViewClickListener
                    )
                }
            }
            6 -> {
                // Types 6, 7 and 8 inflate from binding layouts with the parent's inflater instead
                // of building a custom view.
                val viewBinding = PaymentItemPayCategoryTitleBinding
                    .inflate(parent.context.inflater, parent, false)
                return PaymentCategoryTitleHolder(viewBinding)
            }
            7 -> {
                val viewBinding = PaymentMethodListHeaderBinding
                    .inflate(parent.context.inflater, parent, false)
                return PaymentHeaderHolder(viewBinding).apply {
                    // The header view becomes a child of the inflated container; Android lets a
                    // View have only one parent, so this expects a single header holder per
                    // headView.
                    viewBinding.paymentMethodListHeaderContent.addView(headView)
                }
            }
            8 -> {
                val viewBinding = PaymentItemPayFriendMethodLayoutBinding
                    .inflate(parent.context.inflater, parent, false)
                return PaymentFriendMethodHolder(viewBinding).apply {
                    viewBinding.root.onNoDoubleClickListener {
                        // bindingAdapterPosition is NO_POSITION (-1) while the holder is not bound
                        // to this adapter, and getOrNull turns that into no call.
                        paymentMethodList.getOrNull(bindingAdapterPosition)?.let { childItemViewClickListener?.onItemViewClick(it) }
                    }
                }
            }
            9 -> {
                return PaymentPreWalletHolder(PaymentMethodPreWalletItemView(context)).apply {
                    paymentMethodView.setViewItemClickListener(
                        this@PaymentMethodListAdapterV2, childItemViewClickListener
                    )
                    // Besides the view's own listener, a tap on the whole row reports the item
                    // through onItemViewClick.
                    paymentMethodView.onNoDoubleClickListener {
                        paymentMethodList.getOrNull(bindingAdapterPosition)?.let { childItemViewClickListener?.onItemViewClick(it) }
                    }
                }
            }

            11 -> {
                return PaymentWalletChargeHolder(PaymentMethodWalletChargeItemView(context)).apply {
                    paymentMethodView.setViewItemClickListener(
                        this@PaymentMethodListAdapterV2, childItemViewClickListener
                    )
                }
            }

            else -> {
                // Covers type 1 and any unrecognised type, but only type 1 gets its data in
                // onBindViewHolder.
                return PaymentSingleAccountHolder(PaymentMethodSingleAccountItemView(context)).apply {
                    paymentMethodView.setViewItemClickListener(
                        this@PaymentMethodListAdapterV2, childItemViewClickListener
                    )
                    paymentMethodView.onNoDoubleClickListener {
                        paymentMethodList.getOrNull(bindingAdapterPosition)?.let { childItemViewClickListener?.onItemViewClick(it) }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Equals the list size; a header takes over position 0 from the first item rather than
        // adding a row.
        return paymentMethodList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is read before the type switch, so every bound position, a header position
        // included, must be a valid list index.
        val item = paymentMethodList[position]
        val itemView = holder.itemView

        // Styling runs before data binding and returns at once for types 6 and 7.
        updateGroupItemStyle(itemView, position, holder.itemViewType)
        when (holder.itemViewType) {
            // Type 7 has no case here because the header content is fixed when its holder is
            // created.
            1 -> {
                val paymentSingleAccountHolder = holder as PaymentSingleAccountHolder
                paymentSingleAccountHolder.paymentMethodView.updateViewWithData(item)
            }
            2 -> {
                val paymentMultiAccountHolder = holder as PaymentMultiAccountHolder
                paymentMultiAccountHolder.paymentMethodView.updateViewWithData(item)
            }
            3 -> {
                val paymentCardHolder = holder as PaymentCardHolder
                paymentCardHolder.paymentMethodView.updateViewWithData(item)
            }
            4 -> {
                val paymentDisableHolder = holder as PaymentDisableHolder
                paymentDisableHolder.paymentMethodView.updateViewWithData(item)
            }
            5 -> {
                val paymentWalletHolder = holder as PaymentWalletHolder
                paymentWalletHolder.paymentMethodView.updateViewWithData(item)
            }
            6 -> {
                val paymentCategoryTitleHolder = holder as PaymentCategoryTitleHolder
                // categoryTitle is parsed as HTML with flags 0 before being shown.
                paymentCategoryTitleHolder.viewBinding.paymentCategoryTitle.text =
                    HtmlCompatV2.fromHtml(item.categoryTitle, 0)
            }
            8 -> {
                val paymentFriendMethodHolder = holder as PaymentFriendMethodHolder
                // Friend rows show displayName and rightTitle directly, with no custom view or
                // selection source.
                paymentFriendMethodHolder.viewBinding.tvCardTitle.text = item.displayName
                paymentFriendMethodHolder.viewBinding.tvCardSelect.text = item.rightTitle
            }
            9 -> {
                val holder = holder as PaymentPreWalletHolder
                holder.paymentMethodView.updateViewWithData(item)
            }
            11 -> {
                val holder = holder as PaymentWalletChargeHolder
                holder.paymentMethodView.updateViewWithData(item)
            }

        }
    }

    inner class PaymentHeaderHolder(val viewBinding: PaymentMethodListHeaderBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    /**
     * Base for custom-view rows: the view gets full-width, wrap-content params at creation, and
     * for grouped types these are replaced by RecyclerView.LayoutParams on every bind.
     */
    abstract inner class PaymentBaseMethodViewHolder(paymentMethodView: View) :
        RecyclerView.ViewHolder(paymentMethodView) {
        init {
            paymentMethodView.layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    inner class PaymentSingleAccountHolder(val paymentMethodView: PaymentMethodSingleAccountItemView) :
        PaymentBaseMethodViewHolder(paymentMethodView)

    inner class PaymentMultiAccountHolder(val paymentMethodView: PaymentMethodMultiAccountItemView) :
        PaymentBaseMethodViewHolder(paymentMethodView)

    inner class PaymentCardHolder(val paymentMethodView: PaymentMethodCardItemView) :
        PaymentBaseMethodViewHolder(paymentMethodView)

    inner class PaymentDisableHolder(val paymentMethodView: PaymentMethodDisableItemView) :
        PaymentBaseMethodViewHolder(paymentMethodView)

    inner class PaymentWalletHolder(val paymentMethodView: PaymentMethodWalletItemView) :
        PaymentBaseMethodViewHolder(paymentMethodView)

    inner class PaymentCategoryTitleHolder(val viewBinding: PaymentItemPayCategoryTitleBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    inner class PaymentFriendMethodHolder(val viewBinding: PaymentItemPayFriendMethodLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    inner class PaymentPreWalletHolder(val paymentMethodView: PaymentMethodPreWalletItemView) :
        PaymentBaseMethodViewHolder(paymentMethodView)

    inner class PaymentWalletChargeHolder(val paymentMethodView: PaymentMethodWalletChargeItemView) :
        PaymentBaseMethodViewHolder(paymentMethodView)


    /**
     * 更新分组内容项的样式
     * @param itemView 当前项的 View
     * @param position 当前项的位置
     * @param itemType 当前项的 ViewType
     */
    private fun updateGroupItemStyle(itemView: View, position: Int, itemType: Int) {
        // 只有分组内容项需要处理圆角和 margin
        // 不需要处理头部项（7）和分类标题项（6）
        if (!isGroupContentType(itemType)) {
            return
        }

        // 判断当前项是否是分组的首项或末项
        val isFirstInGroup = isFirstInGroup(position)
        /**
         * Example list of types [6, 1, 2, 6, 3, 11]: index 1 is first only (top corners), index 2
         * is last (bottom corners), index 4 is both because the next type is 11, and index 5 is
         * both.
         */
        val isLastInGroup = isLastInGroup(position)

        // 设置圆角
        val radius = dp2px(12f)
        /**
         * A corner is rounded only at a group edge, so rows in the middle of a group have square
         * corners on all sides.
         */
        val topLeftRadius = if (isFirstInGroup) radius else 0f
        val topRightRadius = if (isFirstInGroup) radius else 0f
        val bottomLeftRadius = if (isLastInGroup) radius else 0f
        val bottomRightRadius = if (isLastInGroup) radius else 0f

        /**
         * A new drawable is built on each bind, so a recycled view never keeps the corners from
         * its previous position.
         */
        itemView.background = paymentShapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.payment_color_FFFFFF))
            // Radii are an x/y pair per corner, in the order top-left, top-right, bottom-right,
            // bottom-left, which is why each value appears twice.
            setCornerRadii(
                floatArrayOf(
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius
                )
            )
        }

        // 设置 margin
        val layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        /**
         * Every grouped row gets 10dp side margins, so the cards stay inset from the list edges.
         */
        layoutParams.leftMargin = dp2px(10)
        layoutParams.rightMargin = dp2px(10)

        // 分组间距：只在首项设置顶部间距
        layoutParams.topMargin = if (isFirstInGroup) {
            // Only a group's first row gets 12dp top spacing; the other rows sit flush, so the
            // group reads as one card.
            dp2px(12)
        } else {
            0
        }

        /**
         * A fresh params object replaces whatever the view had, so any field not set above falls
         * back to its default.
         */
        itemView.layoutParams = layoutParams
    }

    /**
     * 判断当前项是否是分组的首项
     */
    private fun isFirstInGroup(position: Int): Boolean {
        // 第一个位置肯定是第一项
        if (position <= 0) return true

        // 获取当前项、上一项
        val currentType = paymentMethodList[position].viewType
        // position is at least 1 here, so position - 1 is a valid index; a type-11 row always
        // starts its own group.
        val previousType = paymentMethodList[position - 1].viewType

        // viewType 为 11 的项自成一组，被视为首项
        return currentType == 11 ||
                // 上一项不是分组内容项（头部项、分类标题项），当前项是首项
                !isGroupContentType(previousType)
    }

    /**
     * 判断当前项是否是分组的末项
     */
    private fun isLastInGroup(position: Int): Boolean {
        // 最后一个位置肯定是末项
        if (position >= paymentMethodList.lastIndex) return true

        // 获取当前项、下一项
        val currentType = paymentMethodList[position].viewType
        // position is below lastIndex here, so position + 1 is valid; for an empty list lastIndex
        // is -1 and the early return already gave true.
        val nextType = paymentMethodList[position + 1].viewType

        // viewType 为 11 的项自成一组，被视为末项
        return currentType == 11 ||
                // 下一项的 viewType 为 11，当前项是末项
                nextType == 11 ||
                // 下一项不是分组内容项（头部项、分类标题项），当前项是末项
                !isGroupContentType(nextType)
    }


    /**
     * Every type other than 6 and 7 counts as grouped content, unknown types included.
     */
    private fun isGroupContentType(viewType: Int): Boolean {
        return viewType != 7 &&
            viewType != 6
    }

    /**
     * Returns the selection set by setNewData or setSelData, or null when there is none.
     */
    override fun getSelectPaymentMethod(): PaymentMethodInfo? {
        return selMethod
    }
}
