/*
 * Presents a filter's items in a bottom dialog and reports the user's choice back to the caller
 * through the fragment result API. showDialog picks a concrete subclass from the filter type,
 * passes the filter and a random result key as arguments, and registers a listener under that key.
 * The inner adapter keeps the working selection as string positions in mSelectedList and leaves
 * the items' selected flags as they were at open until Apply or Clear. publishSelection then
 * writes the selection into the items and sends their positions, and the listener applies those
 * positions to the caller's filter items before calling onApply or onClear.
 */
package com.ca.jalvabex.customer.widget.choose;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.BundleCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.dialog.RestaurantFilterCheckboxDialog;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.dialog.RestaurantFilterListDialog;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.dialog.RestaurantFilterPhotoDialog;
import com.ca.jalvabex.customer.databinding.RestaurantFilterLayoutBinding;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

import jalvabex.common.android.prompt.dialog.BaseBottomDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Subclasses supply the layout manager and the adapter. The adapter is normally a
 * BasicRestaurantFilterAdapter, whose setData and selection changes drive the clear button.
 */
public abstract class BasicRestaurantFilterDialog extends BaseBottomDialog<RestaurantFilterLayoutBinding> {

    public interface OnApplyClickListener<D> {
        /**
         * hasChanged is true when the dialog's selection differed from the items' selected flags
         * at the moment the button was pressed.
         */
        void onApply(boolean hasChanged, List<D> selectedList);

        /**
         * After a clear, selectedList still holds every must-check item, because clearAllSelected
         * keeps them.
         */
        void onClear(boolean hasChanged, List<D> selectedList);
    }

    /**
     * Read from the arguments in initView and set to null in onClearContentView.
     */
    protected RestaurantFilterBean restaurantSelectBean;
    protected ChooseAdapter<RestaurantFilterBean.Item> adapter;

    protected RecyclerView recyclerView;
    protected AppCompatTextView mTitleTV;
    protected ImageView mCloseIV;
    protected AppCompatTextView mClearTV;
    protected AppCompatTextView mApplyTV;
    protected LinearLayout mBottomView;

    /**
     * Returns without showing anything if the manager can no longer commit, or if the filter is
     * none of the three known types.
     */
    public static void showDialog(FragmentManager fragmentManager, LifecycleOwner observer, RestaurantFilterBean filter, OnApplyClickListener<RestaurantFilterBean.Item> clickListener) {
        if (fragmentManager.isStateSaved() || fragmentManager.isDestroyed()) {
            return;
        }
        BasicRestaurantFilterDialog basicRestaurantFilterDialog;
        if(filter.isCheckBoxType()){
            basicRestaurantFilterDialog = new RestaurantFilterCheckboxDialog();
        }else if(filter.isListType()){
            basicRestaurantFilterDialog = new RestaurantFilterListDialog();
        }else if(filter.isPhotoType()){
            basicRestaurantFilterDialog = new RestaurantFilterPhotoDialog();
        }else{
            return;
        }
        // The random suffix gives each dialog its own result key, so results from two dialogs
        // never reach the wrong listener; the same string is also the fragment tag.
        String key = "RestaurantFilterDialog:" + UUID.randomUUID();
        // The listener is tied to the observer's lifecycle and captures the caller's filter and
        // listener, so the result is applied to those objects, not to the dialog's copy of the
        // arguments.
        fragmentManager.setFragmentResultListener(key, observer, (requestKey, bundle) -> {
            // Removing the listener first makes it run once per key.
            fragmentManager.clearFragmentResultListener(key);
            ArrayList<Integer> selectedPositions = bundle.getIntegerArrayList("selected");
            List<RestaurantFilterBean.Item> selectedList = new ArrayList<>();
            if (filter.getItems() != null) {
                for (int i = 0; i < filter.getItems().size(); i++) {
                    RestaurantFilterBean.Item item = filter.getItems().get(i);
                    if (item != null) {
                        // Items whose index is not in the result are unselected, so the caller's
                        // filter ends up matching the dialog exactly; with no selected list, every
                        // item is unselected.
                        item.setSelected(selectedPositions != null && selectedPositions.contains(i));
                        if (item.isSelected()) {
                            selectedList.add(item);
                        }
                    }
                }
            }
            // Any action other than "clear" counts as apply.
            if (TextUtils.equals("clear", bundle.getString("action"))) {
                clickListener.onClear(bundle.getBoolean("changed"), selectedList);
            } else {
                clickListener.onApply(bundle.getBoolean("changed"), selectedList);
            }
        });
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", filter);
        bundle.putString("result_key", key);
        basicRestaurantFilterDialog.setArguments(bundle);
        basicRestaurantFilterDialog.show(fragmentManager, key);
    }

    protected RestaurantFilterBean getFilterData() {
        return BundleCompat.getParcelable(requireArguments(), "data", RestaurantFilterBean.class);
    }

    @Override
    protected RestaurantFilterLayoutBinding createViewBinding(LayoutInflater inflater) {
        return RestaurantFilterLayoutBinding.inflate(inflater);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A dialog rebuilt from saved state, or one whose content view was already torn down, is
        // dismissed instead of being shown again.
        if (null != savedInstanceState || requireArguments().getBoolean("discarded")) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected void initView() {
        restaurantSelectBean = getFilterData();

        mTitleTV = getViewBinding().getRoot().findViewById(R.id.title_tv);
        mCloseIV = getViewBinding().getRoot().findViewById(R.id.close_iv);
        // The clear view must be found before setData below, because the adapter's setData toggles
        // its visibility.
        mClearTV = getViewBinding().getRoot().findViewById(R.id.clear_tv);
        mApplyTV = getViewBinding().getRoot().findViewById(R.id.apply_tv);
        mBottomView = getViewBinding().getRoot().findViewById(R.id.bottom_view);
        recyclerView = getViewBinding().getRoot().findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(getLayoutManager());
        initRecyclerViewPadding();
        adapter = createAdapter();
        // A null item list becomes an empty list, so the adapter and selection code never see null
        // data.
        adapter.setData(restaurantSelectBean.getItems() == null ? Collections.emptyList() : restaurantSelectBean.getItems());
        recyclerView.setAdapter(adapter);
        mTitleTV.setText(restaurantSelectBean.getName());
        mApplyTV.setOnClickListener(new ApplyButtonClickListener());
        mClearTV.setOnClickListener(new ClearButtonClickListener());
        mCloseIV.setOnClickListener(new CloseDialogClickListener());
        // Hook for subclasses; the base version does nothing.
        scrollToPosition(restaurantSelectBean.getItems());
    }

    protected void initRecyclerViewPadding() {
        // Adds 30dp of padding at the top and the bottom of the list; subclasses can override it.
        recyclerView.setPadding(0, Utils.dip2px(getContext(), 30f), 0, Utils.dip2px(getContext(), 30f));
    }

    protected boolean isSingleChoice() {
        // Returns true only when the filter type is 0.
        return restaurantSelectBean.getType() == 0;
    }

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    /**
     * The null check covers calls made before initView or after onClearContentView has cleared the
     * views.
     */
    public void setDisplayClearButton(boolean isDisplay) {
        if (mClearTV != null) {
            mClearTV.setVisibility(isDisplay ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns true if at least one selected item is not must-check. For example, [must-check
     * selected, normal unselected] gives false, so only removable selections show the clear
     * button.
     */
    protected boolean isDisplayClearButton(List<RestaurantFilterBean.Item> data) {
        boolean isDisplay = false;
        if (data != null && data.size() != 0) {
            for (RestaurantFilterBean.Item item : data) {
                if (item != null && !item.isMustCheck() && item.isSelected()) {
                    isDisplay = true;
                    break;
                }
            }
        }
        return isDisplay;
    }

    protected void scrollToPosition(List<RestaurantFilterBean.Item> data) {
        return;
    }

    protected abstract ChooseAdapter<RestaurantFilterBean.Item> createAdapter();

    /**
     * An inner class, so it can reach the dialog's setDisplayClearButton.
     */
    public abstract class BasicRestaurantFilterAdapter extends ChooseAdapter<RestaurantFilterBean.Item> {
        /**
         * Holds list indexes as strings, for example "0" and "2", not item ids.
         */
        protected List<String> mSelectedList = new ArrayList<String>();

        protected BasicRestaurantFilterAdapter() {
        }

        @Override
        public void setData(List<RestaurantFilterBean.Item> data) {
            // The selection snapshot is built before super.setData, so the first bind already sees
            // it.
            initSelectedList(data);
            setDisplayClearButton(isDisplayClearButton(data));
            super.setData(data);
        }

        protected void initSelectedList(List<RestaurantFilterBean.Item> data) {
            mSelectedList.clear();
            if (data == null || data.isEmpty()) {
                return;
            }
            for (int i = 0; i < data.size(); i++) {
                RestaurantFilterBean.Item item = data.get(i);
                if (item != null && item.isSelected()) {
                    // The positions match the index in data, including null slots, because i is
                    // the loop index.
                    mSelectedList.add(String.valueOf(i));
                }
            }
        }

        @Override
        protected void setSingleSelectedItemInner(RestaurantFilterBean.Item item) {
            // Items without an id are ignored, so they can never be chosen.
            if (item == null || TextUtils.isEmpty(item.getId())) {
                return;
            }
            // indexOf matches by equality, so of several equal items the first one's index is
            // used.
            int position = data.indexOf(item);
            if (mSelectedList.contains(String.valueOf(position))) {
                // A must-check item that was selected when the dialog opened cannot be deselected
                // by tapping it again.
                if (item.isMustCheck() && item.isSelected()) {
                    return;
                }
                mSelectedList.remove(String.valueOf(position));
                List<String> mustCheckPositionList = getMustCheckPositionList();
                // Deselecting the only choice restores the must-check items. With A must-check, B
                // normal and selection ["1"], tapping B leaves the list empty, so "0" is added and
                // A becomes selected.
                if (CollectionUtils.checkCollectionEmpty(mSelectedList) && !CollectionUtils.checkCollectionEmpty(mustCheckPositionList)) {
                    mSelectedList.addAll(mustCheckPositionList);
                }
            } else {
                // Choosing a new item replaces the whole selection, which keeps it single.
                mSelectedList.clear();
                mSelectedList.add(String.valueOf(position));
            }
            // A full refresh is needed because the previously selected row changes too.
            notifyDataSetChanged();
            setDisplayClearButton(shouldDisplayClearButton(mSelectedList));
        }

        @Override
        public void toggleItemSelected(RestaurantFilterBean.Item item) {
            if (item == null || TextUtils.isEmpty(item.getId())) {
                return;
            }
            int position = data.indexOf(item);
            if (mSelectedList.contains(String.valueOf(position))) {
                mSelectedList.remove(String.valueOf(position));
            } else {
                mSelectedList.add(String.valueOf(position));
            }
            notifyItemChanged(position, false);
            setDisplayClearButton(shouldDisplayClearButton(mSelectedList));
        }

        @Override
        public void removeSelectedItem(RestaurantFilterBean.Item item) {
        }

        @Override
        public void clearAllSelected() {
            mSelectedList.clear();
            // clear 后仍保留 must check 的选中
            for (RestaurantFilterBean.Item item : data) {
                if (item != null && item.isMustCheck()) {
                    mSelectedList.add(String.valueOf(data.indexOf(item)));
                }
            }
            notifyDataSetChanged();
            setDisplayClearButton(false);
        }

        @Override
        public List<RestaurantFilterBean.Item> getSelectedList() {
            List<RestaurantFilterBean.Item> selectedList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                RestaurantFilterBean.Item item = data.get(i);
                if (item != null) {
                    item.setSelected(mSelectedList.contains(String.valueOf(i)));
                    if (item.isSelected()) {
                        selectedList.add(item);
                    }
                }
            }
            return selectedList;
        }

        @Override
        public boolean hasChangedSelected() {
            for (int i = 0; i < data.size(); i++) {
                RestaurantFilterBean.Item item = data.get(i);
                if (item != null && item.isSelected() != mSelectedList.contains(String.valueOf(i))) {
                    return true;
                }
            }
            return false;
        }

        public List<String> getMustCheckPositionList(){
            List<String> list = new ArrayList<>();
            if(!CollectionUtils.checkCollectionEmpty(data)){
                int i = 0;
                for (RestaurantFilterBean.Item item:data){
                    if(item!=null&&item.isMustCheck()){
                        list.add(String.valueOf(i));
                    }
                    // The counter grows for null items too, keeping positions equal to indexes in
                    // data.
                    i++;
                }
            }
            return list;
        }

        /**
         * Parses each stored position back to an index and returns true on the first selected item
         * that is not must-check.
         */
        protected boolean shouldDisplayClearButton(List<String> selectedPositions) {
            if (selectedPositions == null || selectedPositions.size() == 0) {
                return false;
            }
            for (String p : selectedPositions) {
                RestaurantFilterBean.Item item = data.get(Integer.parseInt(p));
                if (item != null && !item.isMustCheck()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The dialog is dismissed even when the adapter is already gone and nothing is published.
     */
    protected void clickApplyButton() {
        if (adapter != null) {
            publishSelection("apply");
        }
        dismiss();
    }

    private void publishSelection(String action) {
        // The flag lives in the arguments, so once a result is sent, later Apply or Clear presses
        // publish nothing.
        if (requireArguments().getBoolean("sent")) {
            return;
        }
        requireArguments().putBoolean("sent", true);
        // Must run before getSelectedList, which syncs the flags and would make this always false.
        boolean hasChanged = adapter.hasChangedSelected();
        // writes the adapter's selection back into the items
        adapter.getSelectedList();
        // Collects the indexes of selected items, for example [0, 2] when the first and third of
        // three items are selected.
        ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
        List<RestaurantFilterBean.Item> itemList = restaurantSelectBean.getItems();
        if (itemList != null) {
            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i) != null && itemList.get(i).isSelected()) {
                    selectedPositions.add(i);
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        bundle.putBoolean("changed", hasChanged);
        bundle.putIntegerArrayList("selected", selectedPositions);
        // The listener registered by showDialog receives this bundle under the same key.
        getParentFragmentManager().setFragmentResult(requireArguments().getString("result_key"), bundle);
    }

    @Override
    protected void onClearContentView(View contentView) {
        // Marks the arguments so onViewStateRestored dismisses any restored instance instead of
        // rebuilding the view.
        requireArguments().putBoolean("discarded", true);
        recyclerView.stopScroll();
        recyclerView.setAdapter(null);
        adapter.setItemClickListener(null);
        adapter = null;
        recyclerView = null;

        mTitleTV = null;
        mCloseIV = null;
        mClearTV = null;
        mApplyTV = null;
        mBottomView = null;
        restaurantSelectBean = null;
        super.onClearContentView(contentView);
    }

    private class ApplyButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            clickApplyButton();
        }
    }

    /**
     * Closing publishes no result, so the caller's listener is not called and the filter stays
     * unchanged.
     */
    private class CloseDialogClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    }

    private class ClearButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            if (adapter != null) {
                // Clearing comes before publishing, so the result carries only the must-check
                // positions.
                adapter.clearAllSelected();
                publishSelection("clear");
            }
            dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        String key = requireArguments().getString("result_key");
        getParentFragmentManager().clearFragmentResult(key);
        getParentFragmentManager().clearFragmentResultListener(key);
    }
}
