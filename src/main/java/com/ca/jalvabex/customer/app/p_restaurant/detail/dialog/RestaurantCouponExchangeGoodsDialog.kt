/*
 * Shows a bottom sheet of goods that can be exchanged with a coupon and reports the tapped good
 * back through the Fragment Result API. Callers go through the companion: showDialog puts the
 * coupon id, commit flag and goods into the arguments bundle, setExchangeListener registers for
 * the result on the same FragmentManager, and dismissDialog removes the sheet. A weak map
 * remembers a dialog whose show transaction has not run yet, so a show or dismiss that arrives
 * before then still finds it. The fragment reads all its data back from arguments, so it keeps
 * working after recreation.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.adapter.CouponExchangeGoodsAdapter
import com.ca.jalvabex.customer.databinding.RestaurantCouponExchangeGoodsDialogLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.chad.library.adapter4.BaseQuickAdapter
import jalvabex.common.android.prompt.dialog.BaseBottomDialog
import jalvabex.common.android.prompt.dialog.DialogConfig
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Coupon exchange goods dialog
 */
class RestaurantCouponExchangeGoodsDialog: BaseBottomDialog<RestaurantCouponExchangeGoodsDialogLayoutBinding>() {

    companion object {
        private const val KEY_GOODS = "goods"
        private const val KEY_COULD_COMMIT = "could_commit"
        private const val KEY_COUPON = "coupon"
        private const val KEY_SELECTED_GOOD = "selected_good"
        private const val TAG = "RestaurantCouponExchangeGoodsDialog"
        /**
         * Result key shared by setFragmentResult in initView and the listener in
         * setExchangeListener, and the listener must be registered on the dialog's
         * parentFragmentManager.
         */
        private const val RESULT_EXCHANGE = "restaurant_coupon_exchange_good"

        // Dialogs whose show transaction has not been committed yet, per FragmentManager
        private val pendingDialogs = WeakHashMap<FragmentManager, WeakReference<RestaurantCouponExchangeGoodsDialog>>()

        @JvmStatic
        @JvmOverloads
        fun showDialog(
                fragmentManager: FragmentManager,
                couponId: String?,
                goodsListData: List<GoodsDetailsBean>,
                couldCommitOrder: Boolean? = true,
                replaceExisting: Boolean = false) {
            // Once state is saved, the commit inside show would throw, so the request is dropped
            // instead.
            if (fragmentManager.isDestroyed || fragmentManager.isStateSaved) {
                return
            }
            // The pending entry is checked first because findFragmentByTag cannot see a fragment
            // until its add transaction has executed.
            val pendingDialog = pendingDialogs[fragmentManager]?.get()
            val existingDialog = pendingDialog ?: fragmentManager.findFragmentByTag(TAG)
            // Without replaceExisting, a second call while a dialog is pending or shown does
            // nothing.
            if (existingDialog != null && !replaceExisting) {
                return
            }

            val dialog = RestaurantCouponExchangeGoodsDialog().apply {
                // A null couldCommitOrder is stored as false, and the goods are copied into a new
                // ArrayList, so later edits to the caller's list do not change the arguments.
                arguments = bundleOf(
                        KEY_COULD_COMMIT to (couldCommitOrder == true),
                        KEY_COUPON to couponId,
                        KEY_GOODS to ArrayList(goodsListData)
                )
            }
            val transaction = fragmentManager.beginTransaction()
            if (existingDialog != null) {
                transaction.remove(existingDialog)
            }
            // The entry is set before commit, and the commit callback clears it only if it still
            // points to this dialog. This way an older commit cannot erase the entry of a newer
            // replacement.
            pendingDialogs[fragmentManager] = WeakReference(dialog)
            transaction.runOnCommit {
                if (pendingDialogs[fragmentManager]?.get() === dialog) {
                    pendingDialogs.remove(fragmentManager)
                }
            }
            dialog.show(transaction, TAG)
        }

        @JvmStatic
        fun setExchangeListener(
                fragmentManager: FragmentManager,
                owner: LifecycleOwner,
                listener: RestaurantCouponExchangeGoodsListener
        ) {
            fragmentManager.setFragmentResultListener(RESULT_EXCHANGE, owner) { _, result ->
                val good = BundleCompat.getParcelable(result, KEY_SELECTED_GOOD, GoodsDetailsBean::class.java)
                        ?: return@setFragmentResultListener
                listener.onExchangeClick(good, result.getString(KEY_COUPON))
            }
        }

        @JvmStatic
        fun dismissDialog(fragmentManager: FragmentManager) {
            // The entry is taken out first, so a later showDialog will not treat the removed
            // dialog as pending.
            val pendingDialog = pendingDialogs.remove(fragmentManager)?.get()
            if (fragmentManager.isDestroyed) return
            if (pendingDialog != null) {
                // A pending dialog cannot be found by tag yet, so it is removed by an explicit
                // transaction that tolerates saved state.
                fragmentManager.beginTransaction().remove(pendingDialog).commitAllowingStateLoss()
                return
            }
            (fragmentManager.findFragmentByTag(TAG) as? RestaurantCouponExchangeGoodsDialog)
                    ?.dismissAllowingStateLoss()
        }
    }

    /**
     * The fallback of true only applies when the key is absent, and showDialog always writes this
     * key.
     */
    private val couldCommitOrder: Boolean
        get() = requireArguments().getBoolean(KEY_COULD_COMMIT, true)

    private val couponId: String?
        get() = arguments?.getString(KEY_COUPON)

    /**
     * Missing arguments data gives an empty list, so the sheet shows no items.
     */
    private val goodsListData: List<GoodsDetailsBean>
        get() = BundleCompat.getParcelableArrayList(requireArguments(), KEY_GOODS, GoodsDetailsBean::class.java)
                ?: emptyList()

    override fun createViewBinding(inflater: LayoutInflater): RestaurantCouponExchangeGoodsDialogLayoutBinding {
        return RestaurantCouponExchangeGoodsDialogLayoutBinding.inflate(inflater)
    }

    override fun configure(config: DialogConfig) {
        config.maxHeight = dp2px(537)
    }

    override fun initView() {
        val adapter = CouponExchangeGoodsAdapter(couldCommitOrder)
        viewBinding.root.background = shapeDrawable {
            setColor(ContextCompat.getColor(requireContext(), R.color.common_color_FFFFFF))
            // Radii come in x/y pairs in the order top-left, top-right, bottom-right, bottom-left.
            // Only the two top corners are rounded to 12dp.
            setCornerRadii(dp2px(12f), dp2px(12f), dp2px(12f), dp2px(12f), 0f, 0f, 0f, 0f)
        }

        viewBinding.ivExchangeGoodsClose.onNoDoubleClickListener{ dismiss() }
        // getOrNull skips a position that is out of range for the current items.
        adapter.setOnItemClickListener { a, _, position ->
            val item = a.items.getOrNull(position) as? GoodsDetailsBean ?: return@setOnItemClickListener
            // Taps on sold-out goods, or any tap when ordering is not allowed, produce no result.
            if (!couldCommitOrder || item.isSellOut) return@setOnItemClickListener
            // The dialog does not dismiss itself here, so the listener decides whether to call
            // dismissDialog.
            parentFragmentManager.setFragmentResult(RESULT_EXCHANGE, bundleOf(
                    KEY_SELECTED_GOOD to item,
                    KEY_COUPON to couponId
            ))
        }
        viewBinding.rvExchangeGoodsList.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
            this.adapter = adapter
        }
        adapter.submitList(goodsListData)
    }

    override fun onClearContentView(contentView: View) {
        // The adapter is detached before the base class clears the content view.
        viewBinding.rvExchangeGoodsList.adapter = null
        super.onClearContentView(contentView)
    }
}
