/*
 * Drives the address-and-phone block of the order confirmation screen: a tappable address row, an
 * arrow hint, and either a read-only name and mobile line or an editable phone field with a
 * country-code label. initShippingAddressView picks one of the two layouts from the
 * ConfirmOrderModel. setCountryCode and setAreaCode keep the stored code and its label in step
 * with the phone field. Typed numbers have their dashes stripped and are passed, with the stored
 * country code, to the registered AddressAndPhoneViewListener, which also hears taps on the
 * address row. Tapping the code label opens CountryCodeActivity.
 */
package com.ca.jalvabex.customer.business.confirmOrder.view.AddressTimeAndPayCardView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.jalvabex.information.country.view.CountryCodeActivity;
import ca.jalvabex.information.widget.PhoneEditText;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.PickupPointsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.confirmOrder.model.ConfirmOrderModel;
import com.ca.jalvabex.customer.business.confirmOrder.model.CurrentShippingTypeModel;
import com.ca.jalvabex.customer.business.confirmOrder.view.BaseConfirmOrderView;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.manager.RestaurantManager;

import java.util.List;

@SuppressLint("ViewConstructor")
public class AddressAndPhoneView extends BaseConfirmOrderView {
    /**
     * Separator that afterTextChanged removes from the typed number before reporting it; for
     * "555-0100" the listener receives "5550100".
     */
    private final static String INTERVAL = "-";
    private TextView tvDeliveryStaff;
    private TextView tvShippingAddress;
    private TextView tvShippingNamePhone;
    private ImageView ivArrowIcon;
    private ImageView ivAddressOrder;
    private LinearLayout llAddressPhone;
    private LinearLayout llAddressMobile;
    private PhoneEditText etOneselfOrderPhone;
    private TextView countryCodeText;
    private View division;

    /**
     * Receives address-row taps and phone edits; while it is null, both are dropped.
     */
    private AddressAndPhoneViewListener listener;

    /**
     * Last value given to setCountryCode, sent along with each phone edit; null until that setter
     * runs.
     */
    private String countryCode;

    public AddressAndPhoneView(Context context) {
        super(context);
    }

    public AddressAndPhoneView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AddressAndPhoneView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("NewApi")
    public AddressAndPhoneView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Binds child views from the root view and registers this view as click handler for the
     * country-code label and the address row, the only two ids onNotFastClickCallBack reacts to.
     */
    @Override
    protected void initView(View rootView) {
        tvDeliveryStaff = rootView.findViewById(R.id.tv_delivery_staff_confirm_order);
        tvShippingAddress = rootView.findViewById(R.id.tv_shipping_address_confirm);
        tvShippingNamePhone = rootView.findViewById(R.id.tv_shipping_name_phone_confirm);
        ivArrowIcon = rootView.findViewById(R.id.iv_arrow_right_icon);
        ivAddressOrder = rootView.findViewById(R.id.iv_address_order);
        llAddressPhone = rootView.findViewById(R.id.ll_phone_confirm_order);
        llAddressMobile = rootView.findViewById(R.id.ll_mobile_order_confirm);
        etOneselfOrderPhone = rootView.findViewById(R.id.et_phone_oneself);
        countryCodeText = rootView.findViewById(R.id.tv_country_address);
        countryCodeText.setOnClickListener(this);
        division = rootView.findViewById(R.id.v_address_division);

        // On any focus change, gaining or losing, the country code label and divider are made
        // visible, undoing the INVISIBLE state set by the address branch of
        // initShippingAddressView.
        etOneselfOrderPhone.setOnFocusChangeListener((v, hasFocus) -> {
            countryCodeText.setVisibility(View.VISIBLE);
            division.setVisibility(View.VISIBLE);
        });

        rootView.findViewById(R.id.ll_shipping_address_layout_confirm).setOnClickListener(this);
    }

    /**
     * Only changes the label text, formatting str into the placeholder string resource; the stored
     * countryCode and the phone field are left alone, and setCountryCode covers those.
     */
    public void setAreaCode(String str) {
        countryCodeText.setText(context.getResources().getString(R.string.information_country_code_placeholder, str));
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Stores the code for later phone callbacks and forwards it to the phone field, which initView
     * must already have bound.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        etOneselfOrderPhone.setCountryCode(countryCode);
    }


    /**
     * Chooses one of two layouts. When currentShippingType is 0 or the restaurant is a
     * fixed-address shared delivery one, it hides the address icon and name line and shows the
     * phone entry with its country code. It then fills the address from the shared fixed address
     * or the order's pickup address, but only when a created order exists; otherwise nothing
     * changes. In every other case it shows the saved shipping address with name and mobile, hides
     * the phone entry, and stops early when no shipping address is available.
     */
    @SuppressLint("SetTextI18n")
    public void initShippingAddressView(ConfirmOrderModel confirmOrderModel) {
        if (confirmOrderModel.currentShippingType == 0 || RestaurantManager.getInstance().isSharedDeliveryRestaurantFixedAddress(confirmOrderModel.restaurantsBean)) {
            if (confirmOrderModel.getCreateOrderBean() != null && confirmOrderModel.getCreateOrderBean().order != null) {
                CurrentShippingTypeModel.DataConvertModel dataConvertModel = confirmOrderModel.getDataConvertModel();
                ivAddressOrder.setVisibility(View.GONE);
                llAddressPhone.setVisibility(View.GONE);
                llAddressMobile.setVisibility(View.VISIBLE);
                countryCodeText.setVisibility(View.VISIBLE);
                division.setVisibility(View.VISIBLE);
                tvDeliveryStaff.setVisibility(View.VISIBLE);
                // The fixed-address check is repeated because the outer condition admits both
                // cases and they differ in title, list and address source.
                if (RestaurantManager.getInstance().isSharedDeliveryRestaurantFixedAddress(confirmOrderModel.restaurantsBean)) {
                    tvDeliveryStaff.setText(R.string.confirm_order_shared_delivery_fixed);
                    if (dataConvertModel != null){
                        List<RestaurantsBean.BulkTargetAreasBean> list = dataConvertModel.sharedDeliveryFixedList;
                        // The arrow hints that there is another choice to switch to, so it shows
                        // only with two or more entries; INVISIBLE keeps its space in the row.
                        // When dataConvertModel is null, the arrow keeps whatever visibility it
                        // had.
                        if (list != null && list.size() > 1) {
                            ivArrowIcon.setVisibility(View.VISIBLE);
                        } else {
                            ivArrowIcon.setVisibility(View.INVISIBLE);
                        }
                    }
                    if (dataConvertModel != null && dataConvertModel.sharedDeliveryFixedAddress != null){
                        tvShippingAddress.setText(dataConvertModel.sharedDeliveryFixedAddress.address);
                    }
                } else {
                    tvDeliveryStaff.setText(R.string.confirm_order_pick_up_at_the_store);
                    if (dataConvertModel != null){
                        List<PickupPointsBean> list = dataConvertModel.pickupPointsList;
                        if (list != null && list.size() > 1) {
                            ivArrowIcon.setVisibility(View.VISIBLE);
                        } else {
                            ivArrowIcon.setVisibility(View.INVISIBLE);
                        }
                    }
                    if (confirmOrderModel.getCreateOrderBean().order != null && confirmOrderModel.getCreateOrderBean().order.pickup_address != null){
                        tvShippingAddress.setText(confirmOrderModel.getCreateOrderBean().order.pickup_address.address);
                    }
                }
                tvShippingNamePhone.setVisibility(View.GONE);
                // In this layout, phone edits are reported through textChangedListener, and a
                // stored order mobile prefills the field when it is non-empty.
                etOneselfOrderPhone.setTextChangedListener(textChangedListener);
                String mobile = confirmOrderModel.getCreateOrderBean().order.mobile;
                if (!TextUtils.isEmpty(mobile)) {
                    etOneselfOrderPhone.setText(mobile);
                }
            }
        } else {
            // Returns before touching any view, so a missing converted model leaves the previous
            // layout in place.
            if (confirmOrderModel == null || confirmOrderModel.getDataConvertModel() == null) {
                return;
            }
            ivArrowIcon.setVisibility(View.VISIBLE);
            ivAddressOrder.setVisibility(View.VISIBLE);
            llAddressPhone.setVisibility(View.VISIBLE);
            llAddressMobile.setVisibility(View.GONE);
            tvDeliveryStaff.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the space of the label and divider.
            countryCodeText.setVisibility(View.INVISIBLE);
            division.setVisibility(View.INVISIBLE);

            ShippingAddress shippingAddress = confirmOrderModel.getDataConvertModel().shippingAddress;
            if (shippingAddress == null) {
                return;
            }
            String fullAddress = shippingAddress.getFull_address();
            // A unit number is put in front with a dash separator: unit "4B" and full address "X"
            // give "4B — X".
            if (!TextUtils.isEmpty(shippingAddress.unitnumber)) {
                fullAddress = shippingAddress.unitnumber + " — " + fullAddress;
            }
            tvShippingAddress.setText(fullAddress);
            tvShippingNamePhone.setVisibility(View.VISIBLE);
            // Name and mobile are joined with two spaces; a null field is printed as "null" by
            // string concatenation.
            tvShippingNamePhone.setText(shippingAddress.name + "  " + shippingAddress.mobile);
        }
    }

    /**
     * 设置 oneself 电话输入框获取焦点
     */
    public void setOneselfOrderPhoneViewFocus() {
        if (etOneselfOrderPhone != null) {
            etOneselfOrderPhone.setFocusableInTouchMode(true);
            etOneselfOrderPhone.requestFocus();
            // requestFocus needs the field to be focusable in touch mode, and the selection then
            // puts the cursor after the last character; before initView has bound the field,
            // nothing happens.
            etOneselfOrderPhone.setSelection(etOneselfOrderPhone.getText().length());
        }
    }


    public EditText getOneselfOrderPhone() {
        return etOneselfOrderPhone;
    }

    /**
     * Overwrites the address text only; the arrow, phone and name rows stay as
     * initShippingAddressView left them.
     */
    public void setAddress(String address) {
        tvShippingAddress.setText(address);
    }

    /**
     * Dispatches clicks from the two views initView registered; the cast in the country branch
     * requires this view's context to be an Activity.
     */
    @Override
    public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.ll_shipping_address_layout_confirm) {
            if (listener != null) {
                listener.onAddressAndPhoneViewCallback();
            }
        }else if (v.getId() == R.id.tv_country_address){
            CountryCodeActivity.startCountryCodeActivity((Activity) context,0);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_address_phone_confirm_order;
    }

    public void setListener(AddressAndPhoneViewListener listener) {
        this.listener = listener;
    }

    /**
     * ONE SELF ORDER 电话号码改变监听
     */
    private PhoneEditText.TextChangedListener textChangedListener = new PhoneEditText.TextChangedListener() {
        @Override
        public void onTextChanged() {

        }

        @Override
        public void afterTextChanged(String string) {
            // Dashes are removed before the number goes out, and the country code sent is the
            // stored field at the time of the edit, not the label text.
            string = string.replaceAll(INTERVAL, "");
            if (listener != null) {
                listener.onOneselfPhoneCallback(countryCode, string);
            }
        }

    };

    /**
     * Callbacks registered through setListener: the first fires on address-row taps, the second on
     * each phone edit with the stored country code and the dash-free number.
     */
    public interface AddressAndPhoneViewListener {
        void onAddressAndPhoneViewCallback();

        void onOneselfPhoneCallback(String countryCode, String string);
    }
}
