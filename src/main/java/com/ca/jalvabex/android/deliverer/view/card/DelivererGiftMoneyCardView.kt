/*
 * updateViewWithData is the single entry point and rebuilds the whole card from the model. It
 * switches between the rewarded and unrewarded layouts, resets AmountAdapter with the amounts, the
 * custom label and the currency, and rebuilds the avatar row. AmountAdapter keeps the picked
 * position and the typed amount, and each pick calls updateConfirmState. updateConfirmState
 * enables the submit button only for UN_REWARD with a non-blank amount. The submit click checks
 * the same rule again and hands the amount to the listener; when no listener is set, the submit
 * does nothing.
 */
package com.ca.jalvabex.android.deliverer.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDelivererGiftMoneyCardLayoutBinding
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.deliverer.view.DelivererRewardUsersActivity
import com.ca.jalvabex.android.deliverer.view.dialog.CustomRewardMoneyInputDialog
import com.ca.jalvabex.android.orders.create.view.dialogs.OrderTipCustomTipModel
import com.ca.jalvabex.model.order.deliverer.DelivererRewardStatus

/**
 * 骑手打赏卡片: the reward amounts to pick from (plus a typed-in amount when the server offers
 * one), the submit button, the amount already given once rewarded, and the users who rewarded.
 * A null model hides the card.
 */
class DelivererGiftMoneyCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout straight into this view, so the binding's views are this card's
     * children.
     */
    private val viewBinding = OrderDelivererGiftMoneyCardLayoutBinding.inflate(context.inflater, this)
    private val amountAdapter = AmountAdapter()
    /**
     * The amount is passed with a null second argument; the listener has to be set before taps can
     * reach it.
     */
    private var listener: OnDelivererRewardCardClickListener? = null
    /**
     * Read by both click handlers and by updateConfirmState; it is null before the first update or
     * after a null update.
     */
    private var uiModel: DelivererGiftUiModel? = null

    init {
        orientation = VERTICAL
        viewBinding.moneyListView.orientation = LinearLayout.HORIZONTAL
        viewBinding.moneyListView.adapter = amountAdapter
        viewBinding.confirmView.onNoDoubleClickListener {
            val amount = amountAdapter.selectedAmount
            // Repeats the rule from updateConfirmState at click time, and uses the uiModel current
            // at that moment.
            if (uiModel?.rewardStatus == DelivererRewardStatus.UN_REWARD && amount.isNotNullOrEmptyOrBlank()) {
                listener?.doSubmitReward(amount!!, null)
            }
        }
        viewBinding.rewardUserLayout.onNoDoubleClickListener {
            // Passes uiModel's delivererId, which may be null.
            DelivererRewardUsersActivity.startDelivererRewardUsersActivity(context, uiModel?.delivererId)
        }
    }

    fun setOnDelivererRewardCardClickListener(listener: OnDelivererRewardCardClickListener?) {
        this.listener = listener
    }

    /**
     * Every call clears the selected amount and any typed amount, because AmountAdapter.update
     * resets both. A refresh after the user picked an amount drops that pick.
     */
    fun updateViewWithData(data: DelivererGiftUiModel?) {
        uiModel = data
        // uiModel is already null here, so a click that arrives later fails the UN_REWARD check.
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        viewBinding.giftMoneyCardLabel.text = data.rewardTitle
        viewBinding.giftMoneyCardSubLabel.text = data.rewardNote
        viewBinding.giftMoneyCardSubLabel.visibility =
            if (data.rewardNote.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE

        val rewarded = data.rewardStatus == DelivererRewardStatus.REWARDED
        viewBinding.rewardCompleteLayout.visibility = if (rewarded) View.VISIBLE else View.GONE
        viewBinding.rewardLayout.visibility = if (rewarded) View.GONE else View.VISIBLE
        // Joins currency and amount with no separator; "C" and "5" give "C5". A null part becomes
        // an empty string.
        viewBinding.giftMoneyText.text = "${data.countryMoneyCode.orEmpty()}${data.alreadyRewardedAmount.orEmpty()}"

        // Any status other than UN_REWARD and REWARDED still shows the reward layout, but its
        // amounts are disabled.
        val enabled = data.rewardStatus == DelivererRewardStatus.UN_REWARD
        amountAdapter.update(
            data.rewardAmountConfig.orEmpty(),
            data.otherAmountConfig?.takeIf { it.isNotNullOrEmptyOrBlank() },
            data.countryMoneyCode.orEmpty(),
            enabled
        )
        viewBinding.confirmView.text = data.rewardButtonText
        updateConfirmState()

        updateRewardUsers(data)
    }

    private fun updateConfirmState() {
        val canSubmit = uiModel?.rewardStatus == DelivererRewardStatus.UN_REWARD &&
            amountAdapter.selectedAmount.isNotNullOrEmptyOrBlank()
        viewBinding.confirmView.isEnabled = canSubmit
        // Dims the button to 40% opacity whenever it cannot submit.
        viewBinding.confirmView.alpha = if (canSubmit) 1f else 0.4f
    }

    private fun updateRewardUsers(data: DelivererGiftUiModel) {
        val avatars = data.rewardedUserAvatars.orEmpty()
        // The row is hidden when the count is zero or less, even if avatars were sent. The count
        // text uses rewardedUserCount, not the number of avatar URLs.
        if (data.rewardedUserCount <= 0) {
            viewBinding.rewardUserLayout.visibility = View.GONE
            return
        }
        viewBinding.rewardUserLayout.visibility = View.VISIBLE
        viewBinding.rewardUserCountDesc.text = resources.getQuantityString(
            R.plurals.deliverer_reward_user_count_desc,
            data.rewardedUserCount,
            data.rewardedUserCount
        )
        // Clears the old avatars first, so repeated updates do not stack them.
        viewBinding.userListLayout.removeAllViews()
        val size = dp2px(20)
        // Shows at most MAX_AVATARS avatars. With a count of 12 and 8 URLs, the text says 12 and
        // the row shows 5 pictures.
        avatars.take(MAX_AVATARS).forEachIndexed { index, url ->
            val avatarView = GlideImageViewCompat(context)
            viewBinding.userListLayout.addView(avatarView, LinearLayout.LayoutParams(size, size).apply {
                // A -4dp start margin overlaps each avatar after the first onto the one before it.
                if (index > 0) marginStart = -dp2px(4)
            })
            avatarView.loadThumbnail(url)
        }
    }

    /**
     * One option per listed amount, then the typed-in option; the picked one is selected.
     */
    private inner class AmountAdapter : AdapterLinearlayout.Adapter() {
        private val amounts = mutableListOf<String>()
        private var customLabel: String? = null
        private var currency: String = ""
        private var enabled = false
        private var customAmount: String? = null
        /**
         * -1 means nothing is picked. Positions 0 to amounts.size - 1 are listed amounts, and
         * position amounts.size is the custom option.
         */
        private var selectedPosition = -1

        val selectedAmount: String?
            get() = when {
                selectedPosition < 0 -> null
                selectedPosition < amounts.size -> amounts[selectedPosition]
                else -> customAmount
            }

        fun update(list: List<String>, customLabel: String?, currency: String, enabled: Boolean) {
            amounts.clear()
            amounts.addAll(list)
            this.customLabel = customLabel
            this.currency = currency
            this.enabled = enabled
            customAmount = null
            selectedPosition = -1
            notifyDataSetChanged()
        }

        /**
         * Three amounts plus a custom label give 4 items; without a label there are 3.
         */
        override fun getItemCount(): Int = amounts.size + if (customLabel != null) 1 else 0

        override fun onCreateView(parent: AdapterLinearlayout?, position: Int): View {
            return AppCompatTextView(context).apply {
                gravity = Gravity.CENTER
                val padding = dp2px(8)
                setPadding(padding, padding, padding, padding)
                // Zero width with weight 1 makes all options share the row width equally.
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply {
                    marginEnd = dp2px(8)
                }
            }
        }

        override fun onBindView(parent: AdapterLinearlayout?, view: View, position: Int) {
            val textView = view as AppCompatTextView
            val isCustom = position >= amounts.size
            // The custom option shows its label until an amount is typed, and after that shows the
            // currency followed by that amount.
            textView.text = when {
                !isCustom -> "$currency${amounts[position]}"
                customAmount != null -> "$currency$customAmount"
                else -> customLabel
            }
            textView.isSelected = position == selectedPosition
            textView.isEnabled = enabled
            textView.alpha = if (enabled) 1f else 0.4f
            textView.setOnClickListener {
                // Clicks do nothing while the card is not in UN_REWARD.
                if (!enabled) return@setOnClickListener
                if (isCustom) {
                    showCustomAmountDialog(position)
                } else {
                    select(position)
                }
            }
        }

        private fun showCustomAmountDialog(position: Int) {
            CustomRewardMoneyInputDialog(context).apply {
                // Opens the dialog with the custom label, the currency and the amount typed
                // before, if any. Completing the dialog stores the new amount and selects the
                // custom position.
                setCustomTipInfo(OrderTipCustomTipModel(customLabel, null, null), currency, customAmount)
                setTipInputComplete { _, amount ->
                    customAmount = amount
                    select(position)
                }
                showDialog()
            }
        }

        /**
         * Rebinds every option so the old selection clears, then refreshes the submit button.
         */
        private fun select(position: Int) {
            selectedPosition = position
            notifyDataSetChanged()
            updateConfirmState()
        }
    }

    companion object {
        private const val MAX_AVATARS = 5
    }
}
