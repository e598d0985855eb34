/*
 * Lists the user's shipping addresses and serves two modes chosen by the
 * "KEY_SHIPPING_ADDRESS_TAG" extra: 0 manages addresses (delete, or edit on tap), and any other
 * value selects one address and returns it to the caller. The adapter is built on the model's
 * shippingAddressListAll list, the same list the presenter was given, so the list is changed in
 * place and then redrawn through refreshShippingAddressList. Creating and editing go through
 * CreateAddressActivity with request code 8211. onActivityResult merges the returned address into
 * the list. In selection mode, a new address is handed straight back to the caller.
 */
package com.ca.jalvabex.customer.business.shippingAddress.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.business.shippingAddress.adapter.ShippingAddressAdapter;
import com.ca.jalvabex.customer.business.shippingAddress.iview.IShippingAddressView;
import com.ca.jalvabex.customer.business.shippingAddress.model.ShippingAddressModel;
import com.ca.jalvabex.customer.business.shippingAddress.presenter.ShippingAddressPresenter;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.manager.PlaceholderViewManager;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class ShippingAddressActivity extends BaseActivity
        implements IShippingAddressView<ShippingAddressPresenter>, CusToolBar.ClickListener {

    private CusToolBar                   cusToolBar;
    private ShippingAddressModel         shippingAddressModel     = new ShippingAddressModel();
    private ShippingAddressPresenter     shippingAddressPresenter;
    private RecyclerView                 rvShippingAddress;
    private ShippingAddressAdapter       shippingAddressAdapter;
    //Tag used to differentiate incoming information types 0Management, default address, 1 select address
    private int flag;
    private int addressTypeFlag = -1;

    /**
     * Makes the automatic jump to the create page on an empty list happen at most once per
     * activity instance; later empty refreshes only show the placeholder.
     */
    private boolean isAutoStartCreateAddress = true;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shipping_address;
    }

    @Override
    protected void initView() {
        cusToolBar = findViewById(R.id.cus_tool_bar);
        cusToolBar.setCenterTitle(R.string.title_shippingAddress);
        cusToolBar.setLeftImage(R.mipmap.ic_arrow_left_back);
        cusToolBar.setRightImage(R.mipmap.ic_add_black_title);
        cusToolBar.setTitleClickListener(this);
        rvShippingAddress = findViewById(R.id.rv_shipping_address);
        rvShippingAddress.setNestedScrollingEnabled(false);
        rvShippingAddress.setHasFixedSize(true);
        rvShippingAddress.setFocusable(false);
        rvShippingAddress.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initData() {
        // Reads cusToolBar, so initView must already have run; a missing extra defaults to
        // management mode.
        flag = getIntent().getIntExtra("KEY_SHIPPING_ADDRESS_TAG", 0);
        if (flag != 0) {
            cusToolBar.setCenterTitle(R.string.title_shippingAddressSelect);
        }
        addressTypeFlag = getIntent().getIntExtra("KEY_RUN_ERRAND_ADDRESS_TYPE", -1);
        // flag == 0 puts the adapter in delete mode; selection mode shows the edit button instead.
        shippingAddressAdapter = new ShippingAddressAdapter(context, shippingAddressModel.shippingAddressListAll, flag == 0);
        shippingAddressAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rvShippingAddress.setAdapter(shippingAddressAdapter);

        shippingAddressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_delete_address://Delete address
                        String desc = getString(R.string.dialogDesc_sureDelete);
                        String positive = getString(R.string.dialogBtn_yes);
                        String negative = getString(R.string.dialogBtn_no);
                        CusPopupDialog.show(context,
                                PopupDialogDto.createOneDescTwoButton(desc, positive, negative),
                                new PopupDialogListener() {
                                    @Override
                                    public void onConfirmClickListener() {
                                        // position is the one captured when the delete icon was
                                        // tapped; the id is cast to int for the presenter request.
                                        getShippingAddressPresenter().requestDeleteAddress((int) shippingAddressModel.shippingAddressListAll.get(position).id);
                                    }
                                });
                        break;
                    case R.id.tv_edit_address://Edit address
                        ShippingAddress editAddress = shippingAddressModel.shippingAddressListAll.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("KEY_GOOGLE_ADDRESS_FORMAT_DATA", editAddress);
                        startActivityForResult(CreateAddressActivity.class, bundle, 8211);
                        break;
                }
            }
        });

        shippingAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShippingAddress editAddress = shippingAddressModel.shippingAddressListAll.get(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("KEY_GOOGLE_ADDRESS_FORMAT_DATA", editAddress);
                // In management mode a tap opens the editor. In selection mode the tapped address
                // plus addressTypeFlag goes back with result code 8211 and the page closes.
                if (flag == 0) { // This step does not pass data on
                    startActivityForResult(CreateAddressActivity.class, bundle, 8211);
                } else {
                    Intent intent = new Intent();
                    bundle.putInt("KEY_RUN_ERRAND_ADDRESS_TYPE", addressTypeFlag);
                    intent.putExtras(bundle);
                    setResult(8211, intent);  //Use setResult to return results
                    ShippingAddressActivity.this.finish();
                }
            }
        });
        //request address
        getShippingAddressPresenter().requestShippingAddress();
    }

    /**
     * Creates the presenter lazily on first use and attaches this view once; later calls return
     * the same instance, including the detach in onDestroy.
     */
    public ShippingAddressPresenter getShippingAddressPresenter() {
        if (shippingAddressPresenter == null) {
            shippingAddressPresenter = new ShippingAddressPresenter<>(context, shippingAddressModel);
            shippingAddressPresenter.attachView(this);
        }
        return shippingAddressPresenter;
    }

    @Override
    public void refreshShippingAddressList() {
        // A null or empty list shows a placeholder empty view whose button opens the create page.
        if (shippingAddressModel.shippingAddressListAll == null || shippingAddressModel.shippingAddressListAll.size() == 0) {
            //If the address data is empty in this page, it will jump to the address creation page
            if (flag != 0 && isAutoStartCreateAddress) {
                isAutoStartCreateAddress = false;
                toCreateAddressActivity();
            }
            shippingAddressAdapter.notifyDataSetChanged();
            PlaceholderBean placeholderBean = new PlaceholderBean(6,
                    context.getResources().getString(R.string.shipping_address_empty_tips), context.getResources().getString(R.string.add_shipping_address_btn_title), true
            );
            PlaceholderViewManager emptyViewManager = new PlaceholderViewManager(context, placeholderBean, new PlaceholderViewManager.PlaceholderClass() {
                @Override
                public void commonBtnSure() {
                    toCreateAddressActivity();
                }
            });
            shippingAddressAdapter.setEmptyView(emptyViewManager);
        } else {
            shippingAddressAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Always returns 8211 with an intent that carries no address, so a selecting caller
        // receives a result without "KEY_GOOGLE_ADDRESS_FORMAT_DATA".
        Intent intent = new Intent();
        setResult(8211, intent);  //Use setResult to return results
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
        // A null intent is ignored, so nothing in the list changes when the editor returns without
        // data.
        if (data != null && requestCode == 8211) {
            ShippingAddress shippingAddress = data.getParcelableExtra("KEY_GOOGLE_ADDRESS_SHIPPING_DATA");
            if (resultCode == 8195) { //Added address jump
                // In selection mode a freshly created address is returned at once. finish() does
                // not stop this method, so the address is still added to the list and refreshed
                // below.
                if (flag != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("KEY_GOOGLE_ADDRESS_FORMAT_DATA", shippingAddress);
                    Intent intent = new Intent();
                    bundle.putInt("KEY_RUN_ERRAND_ADDRESS_TYPE", addressTypeFlag);
                    intent.putExtras(bundle);
                    setResult(8211, intent);  //Use setResult to return results
                    finish();
                }
                shippingAddressModel.shippingAddressListAll.add(0, shippingAddress);
            } else if (resultCode == 8194) { //An edited address moves to the top of the list
                // Moves the edited address to the front. For example, with [A,B,C] and B edited at
                // i=1, remove gives [A,C] and add gives [B,A,C]. The loop then checks C at i=2,
                // which is already the next unvisited element. If no id matches, the order stays
                // as it was.
                for (int i = 0; i < shippingAddressModel.shippingAddressListAll.size(); i++) {
                    if (shippingAddress.id == shippingAddressModel.shippingAddressListAll.get(i).id) {
                        shippingAddressModel.shippingAddressListAll.remove(i);
                        shippingAddressModel.shippingAddressListAll.add(0, shippingAddress);
                    }
                }
            }
            refreshShippingAddressList();
        }
    }

    private void toCreateAddressActivity() {
        Bundle bundle = new Bundle();
        // Forwards the current mode so the create page knows whether it was opened for selection.
        bundle.putInt("KEY_SHIPPING_ADDRESS_TAG", flag);
        startActivityForResult(CreateAddressActivity.class, bundle, 8211);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getShippingAddressPresenter().detachView();
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

}
