/*
 * Hosts the ranking screen for one category. A custom view lists the category's ranking types, and
 * a container shows one RankingRestaurantsFragment per type. Each child is added on its first
 * selection and then hidden or shown. The category comes from the arguments under CATEGORY_BEAN.
 * On recreation, the saved types and position are rebound instead, and no child is attached here,
 * because the child fragment manager restores its own children. Selecting a type updates the
 * activity-scoped RankingListViewModel and switches the child. The selection callback reads
 * viewModel, so initView must assign it first.
 */
package com.ca.jalvabex.customer.app.rankinglist.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.rankinglist.model.CategoryListBean
import com.ca.jalvabex.customer.app.rankinglist.model.CategoryListModel
import com.ca.jalvabex.customer.app.rankinglist.model.RankingListModel
import com.ca.jalvabex.customer.app.rankinglist.model.RankingTypeList
import com.ca.jalvabex.customer.databinding.FragmentRankingListBinding
import com.ca.jalvabex.customer.app.rankinglist.observer.RankingListViewModel

/**
 *
 * description 排行榜页面
 */
class RankingListFragment :
    KTXSupportBaseFragment<FragmentRankingListBinding, RankingListFragmentPresenter>(),
    IView {

    /**
     * Set in initView.
     */
    lateinit var viewModel: RankingListViewModel

    /**
     * Read from the arguments bundle that newInstance fills under the same key.
     */
    private val intentCategoryBean by IntentParcelableProperty<CategoryListBean?>(
        CATEGORY_BEAN
    )

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRankingListBinding {
        return FragmentRankingListBinding.inflate(layoutInflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<RankingListFragmentPresenter> {
        // The presenter takes no constructor arguments.
        return IPresenter.Factory<RankingListFragmentPresenter> {
            RankingListFragmentPresenter(
            )
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initViewModel()
    }

    override fun initData(savedInstanceState: Bundle?) {
        val currentRankingTypeBean: RankingTypeList?
        if (savedInstanceState != null) {
            val rankingListModel =
                savedInstanceState.getParcelable<RankingListModel>(RANKING_LIST_MODEL)
            if (rankingListModel != null) {
                rankingListModel.categoryListModel?.run {
                    initRankingListCustomerView(
                        rankingTypeList,
                        positionWithOffset
                    )
                }
                return
            }
        }
        // Fresh start: binds the category's ranking types and attaches the child for the first
        // type marked isSelected.
        initRankingListCustomerView(intentCategoryBean?.ranks)
        currentRankingTypeBean = getSelectedRankingType(intentCategoryBean?.ranks)
        attachFragment(currentRankingTypeBean)
    }

    private fun initViewModel() {
        // The ViewModel is scoped to the activity, so this fragment and the activity share one
        // instance for title and app bar updates.
        viewModel =
            ViewModelProvider(requireActivity()).get(RankingListViewModel::class.java)
    }

    /**
     * initRankingListCustomerView
     */
    private fun initRankingListCustomerView(
        rankingTypeList: List<RankingTypeList>?,
        positionWithOffset: Pair<Int, Int>? = null
    ) {
        // The list is copied into a mutable list for the view. positionWithOffset is null on a
        // fresh start and the saved value on restore. The lambda runs with the type the user
        // selects.
        mViewBinding.rankingListCustomerView.bindData(
            rankingTypeList?.toMutableList(),
            positionWithOffset
        ) { currentRankingTypeBean ->
            viewModel.updateTitleObservable(intentCategoryBean?.categoryName + context?.getString(
                R.string.ranking_list_link
            ) + currentRankingTypeBean?.rankName)
            // Collapses the app bar before the new child is shown.
            viewModel.appBarExpandedObservable(false)
            attachFragment(currentRankingTypeBean)
        }
    }

    /**
     * 切换左右
     */
    private fun attachFragment(rankingTypeBean: RankingTypeList?) {
        // One transaction hides the visible child and then shows or adds the target. Because
        // children are tagged by rankType, each type has at most one child.
        childFragmentManager.beginTransaction().run {
            // 隐藏当前的fragment, add下一个到容器中
            getCurrentDirection()?.apply {
                childFragmentManager.findFragmentByTag(this)?.let {
                    hide(it)
                }
            }
            // An existing child is reused by its rankType tag, so its state survives switching
            // away and back.
            val fragment = childFragmentManager.findFragmentByTag(rankingTypeBean?.rankType)
            if (fragment != null) {
                // 如果已经在栈中, 则显示
                show(fragment)
            } else {
                // 如果不在栈中
                add(
                    R.id.ranking_list_container,
                    RankingRestaurantsFragment.newInstance(
                        childFragmentManager,
                        rankingTypeBean?.rankDetailLink
                    ),
                    rankingTypeBean?.rankType
                )
            }
            // Allows a switch to commit even after state is saved, without throwing, at the cost
            // of that change not being kept in the saved state.
            commitAllowingStateLoss()
        }
    }

    private fun getCurrentDirection(): String? {
        // The current child is the first one that is both added and visible; its tag is its
        // rankType.
        return childFragmentManager.fragments.find { it.isVisible && it.isAdded }?.tag
    }

    /**
     * Returns the first type with isSelected true. It returns null for a null or empty list, or
     * when no type is selected.
     */
    private fun getSelectedRankingType(rankingTypes: List<RankingTypeList?>?): RankingTypeList? {
        rankingTypes?.run {
            if (isNotEmpty()) {
                return find { it?.isSelected == true }
            }
        }
        return null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the view's ranking types and position as a CategoryListModel inside a
        // RankingListModel under RANKING_LIST_MODEL, which initData reads back.
        super.onSaveInstanceState(outState)
        val categoryListModelBuilder = CategoryListModel.Builder()
        with(mViewBinding.rankingListCustomerView) {
            categoryListModelBuilder.setCategoryList(getData())
            categoryListModelBuilder.setPositionWithOffset(getPositionWithOffset())
        }
        val mCategoryListModel = categoryListModelBuilder.build()
        val rankingListModelBuilder = RankingListModel.Builder()
        rankingListModelBuilder.setCategoryListModel(mCategoryListModel)
        outState.putParcelable(
            RANKING_LIST_MODEL,
            rankingListModelBuilder.build()
        )
    }

    companion object {
        const val CATEGORY_BEAN = "categoryBean"
        const val RANKING_LIST_MODEL = "rankingListModel"

        /**
         * Builds the fragment through the manager's FragmentFactory. The category goes into the
         * arguments so the fragment can read it again after recreation.
         */
        fun newInstance(manager: FragmentManager, categoryBean: CategoryListBean?): RankingListFragment {
            return manager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                RankingListFragment::class.java.name
            ).apply {
                arguments = bundleOf(
                    CATEGORY_BEAN to categoryBean
                )
            } as RankingListFragment
        }
    }
}
