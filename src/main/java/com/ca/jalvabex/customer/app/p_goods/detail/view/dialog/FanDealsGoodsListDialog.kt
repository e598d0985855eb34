package com.ca.jalvabex.customer.app.p_goods.detail.view.dialog

import android.view.LayoutInflater
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ca.jalvabex.customer.app.p_goods.detail.view.adapter.FanDealsGoodsListAdapter
import com.ca.jalvabex.customer.app.p_goods.detail.view.adapter.FanDealsGoodsListClickCallback
import com.ca.jalvabex.model.good.GoodsDetailsBean
import jalvabex.common.android.prompt.dialog.BaseBottomDialog

/**
 * Fan Deals 商品详情：全部商品列表（底部弹窗）. The list and the selected index come in the arguments;
 * tapping a goods hands its index and the list back to the host through a fragment result, then
 * closes the dialog.
 */
class FanDealsGoodsListDialog : BaseBottomDialog<ViewBinding>() {

    private val goodsAdapter = FanDealsGoodsListAdapter()

    override fun createViewBinding(inflater: LayoutInflater): ViewBinding {
        val recyclerView = RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = goodsAdapter
        }
        return ViewBinding { recyclerView }
    }

    override fun initView() {
        val arguments = requireArguments()
        val goodsList = BundleCompat.getParcelableArrayList(arguments, KEY_LIST, GoodsDetailsBean::class.java).orEmpty()
        goodsAdapter.setNewData(goodsList)
        // The selected goods is scrolled into view; an index outside the list leaves the top.
        val selectedIndex = arguments.getInt(KEY_INDEX, -1)
        if (selectedIndex in goodsList.indices) {
            (viewBinding.root as RecyclerView).scrollToPosition(selectedIndex)
        }
        goodsAdapter.setOnItemClickListener(object : FanDealsGoodsListClickCallback {
            override fun onGoodsItemClicked(position: Int, goodsDetail: GoodsDetailsBean) {
                parentFragmentManager.setFragmentResult(
                    KEY,
                    bundleOf(
                        KEY_INDEX to position,
                        KEY_LIST to ArrayList(goodsAdapter.getAdapterData())
                    )
                )
                dismissAllowingStateLoss()
            }
        })
    }

    companion object {
        private const val KEY = "FanDealsGoodsListDialog"
        private const val KEY_INDEX = "index"
        private const val KEY_LIST = "list"

        /**
         * Drops a result still waiting and dismisses instances the manager restored.
         */
        @JvmStatic
        fun dismissRestoredDialogs(manager: FragmentManager) {
            manager.clearFragmentResult(KEY)
            manager.fragments.filterIsInstance<FanDealsGoodsListDialog>().forEach {
                it.dismissAllowingStateLoss()
            }
        }

        /**
         * Delivery follows the owner's lifecycle.
         */
        @JvmStatic
        fun setResultListener(
            manager: FragmentManager,
            owner: LifecycleOwner,
            listener: (index: Int, list: List<GoodsDetailsBean>) -> Unit
        ) {
            manager.setFragmentResultListener(KEY, owner) { _, result ->
                listener(
                    result.getInt(KEY_INDEX, -1),
                    BundleCompat.getParcelableArrayList(result, KEY_LIST, GoodsDetailsBean::class.java).orEmpty()
                )
            }
        }

        /**
         * Skipped once the manager's state is saved or it is destroyed; an instance already shown is
         * replaced.
         */
        @JvmStatic
        fun showDialog(manager: FragmentManager, list: List<GoodsDetailsBean>, index: Int) {
            if (manager.isStateSaved || manager.isDestroyed) {
                return
            }
            (manager.findFragmentByTag(KEY) as? FanDealsGoodsListDialog)?.dismissNow()
            FanDealsGoodsListDialog().apply {
                arguments = bundleOf(
                    KEY_INDEX to index,
                    KEY_LIST to ArrayList(list)
                )
            }.showNow(manager, KEY)
        }
    }
}
