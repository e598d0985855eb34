/*
 * Shows the user's favourite restaurants in a list and lets them switch into an edit mode where
 * rows can be selected and removed. The presenter is asked for the list, which comes back through
 * showRestaurantList and goes to the adapter, while a handler on the list view shows the
 * placeholder when the list is empty. The toolbar's right button flips editMode, which sets the
 * bottom bar's visibility, the adapter's edit state and the button's text. Selection state flows
 * both ways between the adapter and the bottom bar. A delete sends the selected ids to the
 * presenter, and cancelSuccess leaves edit mode and shows the refreshed list.
 */
package com.ca.jalvabex.customer.app.p_restaurant.favorite.en.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.createIntent
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.common.model.RestaurantFavouriteUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.favorite.ch.adapter.RestaurantFavouriteListSelectAllListener
import com.ca.jalvabex.customer.app.p_restaurant.favorite.en.adapter.RestaurantFavouriteListAdapter
import com.ca.jalvabex.customer.app.p_restaurant.favorite.en.presenter.RestaurantFavouriteListPresenter
import com.ca.jalvabex.customer.app.p_restaurant.favorite.widget.RestaurantFavouriteBottomViewClickListener
import com.ca.jalvabex.customer.app.p_restaurant.favorite.widget.RestaurantFavouriteBottomViewModel
import com.ca.jalvabex.customer.app.p_restaurant.favorite.widget.RestaurantFavouriteListItemDecoration
import com.ca.jalvabex.customer.bean.PlaceholderBean
import com.ca.jalvabex.customer.databinding.RestaurantFavouriteActivityListLayoutBinding
import com.ca.jalvabex.customer.manager.PlaceholderViewManager
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

class RestaurantFavouriteListActivity :
    KTXSupportBaseActivity<RestaurantFavouriteActivityListLayoutBinding, RestaurantFavouriteListPresenter>(),
    RestaurantFavouriteListContact.View {

    /**
     * Starts false, so the screen opens in normal mode; only setEditModeView changes it, and that
     * keeps the toolbar, the bottom bar and the adapter in step.
     */
    private var editMode = false

    override fun createFactory(): IPresenter.Factory<RestaurantFavouriteListPresenter> {
        return IPresenter.Factory { RestaurantFavouriteListPresenter() }
    }

    /**
     * Created lazily on first use, which is in initRecyclerView; its listener reads viewBinding
     * only when the adapter reports a change in selection.
     */
    private val restaurantFavouriteAdapter: RestaurantFavouriteListAdapter by lazy {
        RestaurantFavouriteListAdapter().apply {
            // Keeps the bottom bar's select-all state in sync with the list selection
            setRestaurantFavouriteListListener(object : RestaurantFavouriteListSelectAllListener {
                override fun selectAllListener(selectSize: Int, selectAll: Boolean) {
                    this@RestaurantFavouriteListActivity.viewBinding.clCheckLayout
                        .updateSelectAllMode(selectSize, selectAll)
                }
            })
        }
    }

    override fun createViewBinding(): RestaurantFavouriteActivityListLayoutBinding {
        return RestaurantFavouriteActivityListLayoutBinding.inflate(layoutInflater)
    }

    /**
     * updateToolbarRightTitle runs once here with editMode false, so the right button first shows
     * the edit label and the bottom bar gets its non-edit model.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initToolbar()
        updateToolbarRightTitle()
        initRecyclerView()
        initBottomDeleteView()
        initEmptyView()
    }

    /**
     * The loaded list is not returned here; it is delivered later through showRestaurantList.
     */
    override fun initData(savedInstanceState: Bundle?) {
        supportPresenter.getRestaurantList()
    }

    private fun initEmptyView() {
        // Clearing emptyLayout before adding keeps a single placeholder, even if this method runs
        // again.
        val emptyView = PlaceholderViewManager(this, PlaceholderBean(6, getString(R.string.collection_empty_tips)), null
        )
        viewBinding.run {
            emptyLayout.run {
                removeAllViews()
                addView(emptyView)
            }
        }
    }

    private fun initBottomDeleteView() {
        viewBinding.clCheckLayout.setRestaurantFavouriteItemClickListener(object : RestaurantFavouriteBottomViewClickListener {
            override fun selectAllClick(selectAllMode: Boolean) {
                restaurantFavouriteAdapter.setSelectAllMode(selectAllMode)
            }

            override fun deleteClick() {
                // Sends only the ids the adapter currently reports as selected; the bottom bar
                // keeps this button disabled while the reported selection count is zero.
                supportPresenter.cancelRestaurantFavouriteList(restaurantFavouriteAdapter.getSelectIds())
            }
        })
    }

    private fun initRecyclerView() {
        viewBinding.run {
            restaurantListView.run {
                layoutManager = LinearLayoutManager(this@RestaurantFavouriteListActivity)
                addItemDecoration(RestaurantFavouriteListItemDecoration(context))
                adapter = restaurantFavouriteAdapter
                // The list view reports empty or non-empty here, so the placeholder is shown
                // exactly when there are no rows, including after a delete removes the last one.
                setEmptyViewHandler { isEmpty ->
                    viewBinding.emptyLayout.isVisible = isEmpty
                }
            }
        }

    }

    private fun initToolbar() {
        viewBinding.toolbar.run {
            setBgColor(ContextCompat.getColor(this@RestaurantFavouriteListActivity, R.color.common_color_FFFFFF))
            setCenterTitle(R.string.searchRestaurant_myCollection)
            setLeftImage(R.mipmap.ic_arrow_left_back)
            setTitleClickListener(object : CusToolBar.ClickListener {
                override fun onLeftClickCallback() {
                    finish()
                }

                override fun onRightClickCallback() {
                    //edit mode
                    setEditModeView()

                }
            })
        }
    }

    private fun setEditModeView() {
        // Each tap flips the mode; for example, going from false to true shows the bottom bar,
        // puts the adapter into selection mode and turns the right button into the done label in
        // the accent colour.
        editMode = !editMode
        viewBinding.clCheckLayout.isVisible = editMode
        restaurantFavouriteAdapter.setRestaurantEditMode(editMode)
        updateToolbarRightTitle()
    }

    private fun updateToolbarRightTitle() {
        viewBinding.toolbar.run {
            if (editMode) {
                setRightText(R.string.restaurant_favourite_delete_done)
                setRightTextColor(R.color.common_color_FE6748)
            } else {
                setRightText(R.string.restaurant_favourite_delete_edit)
                setRightTextColor(R.color.common_color_1B1D1D)
            }
        }
        // Runs on every toggle and hands the bottom bar a fresh model built from editMode, so its
        // select-all and delete state is redrawn each time.
        viewBinding.clCheckLayout.updateViewWithData(RestaurantFavouriteBottomViewModel(true, editMode))
    }



    override fun showRestaurantList(dataList: List<RestaurantFavouriteUIModuleBean>?) {
        // Replaces the adapter's whole data set; a null list is passed to the adapter unchanged.
        restaurantFavouriteAdapter.setNewData(dataList)
    }

    override fun cancelSuccess(dataList: List<RestaurantFavouriteUIModuleBean>?) {
        // Deletion is reachable only from the edit-mode bar, so this toggle takes the screen back
        // to normal mode, if it is still in edit mode, before the refreshed list is shown.
        if (editMode) setEditModeView()
        restaurantFavouriteAdapter.setNewData(dataList)
    }


    companion object{
        /**
         * Entry point for other screens; no extras are put on the intent here.
         */
        fun startRestaurantFavoriteActivity(context: Context){
            context.startActivity(Intent(context, RestaurantFavouriteListActivity::class.java).createIntent())
        }
    }

}
