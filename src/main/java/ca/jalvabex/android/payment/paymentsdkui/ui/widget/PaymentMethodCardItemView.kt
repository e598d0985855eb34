/*
 * Renders one card-type payment method row and its nested list of cards. initData fills the row's
 * labels, shows the additional remark and the random-discount line only when they have text, and
 * sets the check mark by comparing the item with the view model's selected method. It then hands
 * off to initCardViewInfo, which draws the selected child card and the add-card row. The click
 * listeners set in initViews read viewData when the tap happens, so they act on whatever item was
 * last bound. The arrow and the right-hand title ask to bind an account when there are fewer than
 * two children, and to change account otherwise.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.app.ActivityCompat
import ca.jalvabex.android.common.HtmlCompatV2
import ca.jalvabex.android.common.color
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.inflater
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.databinding.PaymentItemPayListCardBinding
import ca.jalvabex.android.payment.model.response.pay.PaymentMethodInfo

/**
 * 选择支付方式（银行卡类型）
 */
class PaymentMethodCardItemView :
    PaymentMethodBaseItemView<PaymentItemPayListCardBinding, PaymentMethodInfo, PaymentMethodInfo> {


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    override fun initViews() {
        background = ActivityCompat.getDrawable(context, R.color.payment_color_FFFFFF)
        setPadding(0, 0, 0, dp2px(16))

        viewBinding.ivArrow.onNoDoubleClickListener {
            viewData?.run {
                // With no children or only one there is nothing to switch between, so the tap asks
                // to bind a new account. For example, three children lead to changeAccount with
                // the whole item.
                if (childrenMethodList.isNullOrEmpty() || childrenMethodList.size == 1) {
                    viewItemClickListener?.bindAccount(bindType)
                } else {
                    viewItemClickListener?.changeAccount(this)
                }
            }
        }

        // Uses the same rule as the arrow, so both controls behave the same.
        viewBinding.tvCardSelect.onNoDoubleClickListener {
            viewData?.run {
                if (childrenMethodList.isNullOrEmpty() || childrenMethodList.size == 1) {
                    viewItemClickListener?.bindAccount(bindType)
                } else {
                    viewItemClickListener?.changeAccount(this)
                }
            }
        }
    }

    override fun createViewBinding(): PaymentItemPayListCardBinding {
        return PaymentItemPayListCardBinding.inflate(context.inflater, this)
    }

    override fun initData(data: PaymentMethodInfo?) {
        data?.run {
            viewBinding.paymentItemDesc.text = descLabel
            //优惠提示
            viewBinding.paymentItemDiscount.text = discountLabel
            viewBinding.tvCardSelect.text = rightTitle
            //支付方式的名称
           viewBinding.tvCardTitle.text = displayName
            //是否显示支付方式的额外信息
            if (additionalRemark.isNotNullOrEmptyOrBlank()) {
                viewBinding.paymentCardAdditionRemark.visibility = View.VISIBLE
                // The remark is parsed as HTML with flags 0, so markup in the text is rendered
                // rather than shown literally.
                viewBinding.paymentCardAdditionRemark.text = HtmlCompatV2.fromHtml(data.additionalRemark, 0)
            } else {
                viewBinding.paymentCardAdditionRemark.visibility = View.GONE
            }
            //Random折扣提示
            if (data.randomDiscountLabel.isNullOrEmpty()) {
                // This checks only for null or empty, unlike the remark's blank check, so a
                // whitespace-only label is still shown.
                viewBinding.paymentItemRandomDiscount.visibility = View.GONE
            } else {
                viewBinding.paymentItemRandomDiscount.visibility = View.VISIBLE
                viewBinding.paymentItemRandomDiscount.text = data.randomDiscountLabel
            }
            //图标
            viewBinding.paymentItemLogo.load(data.icon)
            //选中状态
            viewBinding.paymentItemCheckBox.setImageResource(
                if (data == selPaymentMethodItemViewModel?.selectPaymentMethod) paymentMethodSelectedIcon else paymentMethodUnSelectedIcon
            )
            //绑卡项目
            initCardViewInfo(data)
        }
    }

    /**
     * Shows the chosen child card's bank, logo, number text and type badge, and decides whether
     * the add-card row is visible.
     */
    private fun initCardViewInfo(paymentInfo: PaymentMethodInfo) {
        viewBinding.run {
            if (paymentInfo.childrenMethodList.isNullOrEmpty()) {
                paymentCardInfo.visibility = View.GONE
                paymentAddCard.visibility = View.GONE
                // With no children, both the card block and the add-card row are hidden and
                // nothing below runs.
                return@run
            }

            //子项目默认选中第一个
            if (paymentInfo.selected == null) {
                // This writes into the model itself, so the first child stays selected on later
                // binds until something else replaces it.
                paymentInfo.selected = paymentInfo.childrenMethodList[0]
            }
            //如果只有一个子选项 则不显示add card 按钮
            if (paymentInfo.childrenMethodList.size == 1) {
                viewBinding.paymentAddCard.visibility = View.GONE
            } else {
                viewBinding.paymentAddCard.visibility = View.VISIBLE
                viewBinding.tvAddCard.text = paymentInfo.bottomTile
                viewBinding.paymentAddCard.onNoDoubleClickListener {
                    viewItemClickListener?.bindAccount(paymentInfo.bindType)
                }
            }

            paymentCardInfo.visibility = View.VISIBLE

            // selected cannot be null here, because it was filled from the first child above when
            // empty.
            paymentInfo.selected!!.run {
                //小银行卡银行名称
                viewBinding.paymentItemName.text = bankName
                //小银行卡图标
                viewBinding.paymentCardLogo.load(icon)
                //卡（例如visa尾号1111）
                viewBinding.paymentItemCard.text = displayName
                //卡种类型
                viewBinding.paymentItemCardType.text = cardTypeName
                // The text and background colours of the type badge change only when a colour
                // string is present. Otherwise the badge keeps the colour it already has.
                if (cardTypeNameColor.isNotNullOrEmptyOrBlank()) {
                    viewBinding.paymentItemCardType.setTextColor(cardTypeNameColor.color())
                }
                if (cardTypeBackColor.isNotNullOrEmptyOrBlank()) {
                    viewBinding.paymentItemCardType.setBackgroundColor(cardTypeBackColor.color())
                }
                //选中状态
                viewBinding.paymentItemCheckBox.setImageResource(
                    if (paymentInfo == selPaymentMethodItemViewModel?.selectPaymentMethod) paymentMethodSelectedIcon
                    else paymentMethodUnSelectedIcon
                )
                // Tapping the card block reports the parent PaymentMethodInfo, not the selected
                // child.
                viewBinding.paymentCardInfo.onNoDoubleClickListener {
                    viewItemClickListener?.accountItemClick(paymentInfo)
                }
            }
        }
    }


}
