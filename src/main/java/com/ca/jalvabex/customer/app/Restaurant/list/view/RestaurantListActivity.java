/*
 * Hosts the restaurant list screen. It reads the filters passed in its intent, attaches the list
 * fragment into its container, and wires the back, search, cart and scroll-to-top buttons. The
 * presenter is injected by the Dagger component and refreshes the cart icon each time the screen
 * starts. An activity-scoped RestListPositionViewModel drives the scroll-to-top button's
 * visibility through LiveData, and tapping the button asks the model to scrollToTop.
 */
package com.ca.jalvabex.customer.app.Restaurant.list.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.common.net.ClassifyScreenRequestParams;
import com.ca.jalvabex.customer.app.Restaurant.constant.SearchConstant;
import com.ca.jalvabex.customer.app.Restaurant.list.RestaurantListActivityContact;
import com.ca.jalvabex.customer.app.Restaurant.list.injection.component.DaggerRestListActComponent;
import com.ca.jalvabex.customer.app.Restaurant.list.presenter.RestaurantListActivityPresenter;
import com.ca.jalvabex.customer.app.Restaurant.list.vm.RestListPositionViewModel;
import com.ca.jalvabex.customer.base.MyBaseActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;

public class RestaurantListActivity extends MyBaseActivity<RestaurantListActivityPresenter>
        implements RestaurantListActivityContact.View {

    private View mSearchRL;
    private ImageView mBackIV;
    private ImageView mShoppingCarIV;
    private ImageView mSkipTopIV;

    private RestListPositionViewModel mListPositionViewModel;
    private ArrayList<String> mCharacterIdList;
    private String shippingType;
    protected boolean attachDefaultItems;
    private ArrayList<ClassifyScreenRequestParams.Item> items;

    public static void startActivity(Context context, Bundle b) {
        // Only an Activity context starts the page; any other context makes this call do nothing.
        if (context instanceof Activity) {
            Intent intent = new Intent(context, RestaurantListActivity.class);
            intent.putExtras(b);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    protected void initViewModel() {
        // ViewModelProvider(this) scopes the model to this activity, so anything requesting it
        // from this activity gets the same instance.
        mListPositionViewModel = new ViewModelProvider(this).get(RestListPositionViewModel.class);
        mListPositionViewModel.getChangeSkipButtonLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Hiding uses INVISIBLE, so the button keeps its layout space.
                mSkipTopIV.setVisibility(aBoolean ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override
    public void updateShoppingState(boolean isSelected) {
        mShoppingCarIV.setSelected(isSelected);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Queried again on every onStart, so coming back from another screen refreshes the cart
        // icon.
        mPresenter.requestShoppingProducts(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.restaurant_list_activity_layout;
    }

    @Override
    protected void inject() {
        // Each call builds a new component, so each activity instance gets its own presenter.
        DaggerRestListActComponent.create().inject(this);
    }

    @Override
    protected void initData() {
        // Without an intent, the fields keep their defaults (null lists and type, false flag), and
        // they are still passed to the fragment.
        if (getIntent() != null) {
            //搜索key
            mCharacterIdList = getIntent().getStringArrayListExtra("KEY_CHARACTER_ID");
            shippingType = getIntent().getStringExtra("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE");
            items = getIntent().getParcelableArrayListExtra("CATEGORY_DATA");
            attachDefaultItems = getIntent().getBooleanExtra("key_attach_default_item", false);
        }
        // Extras absent from the intent reach the fragment as null. For example, a bundle built
        // without characters gives a null mCharacterIdList here.
        RestaurantListFragmentCompat.attachActivity(getSupportFragmentManager(), R.id.fragment_container_fl, mCharacterIdList, shippingType, items, attachDefaultItems);
    }

    @Override
    protected void initView() {
        mBackIV = findViewById(R.id.back_iv);
        mSearchRL = findViewById(R.id.search_rl);
        mShoppingCarIV = findViewById(R.id.skip_shopping_car_iv);
        mSkipTopIV = findViewById(R.id.skip_to_top_iv);

        mBackIV.setOnClickListener((view) -> {
            VdsAgent.lambdaOnClick(view);
            finish();
        });

        mSearchRL.setOnClickListener((view) -> {
            VdsAgent.lambdaOnClick(view);
            // Search from this page always uses partial-match mode, with the page's own character
            // ids and shipping type.
            mPresenter.startSearchActivity(getPageActivity(), mCharacterIdList, shippingType, SearchConstant.PART_SEARCH);
        });

        mShoppingCarIV.setOnClickListener((view) -> {
            VdsAgent.lambdaOnClick(view);
            mPresenter.startShoppingCarActivity(getPageActivity());
        });

        mSkipTopIV.setOnClickListener((view)->{
            VdsAgent.lambdaOnClick(view);
            // Hides the button at once, before asking the view model to scroll the list back to
            // the top.
            mSkipTopIV.setVisibility(View.INVISIBLE);
            mListPositionViewModel.scrollToTop();
        });
    }

    @Override
    public FragmentActivity getPageActivity() {
        return this;
    }
}
