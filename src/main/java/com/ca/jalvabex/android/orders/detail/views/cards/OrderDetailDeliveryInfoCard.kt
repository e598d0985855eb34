/*
 * Builds the delivery-info card of an order detail screen as a vertical stack of inflated rows,
 * one per display item, with a single address block placed before the first address-related item.
 * initData decides whether the card is shown and hands off to initDeliveryInfoViews, which clears
 * and rebuilds all children on every call. Both row builders inflate the same item layout and hide
 * the parts they don't use. The address row can mask the phone number and, once the text view has
 * a width, shorten the recipient name so the masked phone and icon fit on one line. onCardFold and
 * onCardExpand only toggle the children that the last initData built.
 */
package com.ca.jalvabex.android.orders.detail.views.cards

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.base.view.blocks.KTXSingleLinearLayoutCompat
import com.ca.jalvabex.model.order.detail.OrderDetailAddressBean
import com.ca.jalvabex.model.order.detail.OrderDetailCardItemBean
import com.ca.jalvabex.model.order.detail.OrderDetailDeliveryInfoType
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

class OrderDetailDeliveryInfoCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSingleLinearLayoutCompat<OrderDetailDeliveryInfoSubCardData>(
    context,
    attrs,
    defStyleAttr
), OrderDetailGroupSubCardToggleChange {

    /**
     * One params instance (full width, wrap height) is passed to every addView in
     * initDeliveryInfoViews; rows inflated with a null root get their size only from this.
     */
    private val layoutParams =
        LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT)

    override fun initViews() {
        orientation = VERTICAL
        showDividers = SHOW_DIVIDER_MIDDLE
        // Middle dividers are drawn only between children, so the first and last rows get none
        // from the container.
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.resources_common_divider_20)
    }

    override fun initData(data: OrderDetailDeliveryInfoSubCardData?) {
        val displayItems = data?.data?.displayContentList ?: emptyList()
        // The card is hidden only when there is neither any item nor an address; an address alone
        // is enough to show it, and a null data.data counts as an empty list.
        if (data == null || (displayItems.isEmpty() && data.displayAddress == null)) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        initDeliveryInfoViews(
            data.data?.title,
            displayItems,
            data.displayAddress,
            data.deliveryInstructions
        )
    }

    private fun initDeliveryInfoViews(
        title: String?,
        content: List<OrderDetailCardItemBean>,
        address: OrderDetailAddressBean?,
        deliveryInstructions: String?
    ) {
        // Each call rebuilds from scratch, so repeated initData calls don't stack rows.
        removeAllViews()

        // 地址插入到第一个属于地址模型的 item 之前；若没有此类 item，回退到末尾
        val addressInsertIndex = content
            .indexOfFirst { it.type in ADDRESS_FOLLOWING_TYPES }
            .let { if (it < 0) content.size else it }

        // The range is inclusive so an extra pass at i == content.size can place the address after
        // all items. Example: types [A, UNIT_NUMBER, B] give index 1, so the order is A, address,
        // UNIT_NUMBER, B; with no matching type and three items the address comes last with
        // hasItemBelow false.
        for (i in 0..content.size) {
            if (i == addressInsertIndex && address != null) {
                val hasItemAbove = i > 0
                val hasItemBelow = i < content.size
                addView(
                    getAddressView(address, deliveryInstructions, hasItemAbove, hasItemBelow),
                    layoutParams
                )
            }
            // The title always goes to content[0], so when the address is inserted at index 0 the
            // titled row follows the address; with no items the title is not shown at all.
            if (i < content.size) {
                addView(
                    getDeliveryInfoItemView(content[i], if (i == 0) title else null),
                    layoutParams
                )
            }
        }
    }

    /**
     * 构建单个信息项视图
     */
    private fun getDeliveryInfoItemView(
        infoBean: OrderDetailCardItemBean,
        deliverySectionTitle: String?
    ): View {
        // Inflated without a parent, so the root's XML layout params are dropped and the caller's
        // params apply.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.order_detail_delivery_card_item_layout, null)
        // The tag holds the item's type so rows can later be told apart; the address row uses the
        // ADDRESS type instead.
        view.tag = infoBean.type

        val tvDeliverySectionTitle =
            view.findViewById<AppCompatTextView>(R.id.tv_delivery_section_title)
        tvDeliverySectionTitle.text = deliverySectionTitle
        tvDeliverySectionTitle.visibility =
            if (deliverySectionTitle.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE

        val tvAddressSectionTitle =
            view.findViewById<AppCompatTextView>(R.id.tv_address_section_title)
        // Parts used only by the address row are hidden here, because both builders inflate the
        // same layout.
        tvAddressSectionTitle.visibility = View.GONE

        val sectionDividerView = view.findViewById<View>(R.id.delivery_section_divider_view)
        sectionDividerView.visibility = View.GONE

        val dividerView = view.findViewById<View>(R.id.section_divider_view)
        dividerView.visibility = View.GONE

        val labelView = view.findViewById<AppCompatTextView>(R.id.label)
        labelView.text = infoBean.label
        labelView.visibility = View.VISIBLE

        val valueView = view.findViewById<AppCompatTextView>(R.id.value)
        valueView.text = infoBean.name

        val copyBtnView = view.findViewById<View>(R.id.copy_btn)
        copyBtnView.visibility = View.GONE

        val arrowView = view.findViewById<View>(R.id.iv_arrow)
        arrowView.visibility = View.GONE

        val tvSubName = view.findViewById<AppCompatTextView>(R.id.tv_sub_name)
        tvSubName.visibility = if (infoBean.subName.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
        tvSubName.text = infoBean.subName
        return view
    }

    private fun getAddressView(
        address: OrderDetailAddressBean,
        deliveryInstructions: String?,
        showTopDivider: Boolean,
        showBottomDivider: Boolean
    ): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.order_detail_delivery_card_item_layout, null)
        view.tag = OrderDetailDeliveryInfoType.ADDRESS.type

        // Address rows never carry the section title that item rows receive.
        view.findViewById<View>(R.id.tv_delivery_section_title).visibility = View.GONE

        // 地址上方还有其他 item 时显示顶部分隔线
        view.findViewById<View>(R.id.delivery_section_divider_view).visibility =
            if (showTopDivider) View.VISIBLE else View.GONE

        val tvAddressSectionTitle =
            view.findViewById<AppCompatTextView>(R.id.tv_address_section_title)
        tvAddressSectionTitle.setText(R.string.order_detail_address_title)
        tvAddressSectionTitle.visibility = View.VISIBLE

        view.findViewById<View>(R.id.label).visibility = View.GONE

        val tvValue = view.findViewById<AppCompatTextView>(R.id.value)

        // 拼接：[详细地址] + [完整地址]，空值跳过
        val detailLine = address.addressDetails.takeIf { it.isNotNullOrEmptyOrBlank() }
        val fullLine = address.fullAddress.takeIf { it.isNotNullOrEmptyOrBlank() }
        // Blank parts are dropped before joining, e.g. details "Unit 5" and full "100 Main St"
        // give the two lines "Unit 5\n100 Main St", while two blank parts leave an empty value.
        tvValue.text = listOfNotNull(detailLine, fullLine).joinToString("\n")
        tvValue.gravity = Gravity.START

        view.findViewById<View>(R.id.copy_btn).visibility = View.GONE
        view.findViewById<View>(R.id.iv_arrow).visibility = View.GONE

        // 下方还有 item 且没有配送说明时显示底部分隔线
        view.findViewById<View>(R.id.section_divider_view).visibility =
            if (showBottomDivider && deliveryInstructions.isNullOrBlank()) View.VISIBLE else View.GONE
        // 收件人 + 手机号合并展示
        val tvSubName = view.findViewById<AppCompatTextView>(R.id.tv_sub_name)
        // Below the address, either this row's own bottom divider or the instructions block's
        // divider is shown, never both, since this row's divider requires blank instructions.
        val contact = buildContact(address)
        tvSubName.visibility =
            if (contact.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
        tvSubName.gravity = Gravity.START
        // Masking runs only when the flag is exactly true (null counts as false) and a mobile
        // exists; otherwise the joined contact is set as plain text.
        if (address.supportsMobileProtection == true && address.mobile.isNotNullOrEmptyOrBlank()) {
            tvSubName.setProtectedContactText(contact)
        } else {
            tvSubName.text = contact
        }

        // The value area is re-anchored to both parent edges with zero margins, so the address
        // text spans the whole row instead of being chained to neighbouring views.
        view.adjustAddressContentLayout()

        // 在该 view 内部追加 delivery instructions-view，紧跟地址下方作为同一块
        if (deliveryInstructions.isNotNullOrEmptyOrBlank()) {
            // The item layout's root must be a ViewGroup for the instructions block to be appended
            // inside the same row; the cast fails otherwise.
            val container = view as android.view.ViewGroup
            // Inflating against the container with attachToRoot false gives the block layout
            // params of the container's type without attaching it; addView below then appends it
            // after the address content.
            val instructionView = LayoutInflater.from(container.context).inflate(
                R.layout.order_detail_delivery_instructions_layout,
                container,
                false
            )
            instructionView.findViewById<AppCompatTextView>(R.id.tv_delivery_instructions).text =
                deliveryInstructions
            // 下方还有 item 时显示配送说明的底部分隔线
            instructionView.findViewById<View>(R.id.delivery_instructions_bottom_divider)
                .visibility = if (showBottomDivider) View.VISIBLE else View.GONE
            container.addView(instructionView)
        }
        return view
    }

    /**
     * 拼接收件人 + 手机号；空字段跳过，都为空时返回空串。
     */
    private fun buildContact(address: OrderDetailAddressBean): String {
        val name = address.recipientName.takeIf { it.isNotNullOrEmptyOrBlank() }
        val mobile = address.mobile.takeIf { it.isNotNullOrEmptyOrBlank() }
        // Example: recipient "Lee" and mobile "416-555-1234" give "Lee · 416-555-1234"; a blank
        // name leaves just the number, and both blank give an empty string, which hides the
        // sub-name view.
        return listOfNotNull(name, mobile).joinToString(CONTACT_SEPARATOR)
    }

    private fun AppCompatTextView.setProtectedContactText(contact: String) {
        // 从尾部匹配电话号码，避免收件人名称本身包含数字时误匹配。
        val match = PHONE_AT_END_REGEX.find(contact) ?: run {
            // Without a phone-shaped tail of at least seven characters, the contact is shown
            // unchanged and unmasked.
            text = contact
            return
        }

        // The name is whatever precedes the match, with trailing spaces and separator dots
        // stripped, so "Lee · 416-555-1234" yields "Lee"; since the pattern can't include "·",
        // digits in the name are not pulled into the phone.
        val namePart = contact.substring(0, match.range.first).trimEnd(' ', '·', '•')
        val maskedPhone = match.value.maskPhoneNumber()

        // One line with no built-in ellipsizing, because the name is shortened by hand below so
        // the phone and icon are never cut.
        maxLines = 1
        ellipsize = null

        // 需要控件宽度来计算名称可用空间，布局完成后再设置文本
        doOnLayout {
            // doOnLayout runs at once if the view is already laid out, otherwise after the next
            // layout, so width is real here. Example: width 300 px, no padding, a 48 px icon and
            // 120 px reserved leave 132 px for the name; the floor at 0 keeps a narrow view from
            // giving a negative width.
            val iconSize = MOBILE_PROTECTION_ICON_SIZE_DP.dp2px()
            val suffix = when {
                // With no name the separator is dropped, so the text starts with the masked phone.
                namePart.isEmpty() -> ""
                else -> CONTACT_SEPARATOR
            }
            val reservedWidth = paint.measureText(suffix + maskedPhone + ICON_SPACING)
            val maxNameWidth = (width - paddingStart - paddingEnd - iconSize - reservedWidth).coerceAtLeast(0f)
            val resolvedName = TextUtils.ellipsize(
                namePart,
                paint,
                maxNameWidth,
                TextUtils.TruncateAt.END
            )

            // Built in a mutable builder, then wrapped in an immutable SpannedString before being
            // set.
            text = SpannableStringBuilder().apply {
                append(resolvedName)
                append(suffix)
                append(maskedPhone)
                append(ICON_SPACING)
                // The icon span covers exactly the one placeholder character appended next, from
                // iconPosition to the new length.
                val iconPosition = length
                // 图标占位字符
                append("\u2002")
                CustomImageSpan(
                    context,
                    R.drawable.ic_order_detail_phone_portected,
                    iconSize,
                    iconSize,
                    marginStart = 0
                ).let {
                    setSpan(it, iconPosition, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }.let { SpannedString(it) }
        }
    }

    private fun String.maskPhoneNumber(): String {
        // Input that already holds '*' is treated as masked and returned as is.
        if (contains('*')) {
            return this
        }
        val digitIndexes = indices.filter { this[it].isDigit() }
        // Four digits or fewer are left fully visible.
        if (digitIndexes.size <= PHONE_VISIBLE_SUFFIX_LENGTH) {
            return this
        }
        val maskCount = digitIndexes.size - PHONE_VISIBLE_SUFFIX_LENGTH
        // Only digit positions are replaced, so spaces, hyphens and brackets stay. Up to four
        // digits just before the last four are masked: "416-555-1234" has 10 digits, maskCount 6
        // and startIndex 2, giving "41*-***-1234"; with 6 digits, startIndex 0 and maskCount 2
        // mask the first two.
        val startIndex = (digitIndexes.size - PHONE_VISIBLE_SUFFIX_LENGTH - PHONE_MASK_LENGTH).coerceAtLeast(0)
        return CharArray(length) { if (it in digitIndexes.subList(startIndex, maskCount)) '*' else this[it] }
            .concatToString()
    }

    /**
     * 把地址内容区铺满父约束：清掉 startToEnd/endToStart，改为与父布局首尾对齐，
     * 并把内容区与 info_item 的左右边距归零。
     */
    private fun View.adjustAddressContentLayout() {
        // The cast requires cl_value_layout to sit directly in a ConstraintLayout.
        val contentView = findViewById<View>(R.id.cl_value_layout)
        (contentView.layoutParams as ConstraintLayout.LayoutParams).apply {
            startToEnd = ConstraintLayout.LayoutParams.UNSET
            endToStart = ConstraintLayout.LayoutParams.UNSET
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            marginStart = 0
            marginEnd = 0
        }.also(contentView::setLayoutParams)

        // Writing the params back through setLayoutParams applies the change; info_item only needs
        // margin params, so any parent with MarginLayoutParams works.
        val infoItem = findViewById<View>(R.id.info_item)
        (findViewById<View>(R.id.info_item).layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = 0
            marginEnd = 0
        }.also(infoItem::setLayoutParams)
    }

    override fun onCardFold() {

        // A card hidden by initData stays hidden, and its children are left untouched.
        if (visibility != View.VISIBLE) {
            return
        }

        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            // Folding hides every row, the address block included, leaving only the card itself.
            childView.visibility = View.GONE
        }
    }

    override fun onCardExpand() {
        if (visibility != View.VISIBLE) {
            return
        }

        for (i in 0 until childCount) {
            val childView = getChildAt(i)

            childView.visibility = View.VISIBLE
            // Expanding also lifts any line limit on value text and reshows the instructions
            // block; the ?. calls skip children lacking these views.
            childView.findViewById<AppCompatTextView>(R.id.value)?.maxLines = Integer.MAX_VALUE
            childView.findViewById<View>(R.id.delivery_instructions_layout)
                ?.visibility = View.VISIBLE
        }
    }

    private companion object {
        /**
         * Used both to join name and phone and to measure the reserved width, so the layout math
         * matches the shown text.
         */
        const val CONTACT_SEPARATOR = " · "
        const val ICON_SPACING = " "
        const val MOBILE_PROTECTION_ICON_SIZE_DP = 16
        const val PHONE_VISIBLE_SUFFIX_LENGTH = 4
        const val PHONE_MASK_LENGTH = 4
        /**
         * Anchored at the end: at least seven characters, starting with an optional + and a digit
         * and ending with a digit.
         */
        val PHONE_AT_END_REGEX = Regex("""\+?[0-9][0-9 ()-]{5,}[0-9]$""")
        /**
         * The address row is placed before the first item whose type is in this set.
         */
        val ADDRESS_FOLLOWING_TYPES = setOf(
            OrderDetailDeliveryInfoType.ADDRESS_SUPPLEMENT.type,
            OrderDetailDeliveryInfoType.BUILDING_INSIDE.type,
            OrderDetailDeliveryInfoType.UNIT_NUMBER.type,
            OrderDetailDeliveryInfoType.BUZZCODE.type,
            OrderDetailDeliveryInfoType.BUILDING_NAME.type,
            OrderDetailDeliveryInfoType.ADDRESS_REMARK.type,
            OrderDetailDeliveryInfoType.DELIVERY_NOTES.type
        )
    }
}
