/*
 * Screen that shows a restaurant's merchant information by hosting a MerchantFragment. inject
 * wires the presenter through the store-details component. initView sets up the toolbar title,
 * back arrow, click callbacks and status-bar handling. initData reads the RestaurantsBean from the
 * launching intent and places the fragment into the root container. A left click on the toolbar
 * closes the screen, and a right click does nothing.
 */
package com.ca.jalvabex.customer.app.storedetails.view;

import android.content.Intent;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.injection.component.DaggerStoreDetailsComponent;
import com.ca.jalvabex.customer.app.storedetails.injection.module.StoreDetailsModule;
import com.ca.jalvabex.customer.app.storedetails.iview.IMerchantInfoView;
import com.ca.jalvabex.customer.app.storedetails.presenter.MerchantInfoPresenter;
import com.ca.jalvabex.customer.base.MyBaseActivity;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.restaurants.fragment.MerchantFragment;
import com.ca.jalvabex.customer.widget.CusToolBar;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

public class MerchantInfoActivity extends
        MyBaseActivity<MerchantInfoPresenter> implements IMerchantInfoView,
        CusToolBar.ClickListener {

    @Override
    protected void inject() {
        // The module receives this activity, so the presenter it builds is bound to this screen.
        DaggerStoreDetailsComponent.builder()
                .storeDetailsModule(new StoreDetailsModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_info_en;
    }

    @Override
    protected void initView() {
        CusToolBar toolBar = findViewById(R.id.toolbar);
        toolBar.setCenterTitle(R.string.restaurant_merchantInformation);
        toolBar.setLeftImage(R.mipmap.ic_arrow_left_back);
        // Sends the toolbar's left and right clicks to the two callbacks below.
        toolBar.setTitleClickListener(this);
        NotchTools.getFullScreenTools().setStatusBar(this, toolBar, true);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The caller must put the bean under this exact key. If it is missing, mData is null and
        // goes to the fragment as it is.
        RestaurantsBean mData = intent.getParcelableExtra("KEY_RESTAURANTS_DATA");

        MerchantFragment fragment = MerchantFragment.newInstance(mData);
        // replace swaps out any fragment already in root_view, so only this MerchantFragment is
        // shown there.
        getSupportFragmentManager().beginTransaction().replace(R.id.root_view, fragment).commit();
    }

    @Override
    public void onLeftClickCallback() {
        finish();
    }

    @Override
    public void onRightClickCallback() {

    }
}
