/*
 * Lets the user choose a delivery address by typing into a search box or jumping to the current
 * location, with the point shown on a Mapbox map. Once typing pauses for 500 ms, the text goes to
 * GeosManager for autocomplete results that fill the list. Tapping a result moves the map, fills
 * the box and shows the confirm button. Confirming turns that result into a ShippingAddress and
 * returns it with result code 8212, after a location lookup when the page changes a
 * shared-delivery address. The isSelectFromList flag and inputHandler keep the watcher, the
 * delayed query and list selection from undoing one another.
 */
package com.ca.jalvabex.customer.business.mapSearch;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.AutoCompleteBean;
import com.ca.jalvabex.customer.bean.GeosBean;
import com.ca.jalvabex.customer.bean.MapBoxBean;
import com.ca.jalvabex.customer.business.mapSearch.adapter.SearchAddressAdapter;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.manager.GeosManager;
import com.ca.jalvabex.customer.manager.GoogleService.Entity.FormattedAddress;
import com.ca.jalvabex.customer.utils.ShadowDrawable;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.MapBoxView;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.divider.RecycleViewDivider;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MapSearchActivity extends BaseActivity implements CusToolBar.ClickListener {

    /**
     * Address passed in by the caller; when present it pre-fills the box and centers the map on
     * its coordinates instead of the configured location.
     */
    private ShippingAddress shippingAddressBean;
    //Whether the page was opened to change a shared-delivery address
    private boolean isFromSharedDelivery;
    //Whether to click to select address from the list
    private boolean isSelectFromList = false;
    private EditText etInputAddress;
    private ImageView ivClearEdit;
    private TextView tvConfirm;
    private RecyclerView rvSearchAddress;
    private MapBoxView mapBoxView;
    //Autocomplete result selected from the list
    private AutoCompleteBean autoCompleteBean;
    /**
     * Backing list shared with searchAddressAdapter; it is cleared and refilled in place, so the
     * adapter shows each new result set after notifyDataSetChanged.
     */
    private List<AutoCompleteBean> autoCompleteBeanList = new ArrayList<>();
    private SearchAddressAdapter searchAddressAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_map_search;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        // Read under the same key the result is returned with, so a caller can pass a previously
        // chosen address straight back in; null means start from the configured location.
        shippingAddressBean = getIntent().getParcelableExtra("KEY_GOOGLE_ADDRESS_FORMAT_DATA");
        CusToolBar cusToolBar = findViewById(R.id.tb_map_search);
        cusToolBar.setCenterTitle(R.string.title_inputAddress);
        cusToolBar.setBottomLineVisible(false);
        cusToolBar.setLeftImage(R.mipmap.ic_arrow_left_back);
        cusToolBar.setTitleClickListener(this);

        /* Search address RecyclerView*/
        rvSearchAddress = findViewById(R.id.rv_search_address);
        rvSearchAddress.setNestedScrollingEnabled(false);
        rvSearchAddress.setHasFixedSize(true);
        rvSearchAddress.setFocusable(false);
        rvSearchAddress.addItemDecoration(new RecycleViewDivider(
                context, LinearLayoutManager.VERTICAL, Utils.dip2px(context, 1), getResources().getColor(R.color.color_F4F4F4)));
        rvSearchAddress.setLayoutManager(new LinearLayoutManager(context));
        //add Click listener
        searchAddressAdapter = new SearchAddressAdapter(autoCompleteBeanList);
        searchAddressAdapter.openLoadAnimation();
        // Ignores positions outside the current list and results without a usable point; otherwise
        // it moves the map, fills the box and switches from list to confirm mode.
        searchAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (autoCompleteBeanList != null && autoCompleteBeanList.size() > position) {
                    autoCompleteBean = autoCompleteBeanList.get(position);
                    if (autoCompleteBean.center != null && autoCompleteBean.center.size() >= 2) {
                        // center is ordered longitude then latitude: for center [151.2, -33.8] the
                        // map gets latitude -33.8 and longitude 151.2.
                        double latitude = autoCompleteBean.center.get(1);
                        double longitude = autoCompleteBean.center.get(0);
                        LatLng latLng = new LatLng(latitude, longitude);
                        MapBoxBean mapBoxBean = new MapBoxBean(latLng, true);
                        if (mapBoxView != null) {
                            mapBoxView.initEnterAddress(mapBoxBean);
                        }
                        // setText runs the text watcher before the flag is set, which schedules a
                        // query (cancelled below) and hides the confirm button.
                        etInputAddress.setText(autoCompleteBean.full_address);
                        if (inputHandler != null) {
                            inputHandler.removeCallbacksAndMessages(null);
                        }
                        rvSearchAddress.setVisibility(View.GONE);
                        // Set only after setText, because the watcher clears the flag; once set,
                        // an autocomplete callback still in flight returns without reopening the
                        // list.
                        isSelectFromList = true;
                        tvConfirm.setVisibility(View.VISIBLE);
                        Utils.hideKeyboard(context);
                    }
                }
            }
        });
        rvSearchAddress.setAdapter(searchAddressAdapter);


        /* Search address EditText*/
        etInputAddress = findViewById(R.id.et_input_search_address);
        // Attached before initMapBox, so its pre-fill setText also runs the watcher and schedules
        // a query for a passed-in address.
        etInputAddress.addTextChangedListener(textWatcher);
        //current location
        RelativeLayout rlCurrentPosition = findViewById(R.id.rl_current_location);
        ShadowDrawable.setShadowDrawable(rlCurrentPosition, getResources().getColor(R.color.color_FFFFFF),
                Utils.dip2px(context, 17), getResources().getColor(R.color.color_47262626),
                Utils.dip2px(context, 10), 0, 0);
        rlCurrentPosition.setOnClickListener(this);
        //Clear the contents of the input box
        ivClearEdit = findViewById(R.id.iv_clear_edit_search_address);
        ivClearEdit.setOnClickListener(this);
        //confirm selected address
        tvConfirm = findViewById(R.id.tv_confirm_search_address);
        tvConfirm.setOnClickListener(this);
        ShadowDrawable.setShadowDrawable(tvConfirm, getResources().getColor(R.color.color_1CB9B6),
                Utils.dip2px(context, 22.5F), getResources().getColor(R.color.color_B81CB9B6),
                Utils.dip2px(context, 10), 0, 0);
        // Runs last because its setText fires the watcher, which touches ivClearEdit and
        // tvConfirm; both must already be found.
        initMapBox();
    }

    /**
     * Chooses the starting point: a passed-in address builds a MapBoxBean with true, otherwise the
     * configured selected coordinates build one with false and the box is left empty with the
     * keyboard raised. The MapBoxView is created here and becomes the frame's only child.
     */
    private void initMapBox() {
        MapBoxBean mapBoxBean;
        if (shippingAddressBean != null) {
            etInputAddress.setText(shippingAddressBean.getFull_address());
            ivClearEdit.setVisibility(View.VISIBLE);
            double latitude = shippingAddressBean.latitude;
            double longitude = shippingAddressBean.longitude;
            LatLng latLng = new LatLng(latitude, longitude);
            mapBoxBean = new MapBoxBean(latLng, true);
        } else {
            double latitude = FTApplication.getConfig().getSelectedLatitude();
            double longitude = FTApplication.getConfig().getSelectedLongitude();
            LatLng latLng = new LatLng(latitude, longitude);
            mapBoxBean = new MapBoxBean(latLng, false);
            // Runs the watcher's empty branch; mapBoxView is still null at this point, so the map
            // clear there is skipped.
            etInputAddress.setText("");
            //Automatically ejects the keyboard and prompts the input address
            Utils.popUpKeyboard(etInputAddress);
        }
        FrameLayout flContent = findViewById(R.id.fl_map_search);
        // mapBoxView is assigned only here, and every lifecycle override below dereferences it, so
        // initView must run before onStart.
        mapBoxView = new MapBoxView(this.context);
        mapBoxView.setMapAsync(5, mapBoxBean);
        flContent.removeAllViews();
        flContent.addView(mapBoxView);
    }

    @Override
    protected void initData() {
        // Defaults to false, so confirmation returns the address directly unless the caller sets
        // this extra.
        isFromSharedDelivery = getIntent().getBooleanExtra("KEY_CHANGE_ADDRESS_SHARED_DELIVERY", false);
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        // Handles the clear icon, the confirm button and the current-location row; the toolbar
        // back arrow goes through onLeftClickCallback instead.
        switch (v.getId()) {
            case R.id.iv_clear_edit_search_address:
                // Also fires the watcher's empty branch; the steps below additionally empty the
                // result list and hide the confirm button, which that branch leaves as they are.
                etInputAddress.setText("");
                ivClearEdit.setVisibility(View.INVISIBLE);
                if (mapBoxView != null && mapBoxView.getMapboxMap() != null) {
                    mapBoxView.getMapboxMap().clear();
                }
                autoCompleteBeanList.clear();
                searchAddressAdapter.notifyDataSetChanged();
                rvSearchAddress.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.GONE);
                Utils.popUpKeyboard(etInputAddress);
                break;
            case R.id.tv_confirm_search_address:
                //Set the address of the search results;
                checkAndConfirmAddressDetails();
                break;
            case R.id.rl_current_location:
                // The box is filled only when a saved full address exists, but the map always
                // moves to the configured selected coordinates; filling the box also starts an
                // autocomplete query through the watcher.
                String address = FTApplication.getConfig().getFullAddress();
                if (!TextUtils.isEmpty(address)) {
                    etInputAddress.setText(address);
                    ivClearEdit.setVisibility(View.VISIBLE);
                    Utils.popUpKeyboard(etInputAddress);
                }
                double latitude = FTApplication.getConfig().getSelectedLatitude();
                double longitude = FTApplication.getConfig().getSelectedLongitude();
                LatLng latLng = new LatLng(latitude, longitude);
                MapBoxBean mapBoxBean = new MapBoxBean(latLng, true);
                if (mapBoxView != null) {
                    mapBoxView.initEnterAddress(mapBoxBean);
                }
                break;
        }
    }

    /**
     * @param constraint enter address string
     */
    private void getAutocompleteAddress(String constraint) {
        // The callback can arrive after the user has moved on, so it rechecks state: a list
        // selection made meanwhile wins, and input emptied meanwhile hides the list rather than
        // showing old results.
        GeosManager.INSTANCE.getAutocompleteAsync(constraint, new GeosManager.GeosListener() {
            @Override
            public void onAutocompleteCallBack(@Nullable List<? extends AutoCompleteBean> autoCompleteBeans) {
                if (isSelectFromList) {
                    return;
                }
                // Cleared before the checks so a null or empty response also empties the adapter.
                autoCompleteBeanList.clear();
                //Only show results while the input is not empty
                String inputInfo = etInputAddress.getText().toString().trim();
                if (autoCompleteBeans != null && autoCompleteBeans.size() > 0 && !TextUtils.isEmpty(inputInfo)) {
                    autoCompleteBeanList.addAll(autoCompleteBeans);
                    rvSearchAddress.setVisibility(View.VISIBLE);
                } else {
                    rvSearchAddress.setVisibility(View.GONE);
                }
                searchAddressAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Validate the selected address before confirming
     */
    private void checkAndConfirmAddressDetails() {
        // Rechecks center because the click handler stores autoCompleteBean before validating it;
        // without a valid selection the confirm click does nothing, and typing alone never sets
        // autoCompleteBean.
        if (autoCompleteBean != null && autoCompleteBean.center != null && autoCompleteBean.center.size() >= 2) {
            ShippingAddress shippingAddress = FormattedAddress.getFormattedAddress(autoCompleteBean);
            // Shared-delivery changes must pass a location lookup before returning; other callers
            // get the address at once.
            if (isFromSharedDelivery) {
                requestGeosLatLng(shippingAddress);
            } else {
                setActivityResult(shippingAddress);
            }
        }
    }

    private void setActivityResult(ShippingAddress shippingAddress) {
        Intent intent = new Intent();
        intent.putExtra("KEY_GOOGLE_ADDRESS_FORMAT_DATA", shippingAddress);
        // The caller must match result code 8212 and read the address from the same key used for
        // the input extra.
        setResult(8212, intent);
        finish();
    }

    /**
     * Check the wechat id and country code when changing the address
     */
    private boolean isSharedDeliverySameWechatId(GeosBean bean) {
        // Passes only when a bean came back, its wechat_id equals the configured id and its
        // country_code equals the configured country code. Example: ids 7 and 7 with differing
        // country codes still fails and shows the toast.
        int wechatId = FTApplication.getConfig().getWechatId();
        if (bean == null || bean.wechat_id != wechatId ||
                !TextUtils.equals(bean.country_code, FTApplication.getConfig().getCountryCode())) {
            CusToast.showToast(context.getResources().getString(R.string.changeAddress_changeFailInfo));
            return false;
        }
        return true;
    }

    private void requestGeosLatLng(ShippingAddress address) {
        // The dialog is dismissed in both callbacks; on failure no result is set and the page
        // stays open for another try.
        showLoadingDialog();
        FTApplication.getConfig().getCountryCode();
        // Looks up the coordinates of the formatted address, not the map's current center.
        GeosManager.INSTANCE.requestGoes(address.latitude, address.longitude, new GeosManager.GeosListener() {

            @Override
            public void onLocationSuccess(@NotNull GeosBean bean) {
                dismissLoadingDialog();
                if (isFromSharedDelivery && !isSharedDeliverySameWechatId(bean)) {
                    return;
                }
                setActivityResult(address);
            }

            @Override
            public void onLocationFailed() {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onLeftClickCallback() {
        // Closes without calling setResult, so the caller gets no address.
        finish();
    }

    @Override
    public void onRightClickCallback() {

    }

    /**
     * Only afterTextChanged does work: non-empty text shows the clear icon, hides confirm and
     * restarts a 500 ms delayed query; empty or blank text hides the icon and list, clears the map
     * and cancels any pending query.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(final Editable s) {
            // Consumes the flag set by a list selection; the change itself is handled as usual.
            if (isSelectFromList) {
                //Text no longer matches the one selected from the list
                isSelectFromList = false;
            }
            // Whitespace-only text counts as empty, since it is trimmed first.
            if (s != null && !TextUtils.isEmpty(s.toString().trim())) {
                ivClearEdit.setVisibility(View.VISIBLE);
                //Hide the confirmation button
                tvConfirm.setVisibility(View.GONE);
                // Created on the first non-empty input; later edits cancel the pending runnable,
                // so only the last edit within 500 ms is sent. Example: typing a, ab, abc quickly
                // posts three runnables and only the one posted for abc runs.
                if (inputHandler == null) {
                    inputHandler = new InputHandler();
                } else {
                    inputHandler.removeCallbacksAndMessages(null);
                }
                //Query autocomplete after a short input delay
                inputHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // s is the box's live Editable, so this reads the text as it is when the
                        // runnable fires, not when it was posted; the emptiness check repeats for
                        // that reason.
                        final String tepm = s.toString().trim();
                        if (!TextUtils.isEmpty(tepm)) {
                            getAutocompleteAddress(tepm);
                        }
                    }
                }, 500);
            } else {
                ivClearEdit.setVisibility(View.INVISIBLE);
                if (mapBoxView != null && mapBoxView.getMapboxMap() != null) {
                    mapBoxView.getMapboxMap().clear();
                }
                rvSearchAddress.setVisibility(View.GONE);
                if (inputHandler != null) {
                    inputHandler.removeCallbacksAndMessages(null);
                }
            }
        }
    };

    /**
     * Null until the first non-empty input, so every cancel site checks it for null first.
     */
    private InputHandler inputHandler;

    /**
     * The no-argument Handler binds to the creating thread's Looper, here the UI thread, so
     * delayed runnables run there and may touch views; handleMessage adds nothing, as only
     * postDelayed is used.
     */
    @SuppressLint("HandlerLeak")
    class InputHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Each lifecycle callback is forwarded to the Mapbox MapView, which needs these calls to
     * manage its rendering and resources; the null check covers only the MapView, not mapBoxView
     * itself.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mapBoxView.getMapView() != null) {
            mapBoxView.getMapView().onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapBoxView.getMapView() != null) {
            mapBoxView.getMapView().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapBoxView.getMapView() != null) {
            mapBoxView.getMapView().onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapBoxView.getMapView() != null) {
            mapBoxView.getMapView().onStop();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapBoxView.getMapView() != null) {
            mapBoxView.getMapView().onLowMemory();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapBoxView.getMapView() != null) {
            mapBoxView.getMapView().onDestroy();
        }
    }

    /**
     * Lets the MapView add its own state to the activity's saved bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapBoxView.getMapView() != null) {
            mapBoxView.getMapView().onSaveInstanceState(outState);
        }
    }
}
