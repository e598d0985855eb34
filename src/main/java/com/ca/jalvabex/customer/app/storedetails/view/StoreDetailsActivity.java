/*
 * Hosts a store's detail screen: it reads the restaurant id, preferred shipping type and trace id
 * from the launching intent, asks the presenter for store details, and drives a NetStateView
 * through loading, error and content states. On success it either hands off to RestaurantsActivity
 * or adds a goods-list fragment. After that, a shared StoreDetailViewModel posts integer codes
 * that open or close the search fragment, show or hide the loading dialog, or open a goods-detail
 * fragment. inject() has to run before initData(), because initData() reads the trace id from the
 * view model that inject() creates and fills.
 */
package com.ca.jalvabex.customer.app.storedetails.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.widgets.state.NetStateView;
import com.ca.jalvabex.customer.app.analytics.firebase.FireBaseUtils;
import com.ca.jalvabex.customer.app.analytics.firebase.event.FireBaseEventTracker;
import com.ca.jalvabex.customer.app.storedetails.entity.RestaurantsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.injection.component.DaggerStoreDetailsComponent;
import com.ca.jalvabex.customer.app.storedetails.injection.module.StoreDetailsModule;
import com.ca.jalvabex.customer.app.storedetails.iview.IStoreDetailsView;
import com.ca.jalvabex.customer.app.storedetails.model.StoreDetailViewModel;
import com.ca.jalvabex.customer.app.storedetails.presenter.StoreDetailsPresenter;
import com.ca.jalvabex.customer.base.MyBaseActivity;
import com.ca.jalvabex.customer.bean.GoodsCategoryBean;
import com.ca.jalvabex.customer.business.gioTracker.EnRestaurantDetailEventTracker;
import com.ca.jalvabex.customer.business.restaurants.activity.RestaurantsActivity;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;

import java.util.ArrayList;

public class StoreDetailsActivity extends MyBaseActivity<StoreDetailsPresenter> implements IStoreDetailsView, CartGoodsListFragment.CartGoodsListListener {
    /**
     * A restaurant whose list_style equals this value is sent to RestaurantsActivity, and this
     * activity then finishes; any other value gets the goods-list fragment here.
     */
    private static final int TEMPLATE_LIST_STYLE = 3;
    /**
     * Bundle key under which the loaded restaurant is saved and restored when the activity is
     * recreated.
     */
    private final String RESTAURANTSBEANTIDY = "RestaurantsBeanTidy";

    private FragmentManager fragmentManager;
    private NetStateView netView;
    private int restId;
    private String preferShippingType;
    /**
     * Null until the first successful detail response; the search and goods-detail fragments
     * receive whatever this holds when they are created.
     */
    private RestaurantsBeanTidy restaurantsBeanLite;
    private StoreDetailViewModel viewModel;

    @Override
    public void onCartListCloseClick() {

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeping the bean across recreation lets search and detail fragments created afterwards
        // still get the restaurant.
        outState.putParcelable(RESTAURANTSBEANTIDY, restaurantsBeanLite);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restaurantsBeanLite = savedInstanceState.getParcelable(RESTAURANTSBEANTIDY);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_details_layout;
    }


    @Override
    protected void initView() {
        fragmentManager = getSupportFragmentManager();
        netView = findViewById(R.id.net_view);
    }


    @Override
    protected void initData() {
        // Falls back to -1 when the extra is missing, and that value is still sent to the
        // presenter.
        restId = getIntent().getIntExtra("KEY_RESTAURANTS_ID", -1);
        preferShippingType = getIntent().getStringExtra("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE");
        // The trace id comes from the view model, so this throws if inject() has not yet assigned
        // viewModel.
        mPresenter.requestStoreDetails(restId, preferShippingType, viewModel.getrTraceId().getValue());
        // Reload repeats the same request with the same id, shipping type and trace id.
        netView.setOnReloadListener(() -> mPresenter.requestStoreDetails(restId, preferShippingType, viewModel.getrTraceId().getValue()));
    }

    @Override
    protected void inject() {
        DaggerStoreDetailsComponent.builder()
                .storeDetailsModule(new StoreDetailsModule(context))
                .build().inject(this);

        //此viewModel全局使用
        viewModel = new ViewModelProvider(this).get(StoreDetailViewModel.class);
        // Checks run in order and the first match wins; a code that matches none of them is
        // ignored.
        viewModel.getFragmentModel().observe(this, integer -> {
            if (viewModel.isSearchGoods(integer)) {
                showGoodSearchFragment(restId);
            } else if (viewModel.isHintSearchGoods(integer)) {
                hintGoodSearchFragment();
            } else if (viewModel.isShowLoading(integer)) {
                showLoadingDialog();
            } else if (viewModel.isHintLoading(integer)) {
                dismissLoadingDialog();
            } else if (viewModel.isGoodDetail(integer)) {
                // The goods id is read from a separate LiveData when the code arrives, so it must
                // be set before the code is posted.
                showGoodDetailFragment(viewModel.getGoodId().getValue());
            }
        });
        // Set after the observer is registered so initData() can read it for the first request.
        viewModel.setRTraceId(getIntent().getStringExtra("KEY_STORE_TRACE_ID"));
    }

    @Override
    public void requestStoreDetailSuccess(RestaurantsBeanTidy bean, ArrayList<GoodsCategoryBean> categoryList) {
        // If either part is missing, nothing is shown and the net view state is left as it was.
        if (bean == null || categoryList == null) {
            return;
        }
        // Stored before any fragment is built so that later search and detail fragments get this
        // restaurant.
        this.restaurantsBeanLite = bean;
        showGoodsListFragment(bean, categoryList);
        RestaurantManager.getInstance().showRestaurantState(context, bean);
        // This runs after the bean was already handed to the goods-list fragment or the intent
        // bundle.
        bean.preferShippingType = bean.getCheckedShippingType();
        EnRestaurantDetailEventTracker.Companion.getInstance().sendENRestDetailsViewEvent(String.valueOf(bean.id));
        FireBaseUtils.initGrowingIo(FireBaseEventTracker.browseRestDetailsPageView(bean.id));
    }

    @Override
    public void showServerErrorPage() {
        netView.errorState();
    }


    @Override
    public void showLoadPage() {
        netView.loadingState();
    }


    @Override
    public void showContentPage() {
        netView.successState();
    }


    /**
     * 跳转餐厅商品方法
     *
     * @param bean
     * @param goodsCategoryBeans
     */
    public void showGoodsListFragment(RestaurantsBeanTidy bean, ArrayList<GoodsCategoryBean> goodsCategoryBeans) {
        // 0 when the intent carries no goods id.
        int goodsId = getIntent().getIntExtra("KEY_RESTAURANTS_GOODS_ID", 0);
        String hasAutoPopup = getIntent().getStringExtra("KEY_RESTAURANTS_AUTO_POPUP");
        // For example, list_style 3 builds a bundle for RestaurantsActivity and finishes;
        // list_style 1 adds GoodsListFragment into root_view.
        if (bean.list_style == TEMPLATE_LIST_STYLE) {
            Intent intent = new Intent(this, RestaurantsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_RESTAURANTS_DATA", bean);
            bundle.putInt("KEY_RESTAURANTS_ID", bean.id);
            bundle.putInt("KEY_RESTAURANTS_GOODS_ID", goodsId);
            bundle.putString("KEY_RESTAURANTS_AUTO_POPUP", hasAutoPopup);
            // Passes the shipping type from the launching intent, not the bean's, which is only
            // overwritten after this method returns.
            bundle.putString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE", preferShippingType);
            intent.putExtras(bundle);
            startActivity(intent);
            // 关闭当前Activity
            finish();
        } else {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment f = GoodsListFragment.newInstance(bean, goodsCategoryBeans, goodsId, hasAutoPopup);
            fragmentTransaction.add(R.id.root_view, f);
            // The commit may happen after state was saved, since it follows a network result; a
            // plain commit() would throw IllegalStateException there.
            fragmentTransaction.commitAllowingStateLoss();
            // The content state is set only on the fragment branch; the redirect branch finishes
            // instead.
            showContentPage();
        }
    }

    @Override
    public void showGoodSearchFragment(int restId) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Tagging by simple class name lets repeated search codes find the existing instance, and
        // the isAdded check keeps it from being added twice.
        Fragment f = fragmentManager.findFragmentByTag(SearchGoodsFragment.class.getSimpleName());
        if (f == null) {
            f = SearchGoodsFragment.newInstance(restaurantsBeanLite);
        }
        if (!f.isAdded()) {
            fragmentTransaction.add(R.id.root_view, f, f.getClass().getSimpleName());
            // The back-stack entry lets the back button or hintGoodSearchFragment() remove the
            // search fragment.
            fragmentTransaction.addToBackStack(f.getClass().getSimpleName());
            fragmentTransaction.show(f);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void hintGoodSearchFragment() {
        Fragment f = fragmentManager.findFragmentByTag(SearchGoodsFragment.class.getSimpleName());
        if (f != null) {
            // Pops the most recent back-stack entry synchronously, and only when a search fragment
            // exists.
            fragmentManager.popBackStackImmediate();
        }
    }

    @Override
    public void showGoodDetailFragment(String goodId) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // If a detail fragment is already added, nothing happens and the new goodId is not
        // applied.
        Fragment f = fragmentManager.findFragmentByTag(GoodsDetailsFragment.class.getSimpleName());
        if (f == null) {
            f = GoodsDetailsFragment.newInstance(goodId, restaurantsBeanLite);
        }
        if (!f.isAdded()) {
            fragmentTransaction.add(R.id.root_view, f, f.getClass().getSimpleName());
            fragmentTransaction.addToBackStack(f.getClass().getSimpleName());
            fragmentTransaction.show(f);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public  void restaurantErrorState(String content){
        // One message and one button; confirming finishes this activity.
        PopupDialogDto dto = PopupDialogDto.createOneDescOneButton(content, getString(R.string.dialogBtn_iSee));
        Dialog dialog = CusPopupDialog.show(context, dto, new PopupDialogListener() {
            @Override
            public void onConfirmClickListener() {
                StoreDetailsActivity.this.finish();
            }
        });
        if(dialog!=null){
            // Not cancelable, so the only way out of the dialog is the button, which closes the
            // screen.
            dialog.setCancelable(false);
        }
    }

}
