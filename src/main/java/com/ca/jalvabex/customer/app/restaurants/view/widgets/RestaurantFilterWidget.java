/*
 * Shows restaurant-list filters as a horizontal strip of chips backed by RestaurantFilterAdapter,
 * and reports the user's choices through OnChooseItemListener. bindData installs a list of
 * RestaurantFilterBean that the adapter, the tap handler and the query methods all share, and
 * chosen items are changed in place inside it. A tap either toggles a switch-type filter's first
 * item at once or opens BasicRestaurantFilterDialog for it. After either path the clear-all header
 * is re-evaluated, the adapter is refreshed and onChange is fired. getSelectedData and
 * isHaveManualSelectionData read that same list back for the caller.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_order.common.ktx.ViewFragmentManagerKtxKt;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean;
import com.ca.jalvabex.customer.app.restaurants.view.adapter.RestaurantFilterAdapter;
import com.ca.jalvabex.customer.widget.choose.BasicRestaurantFilterDialog;
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description Filter control used in restaurant list
 */
public class RestaurantFilterWidget extends RecyclerView {

    /**
     * The list every member reads. It starts empty, and bindData assigns the caller's list to it
     * without copying, so selection changes made here are visible through the caller's own
     * reference.
     */
    private List<RestaurantFilterBean> selectBeanList = new ArrayList<>();

    /**
     * Receives item taps, clear-all taps and per-filter changes. Every use checks it for null, so
     * the widget works with no listener set.
     */
    private OnChooseItemListener onChooseItemListener;

    RestaurantFilterAdapter restaurantFilterAdapter;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Header chip shown at the front of the strip while any item that is not must-check is
     * selected. Tapping it only forwards onClearAll.
     */
    private View clearAllView;

    /**
     * Leading inset for the first child, computed once in initView.
     */
    private int firstItemLeftPadding;

    public RestaurantFilterWidget(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RestaurantFilterWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RestaurantFilterWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Sets up the horizontal layout, the adapter, the clear-all header view and the item spacing.
     * Every constructor calls it, so all three inflation paths get the same setup.
     */
    private void initView(Context context) {

        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        setLayoutManager(linearLayoutManager);

        // The adapter starts on the current empty list; bindData later hands it the real list
        // through setNewData.
        restaurantFilterAdapter = new RestaurantFilterAdapter(selectBeanList);
        restaurantFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                chooseSelectType(position);
            }
        });

        // Inflated without a parent. It only enters the strip when displayClearAllLayout sets it
        // as the adapter header.
        clearAllView = inflate(getContext(), R.layout.restaurant_filter_clear_item, null);
        clearAllView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAllSelected();
            }
        });

        setAdapter(restaurantFilterAdapter);
        // 10dp or 12dp depending on the isJumpCnHome flag of ApplicationMemory, converted to
        // pixels by Utils.dip2px.
        firstItemLeftPadding = Utils.dip2px(context, ApplicationMemory.getInstance().isJumpCnHome() ? 10 : 12);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                // Every child gets a 9dp gap on its right. Only the child at layout position 0
                // also gets the leading inset, so the strip starts offset from the edge while the
                // chips after it stay evenly spaced.
                int pos = parent.getChildLayoutPosition(view);
                if (pos == 0) {
                    outRect.set(firstItemLeftPadding, 0, Utils.dip2px(context, 9), 0);
                } else {
                    outRect.set(0, 0, Utils.dip2px(context, 9), 0);
                }
            }
        });
    }

    /**
     * Uses the non-white style.
     */
    public void bindData(List<RestaurantFilterBean> selectBeanList) {
        bindData(selectBeanList, false);
    }

    /**
     * Enter the filter data of the restaurant list
     *
     * @param selectBeanList
     */
    public void bindData(List<RestaurantFilterBean> selectBeanList, boolean isWhiteStyle) {
        //If the input data is empty, the data will not be displayed by default
        if (CollectionUtils.checkCollectionEmpty(selectBeanList)) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        // Only reached with a non-empty list. An empty or null list hides the widget and leaves
        // the previous list and adapter contents in place.
        this.selectBeanList = selectBeanList;
        // Decides the clear-all header from the new list's selections before the adapter receives
        // the data.
        displayClearAllLayout();
        restaurantFilterAdapter.isWhiteStyle(isWhiteStyle);
        restaurantFilterAdapter.setNewData(selectBeanList);
        // New data always starts scrolled back to the first chip.
        scrollToFirst();
    }

    /**
     * Restyles without changing the data, so a full refresh is needed for the chips already drawn
     * to pick up the style.
     */
    public void isWhiteStyle(boolean isWhiteStyle) {
        restaurantFilterAdapter.isWhiteStyle(isWhiteStyle);
        restaurantFilterAdapter.notifyDataSetChanged();
    }

    private void scrollToFirst() {
        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPosition(0);
        }
    }

    /**
     * Handles a chip tap by its position in selectBeanList. Positions out of range and null beans
     * are ignored.
     */
    private void chooseSelectType(int position) {
        //Confirm the filter item
        if (CollectionUtils.checkPositionInCollection(selectBeanList, position)) {
            RestaurantFilterBean restaurantSelectBean = selectBeanList.get(position);
            if (restaurantSelectBean != null) {
                // Switch-type filters toggle at once with no dialog and return early, so the
                // onItemClick call below never runs for them. dealSwitchChoose sends onItemClick
                // itself, and only when the switch turns on.
                if (restaurantSelectBean.isSwitchType()) {
                    dealSwitchChoose(restaurantSelectBean);
                    displayClearAllLayout();
                    adapterNotifyDataSetChanged();
                    setChooseItemCallBackData(restaurantSelectBean);
                    return;
                } else {
                    // The dialog needs a lifecycle owner from the view tree. If none is attached,
                    // no dialog opens, but onItemClick below still fires.
                    LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get(this);
                    if (lifecycleOwner != null) {
                        BasicRestaurantFilterDialog.showDialog(ViewFragmentManagerKtxKt.findHostFragmentManager(this), lifecycleOwner, restaurantSelectBean, new BasicRestaurantFilterDialog.OnApplyClickListener<RestaurantFilterBean.Item>() {
                            @Override
                            public void onApply(boolean isRefresh, List<RestaurantFilterBean.Item> dataSource) {
                                // Apply always reports onChange, after the header and the chips
                                // have been updated to match the dialog's edits to this bean.
                                displayClearAllLayout();
                                adapterNotifyDataSetChanged();
                                setChooseItemCallBackData(restaurantSelectBean);
                            }

                            @Override
                            public void onClear(boolean isRefresh, List<RestaurantFilterBean.Item> dataSource) {
                                displayClearAllLayout();
                                adapterNotifyDataSetChanged();
                                // Clearing reports onChange only when the dialog asks for a
                                // refresh; otherwise the strip just redraws.
                                if (isRefresh) {
                                    setChooseItemCallBackData(restaurantSelectBean);
                                }
                            }
                        });
                    }
                }
                // Runs right after the dialog is requested, not after it closes, so the title is
                // reported on every non-switch tap.
                if (onChooseItemListener != null) {
                    onChooseItemListener.onItemClick(restaurantSelectBean.getName());
                }
            }
        }
    }

    public void isShowAutoLanguageFont(boolean isShow) {
        if (restaurantFilterAdapter != null) {
            restaurantFilterAdapter.isShowAutoLanguageFont(isShow);
        }
    }

    /**
     * Only notifies the listener. No item's selection is reset here.
     */
    private void clearAllSelected() {
        if (onChooseItemListener != null) {
            onChooseItemListener.onClearAll();
        }
    }

    /**
     * Shows the clear-all header when at least one selected item is not must-check, and otherwise
     * removes all headers. For example, a bean whose only selected item is must-check leaves the
     * header off. An empty or null list returns before either branch, so the current header stays
     * as it is.
     */
    private void displayClearAllLayout() {
        if (CollectionUtils.checkCollectionEmpty(selectBeanList)) {
            return;
        }

        for (RestaurantFilterBean data : selectBeanList) {
            //Is it filtered
            if (data == null) {
                continue;
            }
            if (CollectionUtils.checkCollectionEmpty(data.getItems())) {
                continue;
            }
            for (RestaurantFilterBean.Item item : data.getItems()) {
                if (item == null) {
                    continue;
                }
                if (item.isMustCheck()) {
                    continue;
                }
                if (item.isSelected()) {
                    // One qualifying item is enough, so the scan stops here.
                    restaurantFilterAdapter.setHeaderView(clearAllView, 0, 0);
                    return;
                }
            }
        }
        restaurantFilterAdapter.removeAllHeaderView();
    }

    /**
     * Deal with the operation of switch click events
     *
     * @param data
     */
    private void dealSwitchChoose(RestaurantFilterBean data) {
        // Treats the first item as the switch's on/off state and flips it. Any further items are
        // ignored, and a null bean or an empty item list changes nothing.
        if (data != null) {
            List<RestaurantFilterBean.Item> selectItemList = data.getItems();
            if (!CollectionUtils.checkCollectionEmpty(selectItemList)) {
                RestaurantFilterBean.Item item = selectItemList.get(0);
                // The item is flipped in place, so the bean in selectBeanList carries the new
                // state when onChange later receives it.
                item.setSelected(!item.isSelected());
                if (onChooseItemListener != null && item.isSelected()) {
                    onChooseItemListener.onItemClick(data.getName());
                }
            }
        }
    }

    /**
     * Get filter data
     */
    public List<RestaurantFilterBean> getData() {
        return selectBeanList;
    }

    /**
     * Get filter format
     */
    public List<RestaurantListSelectedFilterItems> getSelectedData() {
        // Builds one entry for each filter that has selected ids, holding its code, those ids and
        // a null third argument. For example, filter A with ids [1, 2] and filter B with none give
        // a single entry for A. Null or empty data gives a new empty list, not null.
        List<RestaurantFilterBean> data = getData();
        if (CollectionUtils.checkCollectionEmpty(data)) {
            return new ArrayList<>();
        }
        List<RestaurantListSelectedFilterItems> selects = new ArrayList<>();

        for (RestaurantFilterBean filterBean : data) {
            if (filterBean == null) {
                continue;
            }

            if (CollectionUtils.checkCollectionEmpty(filterBean.getSelectedItemIds())) {
                continue;
            }

            selects.add(
                    new RestaurantListSelectedFilterItems(filterBean.getCode(),
                            filterBean.getSelectedItemIds(),
                            null));
        }

        return selects;
    }

    public void adapterNotifyDataSetChanged() {
        if (restaurantFilterAdapter != null) {
            restaurantFilterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the same test as displayClearAllLayout. It returns true as soon as any selected item is
     * not must-check, so must-check selections on their own count as no manual choice.
     */
    public boolean isHaveManualSelectionData() {
        List<RestaurantFilterBean> itemList = getData();
        if (CollectionUtils.checkCollectionEmpty(itemList)) {
            return false;
        }
        for (RestaurantFilterBean data : itemList) {
            if (data == null) {
                continue;
            }
            if (CollectionUtils.checkCollectionEmpty(data.getItems())) {
                continue;
            }
            for (RestaurantFilterBean.Item item : data.getItems()) {
                if (item == null) {
                    continue;
                }
                if (!item.isSelected()) {
                    continue;
                }
                if (!item.isMustCheck()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Pass the filter items data out
     */
    private void setChooseItemCallBackData(RestaurantFilterBean data) {
        if (onChooseItemListener != null) {
            onChooseItemListener.onChange(data);
        }
    }

    /**
     * Click event callback
     */
    public interface OnChooseItemListener {
        void onItemClick(String title);

        void onClearAll();

        void onChange(RestaurantFilterBean selectBean);
    }

    public void setOnChooseItemListener(OnChooseItemListener onChooseItemListener) {
        this.onChooseItemListener = onChooseItemListener;
    }
}
