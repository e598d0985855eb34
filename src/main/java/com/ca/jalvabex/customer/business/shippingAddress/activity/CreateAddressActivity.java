/*
 * Collects a shipping address from the user, validates it, and saves it to the server as a new
 * address (POST) or an edited one (PUT). The fields are name, phone, unit, buzz code and an
 * optional second phone for ordering on someone else's behalf. Edit mode starts when the intent
 * carries an existing ShippingAddress. Its id then becomes addressId, and any non-zero addressId
 * routes the save to an update. The map search screen supplies or replaces shippingAddressBean,
 * and a delivery-area check against the intent's restaurant decides whether a warning dialog comes
 * before saving. Country and area codes for both phone fields are filled reactively from
 * configuration, the edited address and a cached picker choice. A successful save is written to
 * the local database and returned to the caller with a result code.
 */
package com.ca.jalvabex.customer.business.shippingAddress.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.jalvabex.common.area.AreaInfoLoader;
import ca.jalvabex.common.area.model.CountryCodeBean;
import ca.jalvabex.information.country.usecase.CountryCodeLoadCase;
import ca.jalvabex.information.country.view.CountryCodeActivity;
import ca.jalvabex.information.utils.InputValidator;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.mapSearch.MapSearchActivity;
import com.ca.jalvabex.customer.business.shippingAddress.view.AddressCombinationControlView;
import com.ca.jalvabex.customer.dao.AppDatabase;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.dao.address.ShippingAddressDao;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.EnterOrderManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The create address page.
 */
public class CreateAddressActivity extends BaseActivity {
    /**
     * The header title.
     */
    private TextView tvTitle;
    /**
     * The address name input layout.
     */
    private AddressCombinationControlView avName;
    /**
     * The address phone input layout.
     */
    private AddressCombinationControlView avPhone;
    /**
     * The address unite input layout.
     */
    private AddressCombinationControlView avUnite;
    /**
     * The address buzzcode input layout.
     */
    private AddressCombinationControlView avBuzzCode;
    /**
     * The address own phone input layout.
     */
    private AddressCombinationControlView avOwnPhone;
    /**
     * To show choose address.
     */
    private TextView tvAddress;
    /**
     * To show the select address tag.
     */
    private ImageView ivAddress;
    /**
     * To show clicked for other.
     */
    private ImageView ivForOther;
    /**
     * To show/hide for other.
     */
    private LinearLayout llOwnPhoneLayout;
    /**
     * To send next request is for other or no.
     */
    private boolean isForOther = false;
    /**
     * To send request is create or update.
     */
    private int addressId = 0;
    /**
     * To get from edit or create activity.
     */
    private int flag;
    /**
     * Receive shipping address.
     */
    private ShippingAddress shippingAddressBean;

    /**
     * Holds the subscriptions started by loadDefaultCountryCode and loadCachedCountryCode, so
     * onDestroy can cancel them before their callbacks touch views of a finished activity.
     */
    private CompositeDisposable disposable =new CompositeDisposable();


    /**
     * Initialize Layout.
     * Initialize Activity Title.
     */
    @Override
    protected void initView() {
        // Resizes the window when the soft keyboard opens, so the lower input fields and the
        // finish button stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        tvTitle = findViewById(R.id.tv_center_title_address_create);
        tvTitle.setText(R.string.title_createInputShippingAddress);

        avName = new AddressCombinationControlView(context, 1);
        // Only the name field requests the keyboard on open.
        Utils.popUpKeyboard(avName.getEditText());
        avName.initInfo("Name", getResources().getString(R.string.createAddress_hintEnterContactName));
        ((FrameLayout) findViewById(R.id.fl_name_create_address)).addView(avName);

        // The name and phone restored here are the ones cacheNameAndPhone stored after the last
        // successful save.
        String name = CacheManager.getAddressName(context);
        if (!TextUtils.isEmpty(name)) {
            avName.setText(name);
        }

        // Only the two phone views built with 3 get a country-code click listener and
        // setInputType.
        avPhone = new AddressCombinationControlView(context, 3);
        avPhone.initInfo("Phone", getResources().getString(R.string.createAddress_inputMobileTip));
        // Request code 0 marks the main phone; onActivityResult uses it to apply the picked
        // country to avPhone.
        avPhone.setCountryCodeClickListener(() -> CountryCodeActivity.startCountryCodeActivity(this, 0));
        avPhone.setInputType();
        ((FrameLayout) findViewById(R.id.fl_phone_create_address)).addView(avPhone);
        //Restore the cached phone.
        String phone = CacheManager.getAddressMobile(context);
        if (!TextUtils.isEmpty(phone)) {
            avPhone.setText(phone);
        }

        avUnite = new AddressCombinationControlView(context, 1);
        avUnite.initInfo("Unit", getResources().getString(R.string.createAddress_hintEnterUnitNumber));
        ((FrameLayout) findViewById(R.id.fl_unite_create_address)).addView(avUnite);

        avBuzzCode = new AddressCombinationControlView(context, 1);
        avBuzzCode.initInfo("Buzz Code", getResources().getString(R.string.createAddress_hintEnterEntranceGuard));
        ((FrameLayout) findViewById(R.id.fl_buzz_code_create_address)).addView(avBuzzCode);

        avOwnPhone = new AddressCombinationControlView(context, 3);
        avOwnPhone.initInfo("Phone", getResources().getString(R.string.createAddress_hintEnterPhoneNumber));
        // Request code 1 marks the owner phone, so the picker result goes to avOwnPhone instead.
        avOwnPhone.setCountryCodeClickListener(() -> CountryCodeActivity.startCountryCodeActivity(this, 1));
        avOwnPhone.setInputType();
        ((FrameLayout) findViewById(R.id.fl_own_phone_create_address)).addView(avOwnPhone);

        tvAddress = findViewById(R.id.tv_address_create_address);
        // Each view registered with this listener has an id that onNotFastClickCallBack branches
        // on.
        tvAddress.setOnClickListener(this);
        ivAddress = findViewById(R.id.iv_address_create_address);
        ivForOther = findViewById(R.id.iv_for_other_create_address);
        llOwnPhoneLayout = findViewById(R.id.ll_own_phone_layout_create_address);
        findViewById(R.id.v_for_other_create_address).setOnClickListener(this);
        findViewById(R.id.rl_left_address_create).setOnClickListener(this);
        findViewById(R.id.tv_finish_right_address_create).setOnClickListener(this);
    }

    /**
     * 1.No editing current address is normal access;
     * 2.Editing address, starting the page interface setup.
     */
    @Override
    protected void initData() {
        // Missing extra gives 0.
        flag = getIntent().getIntExtra("KEY_SHIPPING_ADDRESS_TAG", 0);
        // A non-null address here switches the page into edit mode; a null one leaves create mode
        // with addressId at 0.
        shippingAddressBean = getIntent().getParcelableExtra("KEY_GOOGLE_ADDRESS_FORMAT_DATA");
        if (shippingAddressBean != null) {
            tvTitle.setText(R.string.title_editShippingAddress);
            // The id is narrowed to int; a non-zero value later sends the save through
            // requestUpdateShippingAddress.
            addressId = (int) shippingAddressBean.id;
            avName.setText(shippingAddressBean.name);
            //Get country code
            avPhone.setText(shippingAddressBean.mobile);
            // Phone area code and country name come from the saved address, and
            // loadDefaultCountryCode keeps them when both country codes are present.
            avPhone.setAreaCode(shippingAddressBean.mobile_country_code);
            avPhone.setCountryCode(shippingAddressBean.mobile_country_name);

            avOwnPhone.setAreaCode(shippingAddressBean.owner_mobile_country_code);
            avOwnPhone.setCountryCode(shippingAddressBean.owner_mobile_country_name);

            tvAddress.setText(shippingAddressBean.getFull_address());
            // The address hint icon is hidden as soon as a real address is shown.
            ivAddress.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(shippingAddressBean.unitnumber)) {
                avUnite.setText(shippingAddressBean.unitnumber);
            }
            if (!TextUtils.isEmpty(shippingAddressBean.buzzcode)) {
                avBuzzCode.setText(shippingAddressBean.buzzcode);
            }

            // Any positive is_other means the address was for someone else, so the checkbox, the
            // owner phone section and isForOther are restored together.
            if (shippingAddressBean.is_other > 0) {
                ivForOther.setImageResource(R.mipmap.ic_check_box_selected);
                llOwnPhoneLayout.setVisibility(View.VISIBLE);
                // Every visibility change on llOwnPhoneLayout is paired with the same call to
                // VdsAgent.
                VdsAgent.onSetViewVisibility(llOwnPhoneLayout, View.VISIBLE);
                avOwnPhone.setText(shippingAddressBean.owner_mobile);
                isForOther = true;
            } else {
                ivForOther.setImageResource(R.mipmap.ic_check_box_normal);
                llOwnPhoneLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llOwnPhoneLayout, View.GONE);
                isForOther = false;
            }
        }

        // Runs after shippingAddressBean is set, because it checks the bean's country codes to
        // decide whether defaults are needed.
        loadDefaultCountryCode();

    }


    /**
     * Handle page clicks.
     */
    @Override
    public void onNotFastClickCallBack(View view) {
        // Toggles for-other mode: the checkbox image, the owner phone section and isForOther
        // always change together, and the keyboard is hidden first.
        if (view.getId() == R.id.v_for_other_create_address) {
            Utils.hintKeyBoard(context);
            if (isForOther) {
                llOwnPhoneLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llOwnPhoneLayout, View.GONE);
                isForOther = false;
                ivForOther.setImageResource(R.mipmap.ic_check_box_normal);
            } else {
                llOwnPhoneLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llOwnPhoneLayout, View.VISIBLE);
                isForOther = true;
                ivForOther.setImageResource(R.mipmap.ic_check_box_selected);
            }
        } else if (view.getId() == R.id.tv_address_create_address) {
            toMapSearchActivity();
        } else if (view.getId() == R.id.rl_left_address_create) {
            // Goes through the confirm-leave dialog rather than finishing directly.
            onBackPressed();
        } else if (view.getId() == R.id.tv_finish_right_address_create) {
            checkShippingAddressInfo();
        }
    }

    /**
     * Passes the current address, when there is one, so map search can start from it. Request code
     * 8210 is matched in onActivityResult.
     */
    private void toMapSearchActivity() {
        Bundle bundle = new Bundle();
        if (shippingAddressBean != null) {
            bundle.putParcelable("KEY_GOOGLE_ADDRESS_FORMAT_DATA", shippingAddressBean);
        }
        startActivityForResult(MapSearchActivity.class, bundle, 8210);
    }

    /**
     * Check address.
     */
    private void checkShippingAddressInfo() {
        // Checks run in order: name, mobile, chosen address, then the owner phone. The first
        // failure shows a toast and returns before any request is made.
        String addressName = avName.getText();
        if (TextUtils.isEmpty(addressName)) {
            CusToast.showToast(getString(R.string.createAddress_inputNameTip));
            return;
        }

        String mobile = avPhone.getText();
        // Emptiness is tested after formatting, so input that formats to an empty string counts as
        // missing.
        mobile = InputValidator.formatPhoneNumber(mobile);
        if (TextUtils.isEmpty(mobile)) {
            CusToast.showToast(getString(R.string.createAddress_inputMobileTip));
            return;
        }

        // An address must come from map search or from edit mode before saving.
        if (shippingAddressBean == null || TextUtils.isEmpty(shippingAddressBean.toString())) {
            CusToast.showToast(getString(R.string.createAddress_selectAddressTip));
            return;
        }

        String ownMobile = avOwnPhone.getText();
        ownMobile = InputValidator.formatPhoneNumber(ownMobile);
        // The owner phone is required only while for-other is checked.
        if (isForOther && TextUtils.isEmpty(ownMobile)) {
            CusToast.showToast(getString(R.string.createAddress_writePhoneNumber));
            return;
        }

        // Request body fields. Coordinates and the full address come from the map-selected bean,
        // and both country names come from the phone views' current country codes.
        Map<String, Object> params = new HashMap<>();
        params.put("name", addressName);
        params.put("mobile", mobile);
        params.put("mobile_country_name", avPhone.getCountryCode());
        params.put("full_address", shippingAddressBean.getFull_address());
        params.put("latitude", shippingAddressBean.latitude);
        params.put("longitude", shippingAddressBean.longitude);
        params.put("unitnumber", avUnite.getText());
        params.put("buzzcode", avBuzzCode.getText());
        // The earlier return guarantees a non-empty ownMobile whenever isForOther is true, so this
        // evaluates to 1 exactly when for-other is checked.
        params.put("is_other", (isForOther && !TextUtils.isEmpty(ownMobile)) ? 1 : 0);
        // owner_mobile is sent even when is_other is 0.
        params.put("owner_mobile", ownMobile);
        params.put("owner_mobile_country_name", avOwnPhone.getCountryCode());

        String shippingAddressParams = new Gson().toJson(params);

        // The restaurant is passed to the area check as it is, and may be null when the extra is
        // absent.
        RestaurantsBean restaurantsBean = getIntent().getParcelableExtra("KEY_RESTAURANT_BEAN");

        // The loading dialog covers the asynchronous area check and is dismissed in its callback
        // before the next step.
        showLoadingDialog();
        EnterOrderManager.INSTANCE.isBeyondAreaForAddress(shippingAddressBean, restaurantsBean, new EnterOrderManager.BeyondAreaListener() {
            @Override
            public void isBeyondArea(boolean isBeyond) {
                super.isBeyondArea(isBeyond);

                dismissLoadingDialog();

                // Outside the delivery area the user must confirm in a dialog. Otherwise the save
                // starts at once, and isBeyond travels through to the result intent.
                if (isBeyond) {
                    showDeliveryAreaDialog(shippingAddressParams, isBeyond);
                } else {
                    requestShippingAddress(shippingAddressParams, isBeyond);
                }

            }
        });

    }

    private void showDeliveryAreaDialog(String shippingAddressParams, boolean isBeyond) {
        // Confirm saves anyway, with isBeyond still true. Cancel reopens map search so the user
        // can pick another location.
        PopupDialogDto dialogDto = PopupDialogDto.createOneDescTwoButton(getString(R.string.dialogDesc_beyondDistribution), getString(R.string.dialogBtn_onlySave), getString(R.string.dialogBtn_adjust));
        CusPopupDialog.show(context, dialogDto, new PopupDialogListener() {
            @Override
            public void onConfirmClickListener() {
                requestShippingAddress(shippingAddressParams, isBeyond);
            }

            @Override
            public void onCancelClickListener() {
                toMapSearchActivity();
            }
        });
    }

    private void requestShippingAddress(String shippingAddressParams, boolean isBeyond) {

        // addressId 0 means no existing address, so the save is a POST. Any other value updates
        // that id.
        if (addressId == 0) {
            requestCreateShippingAddress(shippingAddressParams, isBeyond);
        } else {
            requestUpdateShippingAddress(shippingAddressParams, addressId, isBeyond);
        }

    }

    /**
     * Request Update shipping address.
     *
     * @param shippingAddressParams Shipping address object json data.
     * @param addressId             Original shipping address id.
     */
    private void requestUpdateShippingAddress(String shippingAddressParams, int addressId, boolean isBeyond) {
        // Shown again because the area check's dialog has already been dismissed.
        showLoadingDialog();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), shippingAddressParams);
        // For example, id 42 gives the base URL followed by "addresses/42".
        String url = FTApplication.getApp().getBaseUrl() + "addresses/" + addressId;
        OkHttpUtils.put()
                .url(url)
                .requestBody(requestBody)
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception e, int code, String message) {
                        dismissLoadingDialog();
                        // The server message is shown and the page stays open, so the user can
                        // retry.
                        CusToast.showToast(message);
                    }

                    @Override
                    public void onSuccess(String response, Headers headers, int id) {
                        dismissLoadingDialog();
                        // The name and phone are cached on any successful response, even when the
                        // body fails to parse.
                        cacheNameAndPhone(shippingAddressParams);
                        ShippingAddress newShippingAddress = JsonParseUtils.parseObjectJson(response, ShippingAddress.class);
                        if (newShippingAddress != null) {
                            // The local row is stamped with the current configured country code,
                            // which is also used to scope the delete below.
                            newShippingAddress.countryCode = FTApplication.getConfig().getCountryCode();
                            ShippingAddressDao shippingAddressDao = AppDatabase.getInstance(context).shippingAddressDao();
                            // The old local row for this user, country and id is deleted first, so
                            // the insert replaces it instead of adding a duplicate.
                            shippingAddressDao.deleteShippingAddress(CacheManager.getUserId(context), FTApplication.getConfig().getCountryCode(), addressId);
                            shippingAddressDao.insert(newShippingAddress);
                        }
                        Intent intent = new Intent();

                        intent.putExtra("KEY_GOOGLE_ADDRESS_SHIPPING_DATA", newShippingAddress);
                        intent.putExtra("KEY_ADDRESS_IS_BEYOND", isBeyond);
                        // 8194 marks an update and 8195 marks a create, so the caller can tell
                        // them apart. The update result is returned even when newShippingAddress
                        // is null.
                        setResult(8194, intent);
                        finish();
                    }
                });
    }

    /**
     * Request Create Shipping Address.
     *
     * @param shippingAddressParams Shipping address object json data.
     */
    private void requestCreateShippingAddress(String shippingAddressParams, boolean isBeyond) {
        showLoadingDialog();
        String url = FTApplication.getApp().getBaseUrl() + "addresses";
        OkHttpUtils.postString()
                .url(url)
                .content(shippingAddressParams)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception e, int code, String message) {
                        dismissLoadingDialog();
                        CusToast.showToast(message);
                    }

                    @Override
                    public void onSuccess(String response, Headers headers, int id) {
                        dismissLoadingDialog();
                        cacheNameAndPhone(shippingAddressParams);
                        ShippingAddress newShippingAddress = JsonParseUtils.parseObjectJson(response, ShippingAddress.class);
                        // Unlike the update path, the success toast, local insert and result are
                        // produced only when the response parses. Otherwise the page stays open
                        // with the loading dialog dismissed.
                        if (newShippingAddress != null) {
                            CusToast.showToast(getString(R.string.createAddress_addAddressSuccess));
                            newShippingAddress.countryCode = FTApplication.getConfig().getCountryCode();
                            AppDatabase.getInstance(context).shippingAddressDao().insert(newShippingAddress);
                            Intent intent = new Intent();

                            intent.putExtra("KEY_GOOGLE_ADDRESS_SHIPPING_DATA", newShippingAddress);
                            intent.putExtra("KEY_ADDRESS_IS_BEYOND", isBeyond);
                            setResult(8195, intent);
                            finish();
                        }
                    }
                });
    }

    /**
     * Cache address name and phone.
     */
    private void cacheNameAndPhone(String shippingAddressParams) {
        // Values are read back from the sent JSON, so the cached mobile is the formatted number
        // that was actually saved.
        String addressName = JsonParseUtils.getValueByKeyFromJson(shippingAddressParams, "name");
        String addressPhone = JsonParseUtils.getValueByKeyFromJson(shippingAddressParams, "mobile");
        if (!TextUtils.isEmpty(addressName)) {
            CacheManager.setAddressName(context, addressName);
        }

        if (!TextUtils.isEmpty(addressPhone)) {
            CacheManager.setAddressMobile(context, addressPhone);
        }
    }

    @Override
    public void onBackPressed() {
        // Only the cancel callback is overridden, and it finishes the page. The other button just
        // closes the dialog and the user stays.
        PopupDialogDto dto = PopupDialogDto.createOneDescTwoButton(getString(R.string.dialogDesc_confirmOrderFinish), getString(R.string.dialogBtn_stay), getString(R.string.dialogBtn_leave));
        CusPopupDialog.show(context, dto, new PopupDialogListener() {
            @Override
            public void onCancelClickListener() {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Taken when the request was map search (8210) or the result code is 8212. The returned
        // address replaces shippingAddressBean, which validation and both save requests read.
        if (requestCode == 8210
                || resultCode == 8212) {
            if (data != null) {
                shippingAddressBean = data.getParcelableExtra("KEY_GOOGLE_ADDRESS_FORMAT_DATA");
                tvAddress.setText(shippingAddressBean.getFull_address());
                ivAddress.setVisibility(View.GONE);
            }
        } else if (resultCode == Activity.RESULT_OK && (requestCode == 0 || requestCode == 1)) {
            if (data == null) {
                return;
            }

            CountryCodeBean bean = data.getParcelableExtra("countryCode");
            if(bean==null){
                return;
            }

            // The chosen country is cached so that loadCachedCountryCode can reapply it to the
            // main phone the next time the page opens.
            CacheManager.cacheAddressCountryCode(context,bean.getCountryCode());

            if (requestCode == 0) {
                // The number is cleared because the old digits belong to the previous country.
                avPhone.setText("");
                avPhone.setAreaCode(bean.getAreaCode());
                avPhone.setCountryCode(bean.getCountryCode());

            } else {
                avOwnPhone.setText("");
                avOwnPhone.setCountryCode(bean.getCountryCode());
                avOwnPhone.setAreaCode(bean.getAreaCode());

            }
        }
    }




    /**
     * Load current address area the default country code.
     */

    private void loadDefaultCountryCode(){

        // Skipped only when an edited address already has both country codes. In create mode the
        // bean is null, so the defaults always load.
        if (!(shippingAddressBean != null && !TextUtils.isEmpty(shippingAddressBean.mobile_country_code))
                ||!(shippingAddressBean!=null&&!TextUtils.isEmpty(shippingAddressBean.owner_mobile_country_code))){

            // Looks up the configured country first. If the edited address has a mobile country
            // code, the flatMap replaces that result with a lookup by the address's country name.
            disposable.add(new CountryCodeLoadCase()
                    .rxFindCountryByCode(context, FTApplication.getConfig().getCountryCode())
                    .flatMap(it -> {
                        if (shippingAddressBean != null && !TextUtils.isEmpty(shippingAddressBean.mobile_country_code)) {
                            return new CountryCodeLoadCase().rxFindCountryByCode(context, shippingAddressBean.mobile_country_name);
                        }
                        return Observable.just(it);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(optional -> {
                        // An empty result leaves both phone views unchanged.
                        if (optional==null) {
                            return;
                        }

                        if (optional.get() == null) {
                            return;
                        }
                        // The country found here is applied to both phone views, including the
                        // owner phone.
                        setPhoneFormat(optional.get().getAreaCode(), optional.get().getCountryCode());
                        // Runs after setPhoneFormat so that a cached picker choice, if any,
                        // overrides the default on the main phone only.
                        loadCachedCountryCode();
                    })
            );

        }



    }


    private void loadCachedCountryCode(){


        // The value stored by cacheAddressCountryCode is looked up here as a country name.
        String countryName=CacheManager.getCachedAddressCountryCode(context);

        disposable.add(AreaInfoLoader.getInstance().findItemByCountryName(context,countryName)
                .onErrorResumeNext(throwable->{

                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(optional -> {
                    if (optional == null || optional.get() == null) {
                        return;
                    }

                    // The item's Country_name feeds setCountryCode and its Country_code feeds
                    // setAreaCode. The owner phone is not touched.
                    avPhone.setCountryCode(optional.get().getCountry_name());
                    avPhone.setAreaCode(optional.get().getCountry_code());
                }, throwable -> {
                }));


    }


    /**
     * Init default phone layout area code.
     *
     * @param areaCode    Country area code.
     * @param countryCode Country code.
     */
    private void setPhoneFormat(String areaCode, String countryCode) {
        // Both phone views receive the same area and country code.
        avPhone.setAreaCode(areaCode);
        avPhone.setCountryCode(countryCode);
        avOwnPhone.setCountryCode(countryCode);
        avOwnPhone.setAreaCode(areaCode);
    }

    @Override
    protected void onDestroy() {
        // Pending lookups are cancelled before the activity is torn down, so their callbacks never
        // reach destroyed views.
        if(disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_address_create;
    }

}
