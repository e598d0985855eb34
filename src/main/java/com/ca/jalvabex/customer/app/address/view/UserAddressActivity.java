/*
 * Lists the user's shipping addresses and either manages them or returns a chosen one to the
 * caller, depending on how the screen was started. The static isErrandType flag, set by whichever
 * startActivity overload ran last, picks the title, what a row tap does, and whether the edit and
 * create callbacks finish with a result or reload the list. initView builds the list and registers
 * both result launchers, and initData asks the presenter for addresses. The presenter reports back
 * through showShippingAddressList or refreshDeletedAddressList, both of which go through
 * refreshAddressList.
 */
package com.ca.jalvabex.customer.app.address.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.analytics.AnalyticsManager;
import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.view.SupportBaseActivity;

import com.ca.jalvabex.address.create.view.activity.AddressCreateActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.address.adapter.ShippingAddressAdapter;
import com.ca.jalvabex.customer.app.address.contacts.UserAddressContact;
import com.ca.jalvabex.customer.app.address.presenter.UserAddressPresenter;
import com.ca.jalvabex.customer.app.p_address.common.logic.ChangeAddressActivityLauncher;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.manager.PlaceholderViewManager;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.model.user.UserAddressModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserAddressActivity extends SupportBaseActivity<UserAddressPresenter> implements UserAddressContact.View, CusToolBar.ClickListener {
    /**
     * Intent extra key under which setResult stores the selected address for the launching screen.
     */
    public static final String KEY_ADDRESS_DATA = "address_data";
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same instance.
     */
    private final List<ShippingAddress> allShippingAddressList = new ArrayList<>();

    @Override
    protected IPresenter.Factory<UserAddressPresenter> createFactory() {
        return UserAddressPresenter::new;
    }
    private ShippingAddressAdapter shippingAddressAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shipping_address;
    }

    /**
     * 跑腿选地址时启动，选中的地址通过 launcher 返回
     */
    public static final String RUN_ERRAND_ADDRESS_TAG_SELECT = "RUN_ERRAND_ADDRESS_TAG_SELECT";
    /**
     * Selection mode: the page is opened through the caller's launcher, and the flag is set just
     * after launch is called.
     */
    public static void startActivity(ActivityResultLauncher<Intent> launcher, Context context){
        launcher.launch(new Intent(context, UserAddressActivity.class));
        // Static, so it applies to every instance of this page until the other overload runs.
        isErrandType = true;
    }
    /**
     * 普通地址管理页启动
     */
    public static void startActivity(Activity activity) {
        // Cleared before starting, so a later plain launch doesn't inherit selection mode from an
        // earlier one.
        isErrandType = false;
        Intent intent = new Intent(activity, UserAddressActivity.class);
        activity.startActivity(intent);
    }

    private static boolean isErrandType = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        CusToolBar cusToolBar = findViewById(R.id.cus_title);
        // The flag only picks the title text; the right-side create button is the same in both
        // modes.
        if (isErrandType) {
            cusToolBar.setCenterTitle(R.string.title_shippingAddressRunErrands);
        } else {
            cusToolBar.setCenterTitle(R.string.title_shippingAddress);
        }
        cusToolBar.setLeftImage(R.mipmap.ic_arrow_left_back);
        cusToolBar.setRightText(R.string.address_create_new);
        cusToolBar.setRightTextColor(R.color.common_color_333333);
        cusToolBar.setTitleClickListener(this);
        RecyclerView rvOrderList = findViewById(R.id.rv_shipping_address);
        rvOrderList.setNestedScrollingEnabled(false);
        rvOrderList.setHasFixedSize(true);
        rvOrderList.setFocusable(false);
        rvOrderList.setLayoutManager(new LinearLayoutManager(this));

        shippingAddressAdapter = new ShippingAddressAdapter(allShippingAddressList);
        rvOrderList.setAdapter(shippingAddressAdapter);
        shippingAddressAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        shippingAddressAdapter.setOnItemChildClickListener(itemChildClickListener);
        shippingAddressAdapter.setOnItemClickListener(itemClickListener);
        // Registered here so mCreateAddressLauncher and mModifyAddressLauncher exist before any
        // click or toolbar callback can use them.
        initActivityResultLauncher();
    }

    private ActivityResultLauncher<Intent> mModifyAddressLauncher;
    private ActivityResultLauncher<Intent> mCreateAddressLauncher;
    /**
     * In selection mode, the edit and create callbacks hand the address straight back via
     * setResult. Otherwise they reload the list from the presenter.
     */
    private void initActivityResultLauncher(){
        // 更新地址的回调
        mModifyAddressLauncher = ChangeAddressActivityLauncher.INSTANCE.registerModifyAddressActivityResultLauncherCompat(
                this,
                (launcherType, newAddress) -> {
                    if (isErrandType) {
                        setResult(newAddress);
                    } else {
                        getSupportPresenter().getUserAddressList();
                    }
                    return null;
                },
                (launcherType, newAddress) -> {
                    // This second modify callback always reloads, even in selection mode, and
                    // never returns a result.
                    getSupportPresenter().getUserAddressList();
                    return null;
                },
                (type, address) -> {
                    if (isErrandType) {
                        setResult(address);
                    } else {
                        getSupportPresenter().getUserAddressList();
                    }
                    return null;
                }
        );

        // 新建地址的回调
        mCreateAddressLauncher = ChangeAddressActivityLauncher.INSTANCE.registerCreateAddressActivityResultLauncherCompat(
                this,
                (launcherType, newAddress) -> {
                    if (isErrandType) {
                        setResult(newAddress);
                    } else {
                        getSupportPresenter().getUserAddressList();
                    }
                    return null;
                },
                (type, address) -> {
                    if (isErrandType) {
                        setResult(address);
                    } else {
                        getSupportPresenter().getUserAddressList();
                    }
                    return null;
                }
        );
    }

    private void startCreateAddressActivity(){
        // isErrandType is passed through, so the create screen knows whether this page is in
        // selection mode.
        AddressCreateActivity.Companion.startCreateAddressActivity(
                this,
                mCreateAddressLauncher,
                isErrandType,
                null
        );
        AnalyticsManager.Companion.getGrowingIOServer().event("AccountAddAddressClick",null);
    }

    /**
     * Only the edit icon reacts. It opens the modify screen with false in both modes, so editing
     * never returns a result directly.
     */
    private final BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = (adapter, view, position) -> {
       // Skips positions outside the list, e.g. a click arriving after the list was shrunk by a
       // reload or delete.
       if(!CollectionUtils.checkPositionInCollection(allShippingAddressList,position)){
           return;
       }
        ShippingAddress shippingAddressBean = allShippingAddressList.get(position);
       if(view.getId() == R.id.iv_edit_address){
           AddressCreateActivity.Companion.startModifyAddressActivity(
                   this,
                   mModifyAddressLauncher,
                   shippingAddressBean,
                   false,
                   null
           );
           AnalyticsManager.Companion.getGrowingIOServer().event("AccountEditAddressClick",null);
       }
    };

    private final BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) -> {
        if (!CollectionUtils.checkPositionInCollection(allShippingAddressList, position)) {
            return;
        }
        ShippingAddress shippingAddressBean = allShippingAddressList.get(position);
        // In selection mode a tap picks the address and ends the page; in management mode it opens
        // the same editor as the edit icon.
        if (isErrandType) {
            setResult(shippingAddressBean);
        } else {
            AddressCreateActivity.Companion.startModifyAddressActivity(
                    this,
                    mModifyAddressLauncher,
                    shippingAddressBean,
                    false,
                    null
            );
            AnalyticsManager.Companion.getGrowingIOServer().event("AccountEditAddressClick",null);
        }
    };

    /**
     * Puts the address under KEY_ADDRESS_DATA, marks RESULT_OK and finishes, so the caller's
     * launcher receives it in one step.
     */
    private void setResult(UserAddressModel userAddressModel) {
        Intent intent = new Intent();
        intent.putExtra(KEY_ADDRESS_DATA, userAddressModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getSupportPresenter().getUserAddressList();
    }

    @Override
    public void showShippingAddressList(List<ShippingAddress> shippingAddressList) {
        // Cleared first, so a null or empty response leaves the list empty and shows the
        // placeholder instead of stale rows.
        allShippingAddressList.clear();
        if(!CollectionUtils.checkCollectionEmpty(shippingAddressList)){
            allShippingAddressList.addAll(shippingAddressList);
        }
        refreshAddressList();
    }

    private void refreshAddressList(){
        // With no data, the adapter is notified so old rows disappear, and a placeholder with type
        // 6 and the empty-list text becomes the empty view.
        if(CollectionUtils.checkCollectionEmpty(allShippingAddressList)){
            shippingAddressAdapter.notifyDataSetChanged();
            PlaceholderBean placeholderBean = new PlaceholderBean(6,getString(R.string.address_list_empty_content));
            PlaceholderViewManager placeholderViewManager = new PlaceholderViewManager(this,placeholderBean,null);
            shippingAddressAdapter.setEmptyView(placeholderViewManager);
        }else{
            // Passes the same list object the adapter was built with.
            shippingAddressAdapter.setNewData(allShippingAddressList);
        }

    }

    @Override
    public void refreshDeletedAddressList(ShippingAddress deletedAddress) {
        // Ignores a null address or an empty list. Otherwise it removes the matching entry by
        // equality and redraws, so the list can drop to the empty placeholder.
        if(deletedAddress != null){
            if(!CollectionUtils.checkCollectionEmpty(allShippingAddressList)){
                allShippingAddressList.remove(deletedAddress);
                refreshAddressList();
            }
        }
    }

    @Override
    public void onLeftClickCallback() {
        finish();
    }

    @Override
    public void onRightClickCallback() {
        startCreateAddressActivity();
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        return this;
    }

    @Override
    protected boolean supportAutoSize() {
        return false;
    }
}
