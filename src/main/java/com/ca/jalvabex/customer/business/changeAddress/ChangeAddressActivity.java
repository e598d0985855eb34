/*
 * Lets the user choose a shipping address, either from the current or relocated address in a list
 * header, from saved addresses, or by starting map search or the city picker.
 * `shippingAddressModel` is shared with the presenter and with the adapter: its `shippingAddress`
 * is the address shown in the header, and its `shippingAddressListAll` is the list the adapter
 * draws. The views that `initView` sets up are used later by `initData` and the callbacks. Every
 * path that picks an address goes through `setResultDataAndFinish`, which stores it in the app
 * config, opens the shared-delivery screen or the main screen, and closes this one.
 */
package com.ca.jalvabex.customer.business.changeAddress;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.adapter.ShippingAddressAdapter;
import com.ca.jalvabex.customer.app.main.MainCompatActivity;
import com.ca.jalvabex.customer.app.main.entity.MainIntentBean;
import com.ca.jalvabex.customer.app.main.informupdate.InformUpdateListenerManager;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.GeosCompatBean;
import com.ca.jalvabex.customer.business.changeCities.activity.ChangeCitiesActivity;
import com.ca.jalvabex.customer.business.mapSearch.MapSearchActivity;
import com.ca.jalvabex.customer.business.sharedDelivery.activity.SharedDeliveryActivity;
import com.ca.jalvabex.customer.business.shippingAddress.iview.IShippingAddressView;
import com.ca.jalvabex.customer.business.shippingAddress.model.ShippingAddressModel;
import com.ca.jalvabex.customer.business.shippingAddress.presenter.ShippingAddressPresenter;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.events.CloseChangeAddressEvent;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.GeosCompatManager;
import com.ca.jalvabex.customer.manager.MapBoxManager;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 切换地址
 */
public class ChangeAddressActivity extends BaseActivity implements IShippingAddressView<ShippingAddressPresenter> {

    /**
     * Created lazily by `getShippingAddressPresenter`, so read it through that getter; the field
     * stays null until the first call.
     */
    private ShippingAddressPresenter shippingAddressPresenter;
    //切换地址数据
    private ShippingAddressModel shippingAddressModel = new ShippingAddressModel();

    //地址列表
    private ShippingAddressAdapter shippingAddressAdapter;

    //是否从共享配送进入
    private boolean isFromSharedDelivery;

    /**
     * Shown as the city text when an address exists and this is non-empty; after a successful
     * relocation it holds the geocoded full address.
     */
    private String cityProvince;
    //城市
    private TextView tvCityChange;
    //当前地址
    private TextView tvAddressFormat;
    //地址列表提示
    private TextView tvAddressHint;
    //重新定位相关
    private LinearLayout llRelocationLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setSteepStatusBar(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_change_address;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back_select_city).setOnClickListener(this);
        LinearLayout llSelectCity = findViewById(R.id.ll_select_city);
        llSelectCity.setOnClickListener(this);
        tvCityChange = findViewById(R.id.tv_city_change_address);

        RecyclerView recyclerView = findViewById(R.id.rv_restaurants);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps the model's list object itself, so the list must be changed in place
        // (`clear`/`addAll`), never replaced, or the adapter keeps drawing the old list.
        shippingAddressAdapter = new ShippingAddressAdapter(shippingAddressModel.shippingAddressListAll);
        shippingAddressAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        shippingAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks are ignored whenever `Utils.isAnArray` returns true for this adapter and
                // position.
                if (Utils.isAnArray(adapter, position)) {
                    return;
                }
                // A tapped saved address is taken as the selection at once, with no check against
                // the shared-delivery wechat id.
                setResultDataAndFinish((ShippingAddress) adapter.getData().get(position));
            }
        });

        //HeaderView
        ViewGroup parentView = (ViewGroup) recyclerView.getParent();
        // The parent is passed only for layout params and attachToRoot is false, because the
        // adapter places the header as its first row.
        View headerView = getLayoutInflater().inflate(R.layout.header_change_address, parentView, false);
        headerView.findViewById(R.id.ll_input_shipping_address_layout).setOnClickListener(this);
        tvAddressFormat = headerView.findViewById(R.id.tv_shipping_address_format);
        headerView.findViewById(R.id.rl_shipping_address_format).setOnClickListener(this);
        tvAddressHint = headerView.findViewById(R.id.tv_hint_address);
        LinearLayout llRelocation = headerView.findViewById(R.id.ll_relocation);
        llRelocation.setOnClickListener(this);
        // This layout is shown in place of `tvAddressFormat` while relocation is running;
        // `showRelocationView` switches between the two.
        llRelocationLayout = headerView.findViewById(R.id.ll_relocation_dialog_layout);
      
      //添加头部
        shippingAddressAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(shippingAddressAdapter);
    }

    @Override
    protected void initData() {
        isFromSharedDelivery = getIntent().getBooleanExtra("KEY_CHANGE_ADDRESS_SHARED_DELIVERY", false);
        // May be null; `initAddressInfoView` then shows the select-city prompt and the
        // location-error hint.
        shippingAddressModel.shippingAddress = getIntent().getParcelableExtra("KEY_HOME_SHIPPING_ADDRESS_DTO");
        cityProvince = getIntent().getStringExtra("KEY_HOME_SHIPPING_ADDRESS_CITY_PROVINCE");
        initAddressInfoView();

        // Saved addresses are loaded only for logged-in users; otherwise the list stays empty and
        // its hint is hidden.
        if (CacheManager.isLogin(context)) {
            getShippingAddressPresenter().requestShippingAddress();
        } else {
            tvAddressHint.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    public void initAddressInfoView() {
        // With no address the text is cleared so the hint shows, and bold is off; any non-null
        // address turns bold on, even when its full address is empty.
        if(shippingAddressModel.shippingAddress == null) {
            tvCityChange.setText(getString(R.string.changeAddress_selectCity));
            tvAddressFormat.setText("");
            tvAddressFormat.setHint(getString(R.string.changeAddress_locationError));
            tvAddressFormat.getPaint().setFakeBoldText(false);
        } else {
             // Falls back to the select-city prompt when no city/province text came in the intent
             // or from relocation.
             if(TextUtils.isEmpty(cityProvince)) {
                 tvCityChange.setText(getString(R.string.changeAddress_selectCity));
             } else {
                 tvCityChange.setText(cityProvince);
             }
             // An empty full address clears the text and sets the hint.
             if (TextUtils.isEmpty(shippingAddressModel.shippingAddress.getFull_address())) {
                 tvAddressFormat.setText("");
                 tvAddressFormat.setHint(getString(R.string.changeAddress_locationError));
             } else {
                 tvAddressFormat.setText(shippingAddressModel.shippingAddress.getFull_address());
             }
             tvAddressFormat.getPaint().setFakeBoldText(true);
        }
    }

    @Override
    public void onNotFastClickCallBack(View view) {
        switch (view.getId()) {
            case R.id.iv_back_select_city:
                finish();
                break;
            case R.id.ll_input_shipping_address_layout://输入地址页面
                Bundle bundle = new Bundle();
                // The current full address is passed to map search only when it exists.
                if (shippingAddressModel.shippingAddress != null && shippingAddressModel.shippingAddress.getFull_address() != null) {
                    bundle.putString("KEY_GOOGLE_ADDRESS_INFO", shippingAddressModel.shippingAddress.getFull_address());
                }
                bundle.putBoolean("KEY_CHANGE_ADDRESS_SHARED_DELIVERY", isFromSharedDelivery);
                // The city picker uses the same request code 8213, so `onActivityResult` handles
                // results from both screens the same way.
                startActivityForResult(MapSearchActivity.class, bundle, 8213);
                break;
            case R.id.ll_relocation:
                //重新定位
                showRelocationView(true);
                // The locating state is shown first, so the header changes before the asynchronous
                // location lookup starts.
                startRelocation();
                break;
            case R.id.ll_select_city:
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("KEY_CHANGE_ADDRESS_SHARED_DELIVERY", isFromSharedDelivery);
                startActivityForResult(ChangeCitiesActivity.class, bundle2, 8213);
                break;
            case R.id.rl_shipping_address_format:
                // In shared-delivery mode the header address can be confirmed only if it passes
                // the wechat id check; otherwise a toast is shown and the screen stays open.
                if (!isSharedDeliverySameWechatId()) {
                    return;
                }
                setResultDataAndFinish(shippingAddressModel.shippingAddress);
                break;
        }
    }

    /**
     * Outside shared-delivery mode this always returns true. Inside it, a null address or a
     * `wechat_id` different from the config's id returns false.
     */
    private boolean isSharedDeliverySameWechatId() {
        if(isFromSharedDelivery) {
            int wechatId = FTApplication.getConfig().getWechatId();
            if(shippingAddressModel.shippingAddress == null || shippingAddressModel.shippingAddress.wechat_id != wechatId) {
                CusToast.showToast(context.getResources().getString(R.string.changeAddress_changeFailInfo));
                return false;
            }
        }
        return true;
    }

    public void showRelocationView(boolean isShow) {
        if (isShow) {
            tvCityChange.setText(getString(R.string.changeAddress_locating));
            llRelocationLayout.setVisibility(View.VISIBLE);
            tvAddressFormat.setVisibility(View.GONE);
        } else {
            // Rebuilds the header texts from the model, so they show any address that
            // `geosLocation` has just stored, or the previous one if the lookup failed.
            initAddressInfoView();
            llRelocationLayout.setVisibility(View.GONE);
            tvAddressFormat.setVisibility(View.VISIBLE);
        }
    }

    private void  startRelocation() {
        // Clicks on the relocation layout stay disabled until the geocode lookup in geosLocation
        // finishes, whether it succeeds or not.
        llRelocationLayout.setClickable(false);
        // A failed location fix still calls `geosLocation`, with 0,0 coordinates, so the geocode
        // callbacks always run and restore the header.
        MapBoxManager.getMyLocation(new MapBoxManager.MapBoxLocationCompletedListener() {
            @Override
            public void onLocationSuccess(double latitude, double longitude) {
                geosLocation(latitude, longitude);
            }
            @Override
            public void onLocationFailed() {
                geosLocation(0, 0);
            }
        });
    }

    private void geosLocation(double lat, double lng) {
        // Each of the three callback paths calls `showRelocationView(false)` and re-enables
        // clicks. Any new path must do the same, or the header stays stuck in the locating state.
        GeosCompatManager.getInstance().requestGeos(lat, lng, 0, new GeosCompatManager.GeosCompatListener() {
            @Override
            public void onLocationSuccess(GeosCompatBean bean) {
                // A null result keeps the previous address and city text.
                if (bean == null) {
                    showRelocationView(false);
                    llRelocationLayout.setClickable(true);
                    return;
                }
                ShippingAddress shippingAddress = new ShippingAddress();
                shippingAddress.setData(bean);
                // The geocoded address replaces the header address but is not selected yet; the
                // user still has to tap the header to confirm it.
                shippingAddressModel.shippingAddress = shippingAddress;
                cityProvince = bean.fullAddress;
                showRelocationView(false);
                llRelocationLayout.setClickable(true);
            }

            @Override
            public void onLocationFailed() {
                showRelocationView(false);
                llRelocationLayout.setClickable(true);
            }
        });
    }

    private void setResultDataAndFinish(ShippingAddress shippingAddress) {
        // The address may be null here, for example from a header tap outside shared-delivery mode
        // with no address. It is stored as-is, and setting the city-selected flag is skipped.
        FTApplication.getConfig().setShippingAddressBean(shippingAddress);
        if (shippingAddress != null) {
            //设置选中城市定位信息
            shippingAddress.setIsFromCitySelected(true);
        }
        Bundle bundle = new Bundle();
        // Shared-delivery mode sends the address to `SharedDeliveryActivity` and notifies update
        // listeners. Otherwise the address goes to `MainCompatActivity` wrapped in a
        // `MainIntentBean`. Both branches then finish this screen.
        if (isFromSharedDelivery) {
            bundle.putParcelable("KEY_SHARED_DELIVERY_ADDRESS_DATA", shippingAddress);
            startActivity(SharedDeliveryActivity.class, bundle);
            //通知地址已切换
            InformUpdateListenerManager.getInstance().changeShippingAddress(shippingAddress);
        } else {
            bundle.putParcelable("KEY_MAIN_INTENT_DATA", MainIntentBean.changeShippingAddress(shippingAddress));
            startActivity(MainCompatActivity.class, bundle);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result codes 8212 or 8214 for request 8213 are handled; any other result, such as
        // backing out of the child screen, leaves this screen unchanged.
        if (requestCode == 8213 &&
                (resultCode == 8212 || resultCode == 8214)) {
            shippingAddressModel.shippingAddress = (ShippingAddress) data.getParcelableExtra("KEY_GOOGLE_ADDRESS_FORMAT_DATA");
            // The header is refreshed with the returned address just before it is selected and the
            // screen exits.
            initAddressInfoView();
            setResultDataAndFinish(shippingAddressModel.shippingAddress);
        }
    }

    public ShippingAddressPresenter getShippingAddressPresenter() {
        if (shippingAddressPresenter == null) {
            shippingAddressPresenter = new ShippingAddressPresenter(context, shippingAddressModel);
            // Attached here and detached in `onDestroy`. Because `onDestroy` goes through this
            // getter, a presenter that was never created (logged-out case) is created there only
            // to be detached.
            shippingAddressPresenter.attachView(this);
        }
        return shippingAddressPresenter;
    }

    @Override
    public void refreshShippingAddressList() {
        // For shared delivery the list is narrowed to same-area addresses, and the hint follows
        // the narrowed list rather than the full one.
        if (isFromSharedDelivery) {
            List<ShippingAddress> sameAreaShippingAddressList = getShippingAddressPresenter().
                    getSameAreaShippingAddressList(shippingAddressModel.shippingAddressListAll);
            setAddressHintVisible(sameAreaShippingAddressList);
            // The filtered list is built before `clear` because it is taken from this same list;
            // it is then copied back in place so the adapter sees the change.
            shippingAddressModel.shippingAddressListAll.clear();
            shippingAddressModel.shippingAddressListAll.addAll(sameAreaShippingAddressList);
        } else {
            setAddressHintVisible(shippingAddressModel.shippingAddressListAll);
        }
        shippingAddressAdapter.notifyDataSetChanged();
    }

    private void setAddressHintVisible(List<ShippingAddress> shippingAddressList) {
        // The hint is hidden for a null or empty list and shown otherwise.
        if (shippingAddressList == null || shippingAddressList.isEmpty()) {
            tvAddressHint.setVisibility(View.GONE);
        } else {
            tvAddressHint.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseChangeAddressEvent(CloseChangeAddressEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the view keeps the presenter from calling back into this destroyed activity.
        getShippingAddressPresenter().detachView();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
