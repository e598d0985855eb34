/*
 * Shows a three-column grid of account function entries and routes taps on them. initViews builds
 * the grid, its adapter and a spacing decoration. initData hides the card for a null or empty
 * list. Otherwise it sets the decoration's spacing and item count, then hands the list to the
 * adapter. A tap goes from the adapter callback to handleFunctionClick, which first sends a
 * tracking event and then either starts login or opens the screen or link for the entry's type.
 * The decoration and the grid both use 3 columns, so the two values must change together.
 */
package com.ca.jalvabex.customer.app.mine_v3.view.cards

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.coupon.list.view.MineCouponsActivity
import com.ca.jalvabex.customer.app.mine_v3.view.adapter.MineFunctionListAdapter
import com.ca.jalvabex.customer.app.mine_v3.view.adapter.MineFunctionTypeEnum
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.VoucherListActivity
import com.ca.jalvabex.customer.business.gioTracker.UserCenterEventTracker
import com.ca.jalvabex.customer.databinding.MineFunctionCardLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.user.FunctionEntrance
import com.ca.jalvabex.model.user.UserCenterEvent

class MineFunctionCardLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportLinearLayout<MineFunctionCardLayoutBinding, MineFunctionCardViewModel>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Created in initViews and null until then; initData hides the card if it is still null when
     * data arrives.
     */
    private var functionAdapter: MineFunctionListAdapter? = null
    /**
     * Kept so initData can change spacing and item count on the same instance that is already
     * attached to the list.
     */
    private var verticalDividerItemDecoration: VerticalDividerItemDecoration? = null

    override fun createViewBinding() =
        MineFunctionCardLayoutBinding.inflate(context.getInflater(), this)

    override fun initViews() {
        orientation = VERTICAL
        viewBinding.rvMineFunction.apply {
            // grid that does not scroll on its own inside the page
            layoutManager = object : GridLayoutManager(context, 3) {
                override fun canScrollVertically(): Boolean = false
            }
            // With no item animator, list updates appear without change animations.
            itemAnimator = null
            isNestedScrollingEnabled = false
            functionAdapter = MineFunctionListAdapter().apply {
                itemClickBlock = { item, index ->
                    handleFunctionClick(item, index)
                }
            }
            adapter = functionAdapter
            // This span count must equal the grid's 3 columns, because the decoration uses it to
            // work out which items are in the last row.
            verticalDividerItemDecoration = VerticalDividerItemDecoration(3)
            addItemDecoration(verticalDividerItemDecoration!!)
        }

    }

    override fun initData(data: MineFunctionCardViewModel?) {
        if (data?.functionList?.isNotEmpty() == true) {
            visibility = View.VISIBLE
            // One entry with a non-blank count or description is enough to switch every row to the
            // tighter 15dp spacing; otherwise rows are 24dp apart.
            val hasSup = data.functionList?.find {
                it.count.isNotNullOrEmptyOrBlank() || it.desc.isNotNullOrEmptyOrBlank()
            }
            verticalDividerItemDecoration?.updateSpace(if (null != hasSup) 15.dp2px() else 24.dp2px())
            // Set before submitList, so the offsets computed in the layout that follows use the
            // new count.
            verticalDividerItemDecoration?.updateTotalItemCount(data.functionList?.size ?: 0)
            // The list is submitted only if initViews has already created the adapter; with no
            // adapter the card is hidden instead.
            functionAdapter?.submitList(data.functionList) ?: run { visibility = View.GONE }
        } else {
            visibility = View.GONE
        }
    }

    private fun handleFunctionClick(function: FunctionEntrance, index: Int) {
        // Tracking runs before the login check, so taps by logged-out users are still recorded.
        handleFunctionClickEvent(function)
        if (!UserInfoHolder.getmInstance().isLogin()) {
            FTLoginUnifyManager.getInstance().startLogin(context)
        } else {
            when (function.type) {
                // The index is the entry's position in the submitted list, so which coupon tab
                // opens depends on where the entry sits, not on its content.
                MineFunctionTypeEnum.COUPON.type -> {
                    // position 1 opens the exchange tab
                    if (index == 1) {
                        MineCouponsActivity.startDisplayCouponsActivity(
                            context,
                            "exchange"
                        )
                    } else {
                        MineCouponsActivity.startDisplayCouponsActivity(context)
                    }
                }
                MineFunctionTypeEnum.VOUCHERS.type -> {
                    VoucherListActivity.startVoucherListActivity(context)
                }
                // These types and any unlisted type all open the entry's own link.
                MineFunctionTypeEnum.GROUP_COUPON.type -> {
                    skipLink(function.link)
                }
                MineFunctionTypeEnum.RESTAURANT_INTEGRAL.type -> {
                    skipLink(function.link)
                }
                MineFunctionTypeEnum.TASK.type -> {
                    skipLink(function.link)
                }
                else -> {
                    skipLink(function.link)
                }
            }
        }
    }

    /**
     * 账户页面功能埋点
     */
    private fun handleFunctionClickEvent(function: FunctionEntrance) {
        // Types with no branch here, including any unlisted type, send no event.
        when (function.type) {
            MineFunctionTypeEnum.COUPON.type -> {
                UserCenterEventTracker.getInstance()
                    .mineClickEvent(UserCenterEvent.ACCOUNT_COUPON_CLICK.mark)
            }
            MineFunctionTypeEnum.VOUCHERS.type -> {
                UserCenterEventTracker.getInstance()
                    .mineClickEvent(UserCenterEvent.ACCOUNT_VOUCHERS_CLICK.mark)
            }
            MineFunctionTypeEnum.GROUP_COUPON.type -> {
                UserCenterEventTracker.getInstance()
                    .mineClickEvent(UserCenterEvent.ACCOUNT_ITEM_CPCS_CLICK.mark)
            }
            MineFunctionTypeEnum.RESTAURANT_INTEGRAL.type -> {
                UserCenterEventTracker.getInstance()
                    .mineClickEvent(UserCenterEvent.ACCOUNT_PAGE_STORE_PTS_CLICK.mark)
            }
            MineFunctionTypeEnum.TASK.type -> {
                UserCenterEventTracker.getInstance()
                    .mineClickEvent(UserCenterEvent.ACCOUNT_TASK_CLICK.mark)
            }

        }
    }

    private fun skipLink(link: String?) {
        LinkSkipActivityManager.skipActivity(context, link, "1")
    }

    /**
     * Adds only bottom spacing between grid rows, so the last row gets none and a grid that fits
     * in one row gets none at all.
     */
    inner class VerticalDividerItemDecoration(
        private val spanCount: Int,
        private var spacing: Int = 24.dp2px()
    ) : RecyclerView.ItemDecoration() {

        /**
         * Zero until updateTotalItemCount runs, so no offsets are added before initData has been
         * called.
         */
        private var totalItemCount = 0

        fun updateTotalItemCount(totalItemCount: Int) {
            this.totalItemCount = totalItemCount
        }

        /**
         * Only stores the value; items use it the next time getItemOffsets runs for them.
         */
        fun updateSpace(spacing: Int) {
            this.spacing = spacing
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // With at most spanCount items everything fits in one row, so no item gets spacing.
            if (totalItemCount > spanCount) {
                if (!isLastRow(position, spanCount, totalItemCount)) {
                    outRect.bottom = spacing
                }
            }
        }

        private fun isLastRow(
            position: Int,
            spanCount: Int,
            totalItemCount: Int,
        ): Boolean {
            // The last row starts at the last index rounded down to a multiple of spanCount. For 7
            // items in 3 columns, (7-1)/3*3 = 6, so only position 6 is in the last row and
            // positions 0 to 5 get bottom spacing. For 6 items the result is 3, so positions 3 to
            // 5 get none.
            return position >= (totalItemCount - 1) / spanCount * spanCount
        }
    }
}
