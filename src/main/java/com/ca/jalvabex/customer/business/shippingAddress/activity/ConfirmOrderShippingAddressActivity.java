/*
 * Shows the user's saved shipping addresses so one can be picked for an order, either returning it
 * to the caller or opening ConfirmOrderActivity. The presenter loads addresses into the shared
 * ShippingAddressModel and calls refreshShippingAddressList, which splits them into an in-range
 * list and a beyond list. Both adapters read the model's lists in place. Edit and add open
 * CreateAddressActivity with request code 8211, and onActivityResult merges the returned address
 * into the model before refreshing. The value 16385 in TAG_WHERE_COME_IN marks entry through
 * startConfirmOrderShippingAddressActivity, and it switches each exit from starting
 * ConfirmOrderActivity to setResult(8211).
 */
package com.ca.jalvabex.customer.business.shippingAddress.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.view.ConfirmOrderActivity;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.shippingAddress.adapter.ConfirmOrderShippingAddressAdapter;
import com.ca.jalvabex.customer.business.shippingAddress.iview.IShippingAddressView;
import com.ca.jalvabex.customer.business.shippingAddress.model.ShippingAddressModel;
import com.ca.jalvabex.customer.business.shippingAddress.presenter.ShippingAddressPresenter;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.manager.PlaceholderViewManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.utils.ScreenUtil;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import java.util.List;

public class ConfirmOrderShippingAddressActivity extends BaseActivity implements
        IShippingAddressView<ShippingAddressPresenter>, CusToolBar.ClickListener {

    private CusToolBar cusToolBar;
    /**
     * Backs the in-range list; it alone gets an item click, so only these rows can be picked as
     * the order address.
     */
    private ConfirmOrderShippingAddressAdapter shippingAddressAdapter;
    /**
     * Backs the beyond list; it has only child clicks, so these rows can be edited or deleted but
     * not picked.
     */
    private ConfirmOrderShippingAddressAdapter shippingAddressBeyondAdapter;
    private RecyclerView rvShippingAddress;
    private RecyclerView rvShippingAddressBeyond;
    private TextView tvBeyond;
    private RelativeLayout rlPickMyself;
    private FrameLayout flEmptyAddress;
    private LinearLayout llAddressList;
    /**
     * Holds the restaurant, the lists shown by both adapters and the full address list; it is
     * shared with the presenter created in getShippingAddressPresenter.
     */
    private ShippingAddressModel shippingAddressModel = new ShippingAddressModel();
    private ShippingAddressPresenter shippingAddressPresenter;
    //选择地址的当前位于哪里（是从创建地址来的还是从确认地址来）
    private int TAG_WHERE_COME_IN;
    /**
     * Passed through unchanged to ConfirmOrderActivity; it is null when the caller did not send
     * KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE.
     */
    private String perferShippingType;
    //当前选择在使用哪个地址
    private int shippingAddressId;
    //跑腿地址类型
    private int addressTypeFlag = -1;


    /**
     * @param context 上下文
     * @param addressId 当前选中的地址id
     */
    public static void startConfirmOrderShippingAddressActivity(Context context, int addressId, RestaurantsBean restaurantsBean) {
        // The context is cast to Activity to start for a result, so a non-Activity context throws
        // ClassCastException. This launcher sets neither the shipping type nor the address type,
        // so initData reads null and -1 for them.
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SHIPPING_ADDRESS_ID", addressId);
        bundle.putInt("KEY_SHIPPING_ADDRESS_TAG", 16385);
        bundle.putParcelable("KEY_RESTAURANT_BEAN", restaurantsBean);
        // The shared-delivery sn is read from bulk_delivery only when the restaurant is a
        // shared-delivery one; otherwise the extra is absent and the model's sn is null.
        if (RestaurantManager.getInstance().isSharedDeliveryRestaurant(restaurantsBean)){
            bundle.putString("KEY_SHARED_DELIVERY_FIXED_SN", restaurantsBean.bulk_delivery.sn);
        }
        Intent intent = new Intent(context, ConfirmOrderShippingAddressActivity.class);
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent, 16385);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_confir_order_shipping_address;
    }

    @Override
    protected void initView() {
        // The toolbar's click listener is this activity: left goes back and right opens the
        // create-address page.
        cusToolBar = findViewById(R.id.cusToolBar);
        cusToolBar.setCenterTitle(R.string.title_shippingAddressSelect);
        cusToolBar.setLeftImage(R.mipmap.ic_arrow_left_back);
        cusToolBar.setRightText(getResources().getString(R.string.changeAddress_add));
        cusToolBar.setRightTextColor(R.color.color_333333);
        cusToolBar.setTitleClickListener(this);

        rvShippingAddress = findViewById(R.id.rv_shipping_address);
        // Nested scrolling is turned off on both lists, and the list sizes are marked fixed.
        rvShippingAddress.setNestedScrollingEnabled(false);
        rvShippingAddress.setHasFixedSize(true);
        rvShippingAddress.setFocusable(false);
        rvShippingAddress.setLayoutManager(new LinearLayoutManager(context));
        rvShippingAddressBeyond = findViewById(R.id.rv_shipping_address_out_range);
        rvShippingAddressBeyond.setNestedScrollingEnabled(false);
        rvShippingAddressBeyond.setHasFixedSize(true);
        rvShippingAddressBeyond.setFocusable(false);
        rvShippingAddressBeyond.setLayoutManager(new LinearLayoutManager(context));
        tvBeyond = findViewById(R.id.tv_beyond_info);
        rlPickMyself = findViewById(R.id.rl_pick_myself);
        flEmptyAddress = findViewById(R.id.fl_empty_address);
        llAddressList = findViewById(R.id.ll_address_list);
    }

    @Override
    protected void initData() {
        // Every extra is read with a fallback. Addresses and tag default to -1 and 0, so a launch
        // without KEY_SHIPPING_ADDRESS_TAG follows the ConfirmOrderActivity path rather than
        // returning a result.
        shippingAddressModel.restaurantsBean = getIntent().getParcelableExtra("KEY_RESTAURANT_BEAN");
        perferShippingType = getIntent().getStringExtra("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE");
        shippingAddressModel.sn = getIntent().getStringExtra("KEY_SHARED_DELIVERY_FIXED_SN");
        addressTypeFlag = getIntent().getIntExtra("KEY_RUN_ERRAND_ADDRESS_TYPE", -1);
        TAG_WHERE_COME_IN = getIntent().getIntExtra("KEY_SHIPPING_ADDRESS_TAG", 0);
        shippingAddressId = getIntent().getIntExtra("KEY_SHIPPING_ADDRESS_ID", -1);

        // Both adapters get the model's own list objects, so later updates must clear and refill
        // those lists rather than assign new ones. The current address id lets the adapter mark
        // the selected row.
        shippingAddressAdapter = new ConfirmOrderShippingAddressAdapter(context, shippingAddressModel.shippingAddressList, shippingAddressId, false);
        shippingAddressAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rvShippingAddress.setAdapter(shippingAddressAdapter);
        shippingAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the model's in-range list, which is the list this adapter
                // shows.
                ShippingAddress shippingAddressBean = shippingAddressModel.shippingAddressList.get(position);
                onItemClickListener(shippingAddressBean);
            }
        });
        shippingAddressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShippingAddress shippingAddressBean = shippingAddressModel.shippingAddressList.get(position);
                onItemChildClickListener(view, shippingAddressBean);
            }
        });

        shippingAddressBeyondAdapter = new ConfirmOrderShippingAddressAdapter(context, shippingAddressModel.shippingAddressBeyondList, shippingAddressId, true);
        shippingAddressBeyondAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rvShippingAddressBeyond.setAdapter(shippingAddressBeyondAdapter);
        shippingAddressBeyondAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This listener looks up the beyond list, matching the adapter it is attached to.
                ShippingAddress shippingAddressBean = shippingAddressModel.shippingAddressBeyondList.get(position);
                onItemChildClickListener(view, shippingAddressBean);
            }
        });

        // Loading is asynchronous through the presenter, which reports back through
        // refreshShippingAddressList.
        getShippingAddressPresenter().requestShippingAddress();

    }

    /**
     * 点击item地址 将地址传回确认订单页
     *
     * @param shippingAddressBean 收货地址
     */
    private void onItemClickListener(ShippingAddress shippingAddressBean) {
        // On the 16385 path the address and addressTypeFlag go back with result 8211. Otherwise
        // ConfirmOrderActivity is started with the restaurant, shipping type, trace id and the
        // picked address. Both paths finish this screen.
        Bundle bd = new Bundle();
        bd.putParcelable("KEY_GOOGLE_ADDRESS_FORMAT_DATA", shippingAddressBean);
        if (TAG_WHERE_COME_IN == 16385) {
            Intent intent = new Intent();
            bd.putInt("KEY_RUN_ERRAND_ADDRESS_TYPE", addressTypeFlag);
            intent.putExtras(bd);
            setResult(8211, intent);
            finish();
        } else {
            bd.putParcelable("KEY_RESTAURANT_BEAN", shippingAddressModel.restaurantsBean);
            bd.putString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE", perferShippingType);
            bd.putString("KEY_STORE_TRACE_ID",getIntent().getStringExtra("KEY_STORE_TRACE_ID"));
            startActivity(ConfirmOrderActivity.class, bd);
            finish();
        }
    }

    /**
     * 点击item的子view 进入编辑地址或者 删除地址事件
     *
     * @param view 子view
     * @param shippingAddressBean 收货地址
     */
    private void onItemChildClickListener(View view, final ShippingAddress shippingAddressBean) {
        // The field is set only for this call so toCreateAddressActivity can send the address to
        // be edited. It is cleared afterwards so the toolbar's add button opens an empty form. The
        // delete dialog uses the captured parameter, not the field, because it runs after the
        // field is cleared.
        shippingAddress = shippingAddressBean;
        switch (view.getId()) {
            case R.id.iv_edit_address: //修改
                toCreateAddressActivity();
                break;
            case R.id.rl_delete_address: //删除
                String title = getString(R.string.dialogDesc_sureDelete);
                String oneBtn = getString(R.string.dialogBtn_yes);
                String twoBtn = getString(R.string.dialogBtn_no);
                CusPopupDialog.show(context, PopupDialogDto.createOneDescTwoButton(title, oneBtn, twoBtn), new PopupDialogListener() {
                    @Override
                    public void onConfirmClickListener() {
                        // The id is narrowed to int for the delete request, so an id above
                        // Integer.MAX_VALUE would wrap.
                        getShippingAddressPresenter().requestDeleteAddress((int) shippingAddressBean.id);
                    }
                });
                break;
        }
        shippingAddress = null;
    }

    @Override
    public void onNotFastClickCallBack(View view) {
        // Only the pick-myself bar is handled here; its listener is attached in
        // showBottomPickMyself.
        switch (view.getId()) {
            case R.id.rl_pick_myself:
                byOneselfToConfirmOrder();
                break;
        }
    }

    private void byOneselfToConfirmOrder(){
        // Ordering without a delivery address: the shipping type is forced to "0" and no address
        // is put in the bundle.
        Bundle bd = new Bundle();
        bd.putParcelable("KEY_RESTAURANT_BEAN", shippingAddressModel.restaurantsBean);
        bd.putString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE", String.valueOf(0));
        bd.putString("KEY_STORE_TRACE_ID",getIntent().getStringExtra("KEY_STORE_TRACE_ID"));
        startActivity(ConfirmOrderActivity.class, bd);
        finish();
    }

    private void showBottomPickMyself(boolean visible) {
        // The pick-myself bar shows only if all of these hold: addresses exist, the presenter
        // reports a by-myself option, the screen was not opened on the 16385 path, and the
        // restaurant is not shared delivery.
        if (visible && getShippingAddressPresenter().containByMyself() &&
                TAG_WHERE_COME_IN != 16385 && !RestaurantManager.getInstance().isSharedDeliveryRestaurant(shippingAddressModel.restaurantsBean)){
            rlPickMyself.setVisibility(View.VISIBLE);
            rlPickMyself.setOnClickListener(this);
        }else {
            rlPickMyself.setVisibility(View.GONE);
        }
    }

    public ShippingAddressPresenter getShippingAddressPresenter() {
        // The presenter is created and attached on first use. Every caller, including onDestroy,
        // shares this one instance.
        if (shippingAddressPresenter == null) {
            shippingAddressPresenter = new ShippingAddressPresenter(context, shippingAddressModel);
            shippingAddressPresenter.attachView(this);
        }
        return shippingAddressPresenter;
    }

    /**
     * 刷新一下地址列表
     */
    @Override
    public void refreshShippingAddressList() {
        // With no addresses, the toolbar's add text is cleared and the placeholder is shown, and
        // that placeholder offers its own add button. With addresses, they are split only when a
        // restaurant is known. If no address is in range, all addresses go into the main list and
        // the beyond section is hidden.
        if (shippingAddressModel.shippingAddressListAll != null &&
                shippingAddressModel.shippingAddressListAll.size() != 0) {
            cusToolBar.setRightText(getResources().getString(R.string.changeAddress_add));
            flEmptyAddress.setVisibility(View.GONE);
            llAddressList.setVisibility(View.VISIBLE);
            if (shippingAddressModel.restaurantsBean != null) {
                // The list returned for true fills the main pickable list and the one returned for
                // false fills the beyond list.
                List<ShippingAddress> shippingAddressList = getShippingAddressPresenter().getShippingAddressList(shippingAddressModel.shippingAddressListAll, shippingAddressModel.restaurantsBean, true);
                List<ShippingAddress> shippingAddressBeyondList = getShippingAddressPresenter().getShippingAddressList(shippingAddressModel.shippingAddressListAll, shippingAddressModel.restaurantsBean, false);
                if (shippingAddressList.size() > 0) {
                    showShippingAddressAll(shippingAddressBeyondList, shippingAddressList);
                } else {
                    justShowShippingAddressAvailable();
                }
            } else {
                justShowShippingAddressAvailable();
            }
            showBottomPickMyself(true);
        } else {
            cusToolBar.setRightText("");
            flEmptyAddress.setVisibility(View.VISIBLE);
            llAddressList.setVisibility(View.GONE);
            shippingAddressAdapter.notifyDataSetChanged();
            initEmptyView();
            showBottomPickMyself(false);
        }
    }

    private void initEmptyView() {
        PlaceholderViewManager placeholderViewManager;
        // The two-action placeholder, for adding an address or ordering by myself, needs the
        // by-myself option and a restaurant that is not shared delivery. Otherwise a single
        // add-address button is shown.
        if (getShippingAddressPresenter().containByMyself() && !RestaurantManager.getInstance().isSharedDeliveryRestaurant(shippingAddressModel.restaurantsBean)){
            PlaceholderBean placeholderBean = new PlaceholderBean(8, context.getResources().getString(R.string.shipping_address_empty_tips));
            placeholderViewManager = new PlaceholderViewManager(context, placeholderBean, new PlaceholderViewManager.PlaceholderClass(){
                @Override
                public void addNewAddress() {
                    toCreateAddressActivity();
                }

                @Override
                public void byOneSelf() {
                    byOneselfToConfirmOrder();
                }
            });
        }else {
            PlaceholderBean placeholderBean = new PlaceholderBean(6, context.getResources().getString(R.string.shipping_address_empty_tips),
                    context.getResources().getString(R.string.add_shipping_address_btn_title), true);
            placeholderViewManager = new PlaceholderViewManager(context, placeholderBean, new PlaceholderViewManager.PlaceholderClass(){
                @Override
                public void commonBtnSure() {
                    toCreateAddressActivity();
                }
            });
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flEmptyAddress.getLayoutParams();
        // The placeholder fills the screen height minus 45dp and the notch height. For example, on
        // a 1920px screen at density 3 with an 80px notch, this gives 1920 - 135 - 80 = 1705px.
        layoutParams.height = ScreenUtil.getScreenHeightPx(context) -
                Utils.dip2px(context, 45) -
                NotchTools.getFullScreenTools().getNotchHeight(getWindow());
        flEmptyAddress.setLayoutParams(layoutParams);
        // Old placeholders are removed first, so repeated empty refreshes do not stack views.
        flEmptyAddress.removeAllViews();
        flEmptyAddress.addView(placeholderViewManager);
    }

    /**
     * 有的地址是范围之外的 范围之内的地址有则显示范围之内的地址 没有则显示所有地址
     *
     * @param beyond      超出了范围的地址
     * @param shippingAll 范围之内的全部地址
     */
    private void showShippingAddressAll(List<ShippingAddress> beyond, List<ShippingAddress> shippingAll) {
        // Both lists are refilled in place and each adapter is told to redraw, because the
        // adapters hold these same list objects.
        shippingAddressModel.shippingAddressList.clear();
        shippingAddressModel.shippingAddressList.addAll(shippingAll);
        shippingAddressAdapter.notifyDataSetChanged();
        shippingAddressModel.shippingAddressBeyondList.clear();
        shippingAddressModel.shippingAddressBeyondList.addAll(beyond);
        shippingAddressBeyondAdapter.notifyDataSetChanged();
        rvShippingAddressBeyond.setVisibility(View.VISIBLE);
        tvBeyond.setVisibility(View.VISIBLE);

    }


    /**
     * 都在范围之内的地址
     */
    private void justShowShippingAddressAvailable() {
        // The beyond list is not cleared here; it is only hidden together with its heading.
        shippingAddressModel.shippingAddressList.clear();
        shippingAddressModel.shippingAddressList.addAll(shippingAddressModel.shippingAddressListAll);
        shippingAddressAdapter.notifyDataSetChanged();
        rvShippingAddressBeyond.setVisibility(View.GONE);
        tvBeyond.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The back key returns result 8211 with an empty intent and skips super.onBackPressed, so
        // the caller gets a result that holds no address.
        setResult(8211, new Intent());
        finish();
    }

    @Override
    public void onLeftClickCallback() {
        onBackPressed();
    }


    @Override
    public void onRightClickCallback() {
        toCreateAddressActivity();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing intent or a missing address ends handling before refreshShippingAddressList,
        // so the shown list stays as it was.
        if (data == null)
            return;
        if (requestCode == 8211) {
            ShippingAddress shippingAddressBean = data.getParcelableExtra("KEY_GOOGLE_ADDRESS_SHIPPING_DATA");
            // A missing beyond flag counts as beyond, which suppresses the navigation in
            // backToConfirmOrderActivity and toConfirmOrderActivity.
            boolean isBeyond = data.getBooleanExtra("KEY_ADDRESS_IS_BEYOND", true);
            if (shippingAddressBean == null) {
                return;
            }
            // Result 8195 is a newly created address. It is passed on only if in range, and it is
            // appended to the full list even when the screen is finishing.
            if (resultCode == 8195) {  //添加新地址部分
                if (TAG_WHERE_COME_IN == 16385) {
                    backToConfirmOrderActivity(shippingAddressBean, isBeyond);
                } else {
                    toConfirmOrderActivity(shippingAddressBean, isBeyond);
                }
                shippingAddressModel.shippingAddressListAll.add(shippingAddressBean);

            } else if (resultCode == 8194) {  ///编辑一个地址部分
                // Unlike the add case, an edit on the non-16385 path stays on this screen and only
                // refreshes.
                if (TAG_WHERE_COME_IN == 16385) {
                    backToConfirmOrderActivity(shippingAddressBean, isBeyond);
                }
                for (int i = 0; i < shippingAddressModel.shippingAddressListAll.size(); i++) {
                    if (shippingAddressBean.id == shippingAddressModel.shippingAddressListAll.get(i).id) {
                        int flag;
                        flag = isBeyond ? 0 : 1;
                        shippingAddressBean.in_range = flag;
                        shippingAddressModel.shippingAddressListAll.set(i, shippingAddressBean);
                    }
                }
            }
            refreshShippingAddressList();
        }
    }

    private void backToConfirmOrderActivity(ShippingAddress shippingAddressBean, boolean isBeyond) {
        // Out-of-range addresses are not returned; the screen stays open and the refreshed list
        // shows the address under the beyond section.
        if (!isBeyond) {
            Bundle bd = new Bundle();
            bd.putParcelable("KEY_GOOGLE_ADDRESS_FORMAT_DATA", shippingAddressBean);
            Intent intent = new Intent();
            bd.putInt("KEY_RUN_ERRAND_ADDRESS_TYPE", addressTypeFlag);
            intent.putExtras(bd);
            setResult(8211, intent);
            finish();
        }
    }

    private void toConfirmOrderActivity(ShippingAddress shippingAddressBean, boolean isBeyond) {
        // On the non-16385 path, a new in-range address goes straight into ConfirmOrderActivity
        // with the same extras as a picked row.
        if (!isBeyond) {
            Bundle bd = new Bundle();
            bd.putParcelable("KEY_GOOGLE_ADDRESS_FORMAT_DATA", shippingAddressBean);
            bd.putParcelable("KEY_RESTAURANT_BEAN", shippingAddressModel.restaurantsBean);
            bd.putString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE", perferShippingType);
            bd.putString("KEY_STORE_TRACE_ID",getIntent().getStringExtra("KEY_STORE_TRACE_ID"));
            startActivity(ConfirmOrderActivity.class, bd);
            finish();
        }
    }

    /**
     * Non-null only during onItemChildClickListener; at all other times it is null, so the create
     * page opens empty.
     */
    private ShippingAddress shippingAddress;

    /**
     * 去创建地址页面
     */
    private void toCreateAddressActivity() {
        // The entry tag is passed on so the create page knows the path, and request code 8211
        // matches the check in onActivityResult.
        Bundle bd = new Bundle();
        bd.putParcelable("KEY_GOOGLE_ADDRESS_FORMAT_DATA", shippingAddress);
        bd.putInt("KEY_SHIPPING_ADDRESS_TAG", TAG_WHERE_COME_IN);
        bd.putParcelable("KEY_RESTAURANT_BEAN", shippingAddressModel.restaurantsBean);
        startActivityForResult(CreateAddressActivity.class, bd, 8211);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached so it no longer calls back into this destroyed activity.
        getShippingAddressPresenter().detachView();
    }
}
