/*
 * Shows the user's mini restaurant favourites, with an edit mode in which a bottom bar offers
 * select-all and delete. initData asks the presenter for the list, and the presenter answers
 * through showRestaurantList or cancelSuccess, each of which replaces the adapter's data. editMode
 * is the shared state: setEditModeView flips it and keeps the bottom bar's visibility, the
 * adapter's edit mode and the toolbar's right text in step. Selection changes flow from the
 * adapter to the bottom bar, and the bar's select-all and delete actions flow back to the adapter
 * and the presenter.
 */
package com.ca.jalvabex.customer.app.p_restaurant.favorite.ch.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.createIntent

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantFavouriteUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.favorite.ch.adapter.MiniRestaurantFavouriteListAdapter
import com.ca.jalvabex.customer.app.p_restaurant.favorite.ch.adapter.RestaurantFavouriteListSelectAllListener
import com.ca.jalvabex.customer.app.p_restaurant.favorite.ch.presenter.MiniRestaurantFavouriteListPresenter
import com.ca.jalvabex.customer.app.p_restaurant.favorite.widget.RestaurantFavouriteBottomViewClickListener
import com.ca.jalvabex.customer.app.p_restaurant.favorite.widget.RestaurantFavouriteBottomViewModel
import com.ca.jalvabex.customer.bean.PlaceholderBean
import com.ca.jalvabex.customer.databinding.RestaurantFavouriteListActivityMiniLayoutBinding
import com.ca.jalvabex.customer.manager.PlaceholderViewManager
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

class MiniRestaurantFavouriteListActivity : KTXSupportBaseActivity<RestaurantFavouriteListActivityMiniLayoutBinding, MiniRestaurantFavouriteListPresenter>(), MiniRestaurantFavouriteListContact.View {

    /**
     * Only setEditModeView changes this, and each change also updates the bottom bar, the adapter
     * and the toolbar.
     */
    private var editMode = false

    /**
     * mini店铺收藏列表
     */
    private val miniRestaurantFavouriteAdapter by lazy {
        MiniRestaurantFavouriteListAdapter().apply {
            setRestaurantFavouriteListListener(object : RestaurantFavouriteListSelectAllListener {
                override fun selectAllListener(selectSize: Int, selectAll: Boolean) {
                    viewBinding.clCheckLayout.updateSelectAllMode(selectSize, selectAll)
                }
            })
        }
    }

    companion object {

        fun startMiniRestaurantFavoriteActivity(context: Context) {
            context.startActivity(Intent(context, MiniRestaurantFavouriteListActivity::class.java).createIntent())
        }
    }

    override fun createViewBinding(): RestaurantFavouriteListActivityMiniLayoutBinding {
        return RestaurantFavouriteListActivityMiniLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<MiniRestaurantFavouriteListPresenter> {
        return IPresenter.Factory { MiniRestaurantFavouriteListPresenter() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initToolbar()
        // This runs after initToolbar because it writes into the toolbar. With editMode false it
        // shows the edit text and also pushes an initial model into the bottom bar.
        updateToolbarRightTitle()
        initRecyclerView()
        initBottomDeleteView()
        initEmptyView()
    }

    private fun initEmptyView() {
        // The placeholder carries the empty-collection tip text and is shown only when the list
        // reports that it is empty.
        val emptyBean = PlaceholderBean(
            6,
            getString(R.string.collection_empty_tips),
        )

        val emptyPlaceholderView = PlaceholderViewManager(this, emptyBean, null)
        viewBinding.emptyLayout.apply {
            // Cleared first so that the layout holds only this placeholder.
            removeAllViews()
            addView(emptyPlaceholderView)
        }
    }

    private fun initBottomDeleteView() {
        viewBinding.clCheckLayout.setRestaurantFavouriteItemClickListener(object : RestaurantFavouriteBottomViewClickListener {
            override fun selectAllClick(selectAllMode: Boolean) {
                miniRestaurantFavouriteAdapter.setSelectAllMode(selectAllMode)
            }

            override fun deleteClick() {
                // The adapter's selected ids go to the presenter, and the remaining list comes
                // back through cancelSuccess.
                supportPresenter.cancelRestaurantFavouriteList(miniRestaurantFavouriteAdapter.getSelectIds())
            }

        })
    }

    private fun initToolbar() {
        viewBinding.toolbar.apply {
            setBgColor(ContextCompat.getColor(this@MiniRestaurantFavouriteListActivity, R.color.common_color_FFFFFF))
            setCenterTitle(R.string.searchRestaurant_myCollection)
            setLeftImage(R.mipmap.ic_arrow_left_back)
            setTitleClickListener(object : CusToolBar.ClickListener {
                override fun onRightClickCallback() {
                    // The same right-side action both enters and leaves edit mode.
                    setEditModeView()
                }

                override fun onLeftClickCallback() {
                    finish()
                }
            })
        }
    }

    private fun setEditModeView() {
        editMode = !editMode
        // GONE, rather than INVISIBLE, means the bottom bar takes no space outside edit mode.
        viewBinding.clCheckLayout.visibility = if (editMode) View.VISIBLE else View.GONE
        miniRestaurantFavouriteAdapter.setRestaurantEditMode(editMode)
        updateToolbarRightTitle()
    }

    private fun updateToolbarRightTitle() {
        viewBinding.toolbar.apply {
            // For example, with editMode true the right text reads as done in the orange-red
            // colour; with editMode false it reads as edit in the dark colour.
            if (editMode) {
                setRightText(R.string.restaurant_favourite_delete_done)
                setRightTextColor(R.color.common_color_FE6748)
            } else {
                setRightText(R.string.restaurant_favourite_delete_edit)
                setRightTextColor(R.color.common_color_1B1D1D)
            }
        }
        // The bar's model is rebuilt with the current editMode each time, so the bar never shows a
        // stale mode.
        viewBinding.clCheckLayout.updateViewWithData(RestaurantFavouriteBottomViewModel(true, editMode))
    }

    private fun initRecyclerView() {
        viewBinding.restaurantListView.apply {
            layoutManager = LinearLayoutManager(this@MiniRestaurantFavouriteListActivity)
            // There is 10 dp of horizontal padding on each side, converted to pixels by dp2px.
            setPadding(10.dp2px(), 0, 10.dp2px(), 0)
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
            adapter = miniRestaurantFavouriteAdapter
            // The handler receives whether the list is empty: true shows the empty layout and
            // false hides it.
            setEmptyViewHandler {
                viewBinding.emptyLayout.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Loading starts here, and the result arrives asynchronously in showRestaurantList.
        supportPresenter.getMiniRestaurantList()
    }

    override fun showRestaurantList(dataList: MutableList<MiniRestaurantFavouriteUIModuleBean>) {
        // The whole list is replaced rather than merged.
        miniRestaurantFavouriteAdapter.setNewData(dataList)
    }

    override fun cancelSuccess(dataList: MutableList<MiniRestaurantFavouriteUIModuleBean>) {
        // Delete is reached from the bottom bar, which this activity shows only in edit mode, so
        // this toggle turns edit mode off, if it is still on, before the remaining favourites are
        // shown.
        if (editMode) setEditModeView()
        // The presenter's list replaces the adapter data outright, so no rows are removed locally.
        miniRestaurantFavouriteAdapter.setNewData(dataList)
    }

}
