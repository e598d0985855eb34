/*
 * Shows a restaurant list filtered by a set of characteristic ids, and adds analytics and default
 * filters to the shared list fragment. The factory methods put the arguments in a Bundle, onCreate
 * reads them back, and the two append hooks add them to list and filter requests. createItems
 * chooses the filter items sent: the caller's default items are returned as is, appended to the
 * base items, or merged per category with what the filter view has selected. A view model shared
 * through the activity lets other components scroll this list to the top, and it receives whether
 * a back-to-top button should show.
 */
package com.ca.jalvabex.customer.app.Restaurant.list.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.common.RestaurantListFgtContact;
import com.ca.jalvabex.customer.app.Restaurant.common.RestaurantListFragment;
import com.ca.jalvabex.customer.app.Restaurant.common.net.ClassifyScreenRequestParams;
import com.ca.jalvabex.customer.app.Restaurant.common.net.RestaurantListRequestParams;
import com.ca.jalvabex.customer.app.Restaurant.common.presenter.RestaurantListFragmentPresenter;
import com.ca.jalvabex.customer.app.Restaurant.list.vm.RestListPositionViewModel;
import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;
import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.ca.jalvabex.customer.business.gioTracker.EnRestaurantsListEventTracker;
import com.ca.jalvabex.customer.business.gioTracker.EnScreeningSortingEventTracker;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class RestaurantListFragmentCompat extends RestaurantListFragment {

    /**
     * Characteristic ids copied into every list and classify request built through the append
     * hooks.
     */
    private ArrayList<String> mCharacterIdList;// 特征ID
    private RestListPositionViewModel mViewModel;
    /**
     * Default filter items from the caller, one per category code. Null when the factory got no
     * list.
     */
    private ArrayList<ClassifyScreenRequestParams.Item> mItemList;
    /**
     * When true, the default items are appended to the base items instead of merged per category.
     */
    private boolean isAttachDefaultItem;

    /**
     * Leaves the attach flag out, so onCreate reads it as false and the merge path applies. The
     * Bundle keys must match the ones onCreate reads.
     */
    public static RestaurantListFragmentCompat newInstance(ArrayList<String> characterIdList,
                                                           String shippingType,
                                                           @Nullable ArrayList<ClassifyScreenRequestParams.Item> itemList) {
        RestaurantListFragmentCompat fragment = new RestaurantListFragmentCompat();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("KEY_CHARACTER_ID", characterIdList);
        bundle.putString("KEY_ORDER_SHIPPING_TYPE", shippingType);
        if (itemList != null) {
            bundle.putParcelableArrayList("CATEGORY_DATA", itemList);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public static RestaurantListFragmentCompat newInstance(ArrayList<String> characterIdList,
                                                           String shippingType,
                                                           @Nullable ArrayList<ClassifyScreenRequestParams.Item> itemList,
                                                           boolean isAttachDefaultItem) {
        RestaurantListFragmentCompat fragment = new RestaurantListFragmentCompat();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("KEY_CHARACTER_ID", characterIdList);
        bundle.putString("KEY_ORDER_SHIPPING_TYPE", shippingType);
        if (itemList != null) {
            bundle.putParcelableArrayList("CATEGORY_DATA", itemList);
        }
        bundle.putBoolean("key_attach_default_item", isAttachDefaultItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Replaces whatever fragment is in layoutId with a new instance. commitAllowingStateLoss lets
     * the commit go through even after the host's state has been saved, at the cost of possibly
     * losing it on restore.
     */
    public static void attachActivity(FragmentManager fragmentManager, int layoutId,
                                      ArrayList<String> characterIdList,
                                      String shippingType,
                                      @Nullable ArrayList<ClassifyScreenRequestParams.Item> itemList,
                                      boolean isAttachDefaultItem) {
        RestaurantListFragmentCompat fragment = RestaurantListFragmentCompat.newInstance(characterIdList, shippingType, itemList,isAttachDefaultItem);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        FragmentTransaction ft = fragmentTransaction.replace(layoutId, fragment);
        // Passes both the original transaction and the result of replace to the GrowingIO agent so
        // the SDK can track the fragment swap.
        VdsAgent.onFragmentTransactionReplace(fragmentTransaction,layoutId, fragment, ft);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCharacterIdList = bundle.getStringArrayList("KEY_CHARACTER_ID");
            mItemList = bundle.getParcelableArrayList("CATEGORY_DATA");
            // Falls back to false when the key is absent, which covers instances built by the
            // three-argument factory.
            isAttachDefaultItem = bundle.getBoolean("key_attach_default_item", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both helpers below dereference mRecyclerView and observe on the view lifecycle, so they
        // are called only after the superclass has built the view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViewModels();
        initScrollListener();

        return view;
    }

    @Override
    public void updateRestaurantList(String rqToken, List<RestaurantBean> dataList) {
        super.updateRestaurantList(rqToken, dataList);

        // Each full refresh and each appended page sends its own browse event.
        gioBrowseStatistics(dataList);
    }

    @Override
    public void appendRestaurantList(String rqToken, List<RestaurantBean> data) {
        super.appendRestaurantList(rqToken, data);

        gioBrowseStatistics(data);
    }

    @Override
    public void chooseViewClick(String feature) {
        // 筛选排序icon点击统计
        EnScreeningSortingEventTracker.Companion.getInstance()
                .sendENSortFilterIconClickSelectEvent(feature, EnScreeningSortingEventTracker.Events.REST_LIST.getMark());
    }

    @Override
    public void chooseItemClick(CategoryBean categoryBean) {
        super.chooseItemClick(categoryBean);
        // 筛选排序
        gioSortFilter(categoryBean, EnScreeningSortingEventTracker.Events.REST_LIST.getMark());
    }

    /**
     * Asks the presenter to turn the beans into restaurant ids through a callback, then sends one
     * list-view event. It reports pageNum - 1 as the page, so it depends on pageNum's value at the
     * moment the callback runs.
     */
    private void gioBrowseStatistics(List<RestaurantBean> dataList) {
        ((RestaurantListFragmentPresenter) mPresenter).getRestIdList(dataList, new RestaurantListFgtContact.RestIdListCallBack() {
            @Override
            public void onRestIdList(List<String> restIdList) {
                EnRestaurantsListEventTracker.Companion.getInstance().sendENRestsListViewEvent(
                        mCharacterIdList,
                        mItemList,
                        String.valueOf(pageNum - 1),
                        restIdList
                );
            }
        });
    }

    private void initViewModels() {
        // Scoped to the activity, so the fragment shares this instance with anything else in the
        // same activity that asks for RestListPositionViewModel.
        mViewModel = new ViewModelProvider(getActivity()).get(RestListPositionViewModel.class);
        // getViewLifecycleOwner ties the observer to the view, so it is dropped when the view is
        // destroyed and re-added on the next onCreateView. Any emitted value scrolls the list to
        // the top, and its content is ignored.
        mViewModel.getScrollTopLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String param) {
                mRecyclerView.scrollToPosition(0);
            }
        });
    }

    private void initScrollListener() {
        // 获取列表初次加载该列表时的位置
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    if (lastPosition > 0) {
                        mRecyclerView.setTag(R.id.recycler_screen_last_position_tag, lastPosition);
                        mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });

        // 监听滚动变化，判断是否显示回到顶部按钮
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            // Once the last visible position reaches twice the first-screen value, this sets true,
            // otherwise false. For example, a first screen ending at position 5 stores 5, and the
            // button flag turns true when position 10 becomes visible. Nothing is emitted until
            // the tag exists.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    Object tag = mRecyclerView.getTag(R.id.recycler_screen_last_position_tag);
                    if (tag instanceof Integer) {
                        int preOffset = (int) mRecyclerView.getTag(R.id.recycler_screen_last_position_tag);
                        // setValue is used instead of postValue because scroll callbacks run on
                        // the main thread. It emits on every scroll event, even when the boolean
                        // has not changed.
                        mViewModel.getChangeSkipButtonLiveData().setValue(lastPosition >= 2 * preOffset);
                    }
                }
            }
        });
    }

    @Override
    protected ClassifyScreenRequestParams.Builder appendClassifyRequestParams(ClassifyScreenRequestParams.Builder builder) {
        builder.setCharacterIdList(mCharacterIdList);
        return super.appendClassifyRequestParams(builder);
    }

    @Override
    protected RestaurantListRequestParams.Builder appendRequestParams(RestaurantListRequestParams.Builder builder) {
        builder.setCharacterIdList(mCharacterIdList);
        return super.appendRequestParams(builder);
    }

    /**
     * Example: with userDefaultParams set and defaults [cuisine:[x]], the defaults are returned
     * unchanged. Without userDefaultParams, and with the attach flag off, each category is
     * resolved by mergeAllParams. When mItemList is null, the base items from super are returned
     * untouched.
     */
    @Override
    protected List<ClassifyScreenRequestParams.Item> createItems() {
        List<ClassifyScreenRequestParams.Item> items;
        if (userDefaultParams && (mItemList != null && !mItemList.isEmpty())){
            return mItemList;
        }else {
            items = super.createItems();
        }
        if (mItemList == null) {
            return items;
        }
        if (isAttachDefaultItem) {
            // Mutates the list returned by super.createItems in place, so defaults are added after
            // the base items and a code can appear twice.
            items.addAll(mItemList);
            return items;
        } else {
            return mergeAllParams(mChooseView.getData(), items, mItemList);
        }
    }

    /**
     * Builds one item for each category in the filter view that has items, using the field
     * mItemList as the defaults. A category with no default for its code uses the view's
     * selection. If the default ids all belong to that category, only the view's selection counts,
     * so nothing selected means no item. Otherwise the view's selection wins when it is non-empty,
     * else the defaults are sent. Example: defaults [x], category items [a,b], nothing selected
     * gives item(code,[x]).
     */
    protected List<ClassifyScreenRequestParams.Item> mergeAllParams(List<CategoryBean> originData, List<ClassifyScreenRequestParams.Item> originItems, List<ClassifyScreenRequestParams.Item> mItemList) {
        List<ClassifyScreenRequestParams.Item> totalItems = new ArrayList<>();
        // Returns an empty list when there is no filter view or it has no data, so no category
        // filters are sent.
        if (mChooseView == null) {
            return totalItems;
        }
        List<CategoryBean> originDatas = mChooseView.getData();
        if (originDatas == null || originDatas.size() == 0) {
            return totalItems;
        }
        CategoryBean originBean;

        for (int index = 0; index < originDatas.size(); index++) {
            originBean = originDatas.get(index);
            if (originBean == null || originBean.items == null || originBean.items.size() == 0) {
                continue;
            }
            List<String> defaultIds = getDefaultParamsIds(originBean, this.mItemList);
            List<String> originBeanSelectedIds = originBean.getSelectedItemIds();
            List<String> selectedIds = new ArrayList<>();
            if (defaultIds == null || defaultIds.size() == 0) {
                selectedIds.addAll(originBeanSelectedIds);
            } else if (isCategoryItemById(originBean, defaultIds)) {
                selectedIds.addAll(originBeanSelectedIds);
            } else {
                if(originBeanSelectedIds.size() > 0){
                    selectedIds.addAll(originBeanSelectedIds);
                }else {
                    selectedIds.addAll(defaultIds);
                }
            }
            // Categories that end with no ids are left out instead of being sent with an empty
            // list.
            if (selectedIds.size() != 0) {
                ClassifyScreenRequestParams.Item item = new ClassifyScreenRequestParams.Item(originBean.code, selectedIds);
                totalItems.add(item);
            }
        }
        return totalItems;
    }

    /**
     * Returns the ids of the first default item whose code equals the category's code. Items with
     * a null or empty code are skipped. Null means no default applies, either because nothing
     * matched or because an input is missing.
     */
    protected List<String> getDefaultParamsIds(CategoryBean currentBean, ArrayList<ClassifyScreenRequestParams.Item> mDefaultParamsItems) {
        if (mDefaultParamsItems == null || mDefaultParamsItems.size() == 0 || currentBean == null || TextUtils.isEmpty(currentBean.code)) {
            return null;
        }
        for (ClassifyScreenRequestParams.Item item : mDefaultParamsItems) {
            if (item == null || TextUtils.isEmpty(item.code)) {
                continue;
            }
            if (currentBean.code.equals(item.code)) {
                return item.ids;
            }
        }
        return null;
    }

    /**
     * True only if every given id is one of the category's own item ids. A null or empty id list
     * gives false, so an empty default never counts as a match.
     */
    protected boolean isCategoryItemById(CategoryBean categoryBean, List<String> ids) {
        if (categoryBean == null || ids == null || ids.size() == 0) {
            return false;
        }
        List<String> list = categoryBean.getAllItemIds();
        return list.containsAll(ids);
    }
}
