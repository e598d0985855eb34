/*
 * Shows the addresses an order can be delivered to, lets the user pick, edit or add one, or choose
 * to pick up, and hands the choice back as an activity result. Both static start methods write the
 * same extras; initData reads them, binds the adapter to the shared addressList and asks the
 * presenter for the list, and showDeliveryAddressList refills addressList and sets the pickup row
 * or the empty view. Item clicks check range and name rules before setActivityResult closes the
 * page, while create and modify screens report back through modifyAddressLauncher.
 */
package com.ca.jalvabex.customer.app.address.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.analytics.AnalyticsManager;
import ca.jalvabex.android.router.JustRouter;
import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.dialog.impl.PromptDialog;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.view.SupportBaseActivity;

import com.ca.jalvabex.address.create.view.activity.AddressCreateActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.address.adapter.DeliveryAddressAdapter;
import com.ca.jalvabex.customer.app.address.analytics.AddressEventTracker;
import com.ca.jalvabex.customer.app.address.contacts.DeliveryAddressContact;
import com.ca.jalvabex.customer.app.address.model.DeliveryAddressListModel;
import com.ca.jalvabex.customer.app.address.presenter.DeliveryAddressPresenter;
import com.ca.jalvabex.customer.app.address.usecase.DeliveryAddressRequest;
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean;
import com.ca.jalvabex.customer.app.p_address.common.logic.ChangeAddressActivityLauncher;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.manager.PlaceholderViewManager;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.model.user.UserAddressModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeliveryAddressActivity extends SupportBaseActivity<DeliveryAddressPresenter> implements DeliveryAddressContact.View, CusToolBar.ClickListener, View.OnClickListener {

    private final static String KEY_IS_PICKUP_AVAILABLE = "key_is_pickup_available"; // 是否显示pick myself
    private final static String KEY_SOURCE_PAGE_CLASS_NAME = "key_source_page_class_name"; // 业务需要，需要区分跳转来源页是否来自订单确认页面
    public final static String KEY_RESTAURANT_ID = "key_restaurant_id";             // 跳转来源页传进来的店铺id
    public final static String KEY_BULK_DELIVERY_SN = "key_bulk_delivery_sn";     // 跳转来源页传进来的拼单号
    private final static String KEY_SELECTED_ADDRESS_ID = "key_selected_address_id";

    /**
     * These three extras are read in initData and passed unchanged into every
     * DeliveryAddressRequest; shipping type also goes to the create and modify screens.
     */
    private final static String KEY_TRACE_ID = "key_rTraceId";
    private final static String KEY_CART_ID = "key_cart_id";
    private final static String KEY_SHIPPING_TYPE = "key_shippingType";

    private boolean isPickupAvailable; // pick myself显示标志
    private String restaurantId;        // 店铺id
    private String bulkDeliverySn;    // 拼单号
    private boolean isConfirmOrderPage;// 业务需要，需要区分跳转来源页是否来自订单确认页面
    private String rTraceId;
    private String cartId;
    private String shippingType;

    private CusToolBar cusToolBar;
    private RecyclerView rvShippingAddress;
    private DeliveryAddressAdapter addressAdapterNew;

    /**
     * Shared with the adapter: showDeliveryAddressList passes this same list to setNewData, so
     * adapter positions index straight into it in both click handlers.
     */
    private List<ShippingAddress> addressList = new ArrayList<>();

    private RelativeLayout rlPickMyself;
    private TextView selfBottomTextView;
    /**
     * Comes from the latest list response and is null until one arrives, so the English-name check
     * stays off before the first load.
     */
    private String checkNameLanguage;

    /**
     * 跳转订单配送地址列表页
     *
     * @param activity              跳转来源activity
     * @param restaurantId          店铺id
     * @param isPickupAvailable     是否显示pick myself 部分
     * @param bulkDeliverySn        拼单号
     * @param mSelectedAddressId    当前配送地址
     * @param requestCode           request code
     * @param isConfirmOrderPage    进入当前页面的入口是订单确认页
     */
    public static void startDeliveryAddressActivity(Activity activity, String restaurantId, boolean isPickupAvailable, String bulkDeliverySn, int mSelectedAddressId, boolean isConfirmOrderPage
            , String cartId, String rTraceId, String shippingType, String batchCode, int requestCode) {
        // Both start methods write the same extras; batch code uses a literal key that only
        // getBatchCode reads back, and the selected id falls back to 0 in initData when absent.
        Intent intent = new Intent(activity, DeliveryAddressActivity.class);

        intent.putExtra(KEY_IS_PICKUP_AVAILABLE, isPickupAvailable);
        intent.putExtra(KEY_RESTAURANT_ID, restaurantId);
        intent.putExtra(KEY_BULK_DELIVERY_SN, bulkDeliverySn);
        intent.putExtra(KEY_SELECTED_ADDRESS_ID, mSelectedAddressId);
        intent.putExtra(KEY_SOURCE_PAGE_CLASS_NAME, isConfirmOrderPage);
        intent.putExtra(KEY_TRACE_ID, rTraceId).putExtra(KEY_SHIPPING_TYPE, shippingType).putExtra(KEY_CART_ID, cartId).putExtra("KEY_BATCH_CODE", batchCode);

        // The caller gets this request code back in its onActivityResult, together with the Intent
        // built in setActivityResult.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转订单配送地址列表页
     *
     * @param context               跳转来源context
     * @param restaurantId          店铺id
     * @param isPickupAvailable     是否显示pick myself 部分
     * @param bulkDeliverySn        拼单号
     * @param mSelectedAddressId    当前配送地址
     * @param isConfirmOrderPage    进入当前页面的入口是订单确认页
     * @param resultLauncher        跳转返回结果
     */
    public static void startDeliveryAddressActivity(Context context, String restaurantId, boolean isPickupAvailable, String bulkDeliverySn, int mSelectedAddressId, boolean isConfirmOrderPage
            , String cartId, String rTraceId, String shippingType, String batchCode, ActivityResultLauncher<Intent> resultLauncher) {
        // A null context returns without launching anything.
        if (context == null) return;
        Intent intent = new Intent(context, DeliveryAddressActivity.class);

        intent.putExtra(KEY_IS_PICKUP_AVAILABLE, isPickupAvailable);
        intent.putExtra(KEY_RESTAURANT_ID, restaurantId);
        intent.putExtra(KEY_BULK_DELIVERY_SN, bulkDeliverySn);
        intent.putExtra(KEY_SELECTED_ADDRESS_ID, mSelectedAddressId);
        intent.putExtra(KEY_SOURCE_PAGE_CLASS_NAME, isConfirmOrderPage);
        intent.putExtra(KEY_TRACE_ID, rTraceId).putExtra(KEY_SHIPPING_TYPE, shippingType).putExtra(KEY_CART_ID, cartId).putExtra("KEY_BATCH_CODE", batchCode);

        // The launcher's callback receives the Intent built in setActivityResult.
        resultLauncher.launch(intent);
    }

    /**
     * Shared by the create and modify screens, so every result from either reaches the three
     * callbacks set in initActivityResultLauncher.
     */
    private ActivityResultLauncher<Intent> modifyAddressLauncher;

    @Override
    protected IPresenter.Factory<DeliveryAddressPresenter> createFactory() {
        return DeliveryAddressPresenter::new;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confir_order_shipping_address;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        cusToolBar = findViewById(R.id.cus_title);
        cusToolBar.setCenterTitle(R.string.title_shippingAddressSelect);
        cusToolBar.setLeftImage(R.mipmap.ic_arrow_left_back);
        cusToolBar.setRightText(getResources().getString(R.string.address_create_new));
        cusToolBar.setRightTextColor(R.color.common_color_333333);
        cusToolBar.setTitleClickListener(this);

        rvShippingAddress = findViewById(R.id.rv_shipping_address);
        rvShippingAddress.setNestedScrollingEnabled(false);
        rvShippingAddress.setHasFixedSize(true);
        rvShippingAddress.setFocusable(false);
        rvShippingAddress.setLayoutManager(new LinearLayoutManager(this));

        rlPickMyself = findViewById(R.id.rl_pick_myself);
        selfBottomTextView = findViewById(R.id.tv_bottom_label);
        rlPickMyself.setOnClickListener(this);

        // modifyAddressLauncher has to be set before any create or modify screen opens, since both
        // are given it.
        initActivityResultLauncher();
    }

    private void initActivityResultLauncher() {

        // The first two callbacks reload the list from the server; the third returns the model it
        // receives as this page's result, which also closes the page.
        modifyAddressLauncher = ChangeAddressActivityLauncher.INSTANCE.registerModifyAddressActivityResultLauncherCompat(this,(activity,model)->{
            refreshDeliveryAddressList();
            return null;
        },(activity,model)->{
            refreshDeliveryAddressList();
            return null;
        },(activity,model)->{
            // UserAddressModel model package：com.ca.jalvabex.model.user;
            setActivityResult(model);
            return null;
        });

    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        isPickupAvailable = intent.getBooleanExtra(KEY_IS_PICKUP_AVAILABLE, false);
        restaurantId = intent.getStringExtra(KEY_RESTAURANT_ID);
        bulkDeliverySn = intent.getStringExtra(KEY_BULK_DELIVERY_SN);
        // Zero when the caller passed no selected id; the adapter receives it together with the
        // shared list.
        int selectAddressId = intent.getIntExtra(KEY_SELECTED_ADDRESS_ID, 0);
        isConfirmOrderPage = intent.getBooleanExtra(KEY_SOURCE_PAGE_CLASS_NAME, false);
        cartId = intent.getStringExtra(KEY_CART_ID);
        rTraceId = intent.getStringExtra(KEY_TRACE_ID);
        shippingType = intent.getStringExtra(KEY_SHIPPING_TYPE);
        addressAdapterNew = new DeliveryAddressAdapter(this, addressList, selectAddressId);
        addressAdapterNew.finishInitialize();
        rvShippingAddress.setAdapter(addressAdapterNew);
        // 编辑
        addressAdapterNew.setOnItemChildClickListener((bAdapter, view, position) -> {
            // Positions outside the adapter data are ignored, which keeps the addressList lookup
            // in bounds because both are the same list.
            if (!CollectionUtils.checkPositionInCollection(bAdapter.getData(), position))
                return;
            int id = view.getId();
            if (id == R.id.iv_edit_address) {
                AddressEventTracker.getInstance().sendAddressPageMyAddressEditClickEvent();
                // Opens the modify screen for the tapped address; its result returns through
                // modifyAddressLauncher.
                startModifyAddressActivity(addressList.get(position));
            }
        });
        // 点击进行选择
        addressAdapterNew.setOnItemClickListener(onItemClickListener);
        refreshDeliveryAddressList();
    }

    /**
     * Item单机事件
     */
    private final BaseQuickAdapter.OnItemClickListener onItemClickListener = (baseQuickAdapter, view, position) -> {
        if (!CollectionUtils.checkPositionInCollection(baseQuickAdapter.getData(), position))
            return;
        // Same list as the adapter data, so the position checked above is valid here.
        final ShippingAddress selectAddress = addressList.get(position);
        // Any in_range value other than 1 blocks selection and offers to switch address from the
        // main page instead.
        if (selectAddress.in_range != 1) {
            showOutRangeAddressPromptDialog(selectAddress);
            return;
        }
        // The regex must match the whole name, so only ASCII letters and spaces pass: "Ann Lee" is
        // accepted, while "José" or a name with a digit opens the dialog; an empty name passes.
        if (isMustEnName() && !selectAddress.name.matches("[a-zA-Z ]*")) {
            showMustEnNameDialog(selectAddress);
            return;
        }

        // The cast relies on ShippingAddress being a UserAddressModel; the address goes back to
        // the caller and the page closes.
        setActivityResult((UserAddressModel) selectAddress);
    };


    /**
     * Confirming opens the modify screen for this address so the name can be changed; cancelling
     * leaves the list as it is.
     */
    private void showMustEnNameDialog(final ShippingAddress selectAddress) {
        String mDialogContent = getString(R.string.address_order_address_only_english_name);
        String mRightBtnText = getString(R.string.dialogBtn_confirm);

        new PromptDialog.Builder()
                .setContent(mDialogContent)
                .setLeftButton(getString(R.string.dialogBtn_cancel), (v, d) -> d.dismiss())
                .setRightButton(mRightBtnText, (v, d) -> {
                    d.dismiss();
                    startModifyAddressActivity(selectAddress);
                })
                .build(this)
                .showDialog();

    }

    /**
     * 非配送范围弹框提示
     */
    private void showOutRangeAddressPromptDialog(ShippingAddress address) {
        // The confirm button routes to the main page with a bundle built from this address; this
        // page is not finished here.
        AddressEventTracker.getInstance().sendAddressOverRangePopupView();
        String dialogTitle = getString(R.string.address_out_range_dialog_title);
        String dialogContent = getString(R.string.address_out_range_dialog_prompt_text);
        String mRightBtnText = getString(R.string.address_out_range_dialog_button_text);
        new PromptDialog.Builder()
                .setTitle(dialogTitle)
                .setContent(dialogContent)
                .setLeftButton(getString(R.string.dialog_cancel), (v, d) -> d.dismiss())
                .setRightButton(mRightBtnText, (v, d) -> {
                    d.dismiss();
                    AddressEventTracker.getInstance().sendAddressOverRangeReToHomeClick();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("KEY_MAIN_INTENT_DATA", MainIntentBean.changeShippingAddress(address));
                    // Navigation starts from this activity, on the literal route path, carrying
                    // the bundle.
                    JustRouter.getInstance().withBundle(bundle).path("/app/skip/main_v2").navigation(this);
                })
                .build(this).showDialog();
    }

    private void refreshDeliveryAddressList() {
        // Built each time from the values stored in initData, so the first load and every reload
        // after create or modify send the same five fields.
        DeliveryAddressRequest request = new DeliveryAddressRequest.Builder()
                .setRestaurantId(restaurantId)
                .setBulkDeliverySn(bulkDeliverySn)
                .setRTraceId(rTraceId)
                .setCartId(cartId)
                .setShippingType(shippingType)
                .build();
        getSupportPresenter().getDeliveryAddresses(request);
    }


    private void startCreateAddressActivity() {
        // The create and modify screens get the same four order-context values through the params
        // block, including the batch code from the intent.
        AddressCreateActivity.Companion.startCreateAddressActivity(this
                , modifyAddressLauncher
                , false, params -> {
                    params.setBulkSn(bulkDeliverySn);
                    params.setShippingType(shippingType);
                    params.setRestaurantId(restaurantId);
                    params.setBatchCode(getBatchCode());
                    return null;
                });
        // The analytics event is sent after the screen is launched, with no properties.
        AnalyticsManager.Companion.getGrowingIOServer().event("OrderAddAddressClick", null);

    }

    private void startModifyAddressActivity(ShippingAddress shippingAddress) {
        AddressCreateActivity.Companion.startModifyAddressActivity(this, modifyAddressLauncher,
                shippingAddress, false, params -> {
                    params.setBulkSn(bulkDeliverySn);
                    params.setShippingType(shippingType);
                    params.setRestaurantId(restaurantId);
                    params.setBatchCode(getBatchCode());
                    return null;
                });
        AnalyticsManager.Companion.getGrowingIOServer().event("OrderEditAddressClick", null);
    }

    @Override
    public void showDeliveryAddressList(DeliveryAddressListModel deliveryAddressListModel) {
        // A null model leaves the current list and UI untouched.
        if (deliveryAddressListModel == null) return;

        checkNameLanguage = deliveryAddressListModel.getCheckAddressNickNameNeedEn();

        // The list is rebuilt in place: in-range addresses first, then one extra item made by new
        // ShippingAddress(1), then the out-of-range ones. For example 2 in-range and 3
        // out-of-range addresses give 6 items, with the extra item at position 2.
        addressList.clear();
        boolean hasInRangeList = false;
        boolean hasOutRangeList = false;

        if (!CollectionUtils.checkCollectionEmpty(deliveryAddressListModel.getInRangeList())) {
            addressList.addAll(deliveryAddressListModel.getInRangeList());
            hasInRangeList = true;
        }

        if (!CollectionUtils.checkCollectionEmpty(deliveryAddressListModel.getOutRangeList())) {
            // The extra item is added only when an out-of-range group exists, so a list with none
            // has no extra item.
            addressList.add(new ShippingAddress(1));
            addressList.addAll(deliveryAddressListModel.getOutRangeList());
            hasOutRangeList = true;
        }

        // Passing the same list keeps the adapter data and addressList identical, which both click
        // handlers rely on.
        addressAdapterNew.setNewData(addressList);

        // True for a null or empty bulk delivery number.
        boolean isNullBulkSn = TextUtils.isEmpty(bulkDeliverySn);

        boolean mHasDeliveryAddress = hasInRangeList || hasOutRangeList;

        // 是否可以pickMyself
        boolean canSelfPickUp = isPickupAvailable && isNullBulkSn && !isConfirmOrderPage && mHasDeliveryAddress;
        // The pickup row needs all four: pickup allowed, no bulk number, not opened from the
        // confirm-order page, and at least one address. With no address, the empty view offers
        // pickup instead when pickup is allowed and there is no bulk number.
        showBottomPickMyself(canSelfPickUp, deliveryAddressListModel.getBottomText());

        // A server title replaces the default set in initView only when it is non-empty.
        if (!TextUtils.isEmpty(deliveryAddressListModel.getTitle())) {
            cusToolBar.setCenterTitle(deliveryAddressListModel.getTitle());
        }

        // With no address the empty view takes over; otherwise the create button text is restored,
        // since an earlier empty state may have cleared it.
        if (!mHasDeliveryAddress) {
            // 没有地址可使用时显示空页面
            initEmptyView(isPickupAvailable, isNullBulkSn);
        } else {
            cusToolBar.setRightText(getResources().getString(R.string.address_create_new));
        }

    }

    private Boolean isMustEnName() {
        // Exact, case-sensitive match; null or any other value means names are not checked.
        return TextUtils.equals("ONLY_ENGLISH", checkNameLanguage);
    }

    private void initEmptyView(boolean isPickupAvailable, boolean isNotBulkDelivery) {
        PlaceholderViewManager emptyView;

        // isNotBulkDelivery receives isNullBulkSn. When pickup is possible, clearing the toolbar
        // text hides the create button and the placeholder offers both adding an address and
        // pickup; otherwise the toolbar keeps the create button and the placeholder has no
        // actions.
        if (isPickupAvailable && isNotBulkDelivery) {
            cusToolBar.setRightText("");
            PlaceholderBean emptyTips = new PlaceholderBean(8,
                    getResources().getString(R.string.shipping_address_empty_tips));
            emptyView = new PlaceholderViewManager(this, emptyTips, new PlaceholderViewManager.PlaceholderClass() {
                @Override
                public void addNewAddress() {
                    startCreateAddressActivity();
                }

                @Override
                public void byOneSelf() {
                    // self pick up
                    setActivityResult(null);
                }
            });
        } else {
            cusToolBar.setRightText(getResources().getString(R.string.address_create_new));
            PlaceholderBean emptyTips = new PlaceholderBean(6,
                    getResources().getString(R.string.address_list_empty_content));
            emptyView = new PlaceholderViewManager(this, emptyTips, null);
        }

        addressAdapterNew.setEmptyView(emptyView);
    }

    /**
     * 传递选中回调数据
     *
     * @param shippingAddress 选中地址
     */
    private void setActivityResult(UserAddressModel shippingAddress) {
        // Always RESULT_OK; a null address means pickup and leaves out the address extra, while
        // the bulk number and restaurant id are echoed back in every case.
        Intent intent = new Intent();
        if (shippingAddress != null) {
            intent.putExtra("key_shipping_address_data", shippingAddress);
        }

        intent.putExtra(DeliveryAddressActivity.KEY_BULK_DELIVERY_SN, bulkDeliverySn);
        intent.putExtra(DeliveryAddressActivity.KEY_RESTAURANT_ID, restaurantId);
        setResult(Activity.RESULT_OK, intent);
        // Finishing here returns control to the caller; every selection path on this page ends in
        // this method.
        finish();
    }

    /**
     * 展示选中配送方式底部 pick myself
     */
    private void showBottomPickMyself(boolean isShow, String text) {
        if (isShow) {
            rlPickMyself.setVisibility(View.VISIBLE);
            // An empty text keeps whatever the layout already shows.
            if (!TextUtils.isEmpty(text)) {
                selfBottomTextView.setText(text);
            }
        } else {
            rlPickMyself.setVisibility(View.GONE);
        }
    }


    //********************************************** toolbar click以及pickMyself点击更新 **************************************************//
    @Override
    public void onLeftClickCallback() {
        // Back leaves without setting a result, so the caller sees RESULT_CANCELED.
        finish();
    }

    @Override
    public void onRightClickCallback() {
        startCreateAddressActivity();
    }

    @Override
    public void onClick(View view) {
        // Tapping the pickup row returns a result with no address.
        if (view.getId() == R.id.rl_pick_myself) {
            setActivityResult(null);
        }
    }

    private String getBatchCode(){

        // Empty string when there is no intent; null when the intent lacks the extra.
        return getIntent() == null ? "" : getIntent().getStringExtra("KEY_BATCH_CODE");
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        return this;
    }
}
