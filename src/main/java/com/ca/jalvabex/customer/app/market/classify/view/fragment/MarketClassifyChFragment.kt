/*
 * Shows the tab-style market classify page. When updateCategoryView receives the categories, it
 * binds the full list into marketCategoryView and hands it to marketViewModel. Picking a tab, a
 * dialog item, or a value from the view model's changeCategoryData calls attachFragment. The
 * dialog and observer paths also move the tab highlight. The expand action calls
 * appBarUnfold(false) and opens MarketCategoryDialog, either at once or after a 200 ms delay. That
 * delayed subscription is held in a CompositeDisposable that onDestroy disposes.
 */
package com.ca.jalvabex.customer.app.market.classify.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import ca.jalvabex.android.common.dp2px

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.market.classify.ktx.getAllCategoryList
import com.ca.jalvabex.customer.app.market.classify.module.MarketClassifyPageModel
import com.ca.jalvabex.customer.app.market.classify.view.widgets.MarketCategoryDialog
import com.ca.jalvabex.customer.app.market.home.model.MarketRestCategoryItem
import com.ca.jalvabex.customer.databinding.FragmentMarketClassifyChBinding
import com.ca.jalvabex.customer.widget.AppBarStateChangeListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class MarketClassifyChFragment
    : MarketClassifyBaseFragment<FragmentMarketClassifyChBinding>() {

    private val disposable = CompositeDisposable()

    companion object {
        // Creates the fragment through the manager's FragmentFactory and stores pageModel under
        // "PAGE_MODE_KEY" in its arguments. pageModel must be a type bundleOf accepts, or bundleOf
        // throws.
        fun newInstance(manager: FragmentManager,
                        pageModel: MarketClassifyPageModel): MarketClassifyChFragment {
            val args = bundleOf(
                "PAGE_MODE_KEY" to pageModel)
            return manager.fragmentFactory.instantiate(ClassLoader.getSystemClassLoader(),
                MarketClassifyChFragment::class.java.name).apply {
                arguments = args
            } as MarketClassifyChFragment
        }
    }

    override fun initViewBinding(inflater: LayoutInflater,
                                 container: ViewGroup?): FragmentMarketClassifyChBinding {
        return FragmentMarketClassifyChBinding.inflate(layoutInflater, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A null pageModel skips this; otherwise its shippingType becomes the current shipping
        // type.
        pageModel?.run {
            setCurrentShippingType(shippingType)
        }
    }

    override fun initViewModule() {
        super.initViewModule()

        // The observer is tied to the lifecycle of this fragment's view. The isAdded check keeps
        // it from attaching child fragments or touching the binding while the fragment is not
        // added.
        marketViewModel.changeCategoryData.observe(viewLifecycleOwner, {
            if (isAdded) {
                attachFragment(it)
                mViewBinding.marketCategoryView
                    .updateSelectedCategory(it?.id)
            }
        })
    }


    override fun updateCategoryView(categoryList: MutableList<MarketRestCategoryItem>) {
        // The preselected id comes from pageModel. A null result skips everything below, leaving
        // the empty view and the view model's list as they were.
        val allCategoryList = categoryList.getAllCategoryList(pageModel?.selectedCategoryId)
        allCategoryList?.run {
            mViewBinding.marketCategoryView.bindData(allCategoryList,
                {
                    // Tab-selected callback: calls appBarUnfold(false), then attaches the chosen
                    // category.
                    marketViewModel.appBarUnfold(false)
                    attachFragment(it)
                },
                { shownCategoryList ->
                    marketViewModel.appBarUnfold(false)
                    // Expand callback: if the app bar already reports COLLAPSED, the dialog opens
                    // at once. Any other state, including no value yet, waits 200 ms and then
                    // opens it on the main thread.
                    if (marketViewModel.appBarStateData.value
                        == AppBarStateChangeListener.State.COLLAPSED) {
                        showMarketCategoryDialog(shownCategoryList)
                    } else {
                        val delayRx = Observable.just("")
                            .delay(200, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                                showMarketCategoryDialog(shownCategoryList)
                            }
                        // Held so that onDestroy can cancel a delay still pending when the
                        // fragment goes away.
                        disposable.add(delayRx)
                    }

                })

            // Hides the empty view, since categories were found.
            mViewBinding.emptyView.visibility = View.GONE
            marketViewModel.updateAllCategoryList(allCategoryList)
        }
    }

    private fun showMarketCategoryDialog(categoryList: MutableList<MarketRestCategoryItem>) {
        // The dialog is given marketCategoryTopView through asView. Choosing an item attaches it
        // and updates the tab highlight, the same steps as the changeCategoryData observer.
        MarketCategoryDialog(requireContext(), categoryList,
            {
                attachFragment(it)
                mViewBinding.marketCategoryView
                    .updateSelectedCategory(it?.id)
            }).asView(mViewBinding.marketCategoryTopView).showDialog()
    }

    override fun showEmptyView() {
        dismissLoadingDialog()
        mViewBinding.emptyView.visibility = View.VISIBLE
        // The empty view from supportPresenter fills emptyView, pushed down by a 150 dp top margin
        // that dp2px turns into pixels.
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        )
        params.topMargin = dp2px(150)
        mViewBinding.emptyView.addView(supportPresenter.getEmptyView(requireContext()), params)
    }

    override fun getMarkerContainerId(): Int {
        return R.id.market_goods_list_container
    }

    /**
     * 初始化 MarketGoodsListChFragment
     */
    override fun initGoodsListFragment(subCategoryBean: com.ca.jalvabex.model.restaurant.market.MarketRestCategoryItem?): Fragment {
        // The child goes into childFragmentManager with a page model built from subCategoryBean,
        // which may be null. Its type is the fully qualified model class, not the imported one.
        return MarketGoodsListChFragment.newInstance(childFragmentManager,
            getMarketGoodsListPageModel(subCategoryBean))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending delayed dialog. After dispose, the CompositeDisposable disposes
        // anything added to it at once.
        if (!disposable.isDisposed) disposable.dispose()
    }

}
