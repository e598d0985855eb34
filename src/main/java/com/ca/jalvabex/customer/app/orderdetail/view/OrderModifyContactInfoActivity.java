/*
 * Runs the contact-editing page of an order. Either entry point packs a
 * ModifyOrderContactPageModel into the intent, the older one adding the OrderInfoBean, and
 * initData reads them back to fill the name, phone and country-code views. The country code and
 * name live in two fields that a picked country replaces together. createUpdateContactRequest
 * combines them with the typed name and phone for the presenter that the confirm button triggers,
 * and updateSuccessToBack ends the page with the result the caller waits for.
 */
package com.ca.jalvabex.customer.app.orderdetail.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.widgets.cleartext.ClearEditText;
import ca.jalvabex.android.widgets.phonetext.PhoneEditText;
import ca.jalvabex.common.area.model.CountryCodeBean;
import ca.jalvabex.information.country.CountryCodeConstant;
import ca.jalvabex.information.country.view.CountryCodeActivity;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.ModifyContactContact;
import com.ca.jalvabex.customer.app.orderdetail.injection.component.DaggerOrderDetailComponent;
import com.ca.jalvabex.customer.app.orderdetail.model.ModifyOrderContactPageModel;
import com.ca.jalvabex.customer.app.orderdetail.presenter.ModifyContactPresenter;
import com.ca.jalvabex.customer.app.orderdetail.usecase.UpdateContactRequest;
import com.ca.jalvabex.customer.base.MyBaseActivity;
import com.ca.jalvabex.customer.bean.OrderInfoBean;
import com.ca.jalvabex.model.order.common.OrderBusinessType;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

import jalvabex.common.android.prompt.toast.FTToast;

/**
 * Changes the contact (name and phone with its country code) of an order. The page opens with the
 * order's current contact filled in, and returns RESULT_OK to the caller once the server has taken
 * the change, so the caller reloads the order.
 */
public class OrderModifyContactInfoActivity extends MyBaseActivity<ModifyContactPresenter> implements ModifyContactContact.View {

    private static final String KEY_PAGE_MODEL = "page_model_key";
    /**
     * Only the older order page passes this: whose order it is (for an order placed for someone
     * else), sent along with the new contact.
     */
    private static final String KEY_ORDER_INFO = "order_info_key";

    /**
     * The picker is started and its result checked with this one code, so onActivityResult can
     * tell its answer apart from any other.
     */
    private static final int REQ_CODE_COUNTRY_CODE = CountryCodeConstant.COUNTRY_CODE_REQUEST_CODE;

    private ModifyOrderContactPageModel mPageModel;
    /**
     * Null unless the older entry point supplied it; only then do its owner phone fields go into
     * the request.
     */
    private OrderInfoBean mOrderInfo;

    private ClearEditText mNameET;
    private PhoneEditText mMobileET;
    private TextView mCountryCodeTV;

    /**
     * Seeded from the page model and replaced only by a picked country, so code and name stay a
     * matching pair; the code is null when the older entry point opened the page.
     */
    private String mCountryCode;
    private String mCountryName;

    public static void startModifyContactActivity(Activity activity, ModifyOrderContactPageModel pageModel, int reqCode) {
        Intent intent = new Intent(activity, OrderModifyContactInfoActivity.class);
        intent.putExtra(KEY_PAGE_MODEL, pageModel);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * From the older order page, which knows the contact's country by its name only; the code is
     * left for the user to pick.
     */
    public static void startModifyContactActivity(Activity activity, String name, String mobile, String countryName,
                                                  OrderInfoBean orderInfo, int reqCode) {
        // The older page has no country code, so it is passed as null and the label stays empty
        // until the user picks one; the business type is fixed to WM_BUSINESS_TYPE, and with no
        // orderInfo the order number falls back to null and the other-order flag to false.
        ModifyOrderContactPageModel pageModel = new ModifyOrderContactPageModel(
                orderInfo == null ? null : orderInfo.orderSn,
                orderInfo != null && orderInfo.isOtherOrder(),
                name,
                mobile,
                countryName,
                null,
                OrderBusinessType.WM_BUSINESS_TYPE.getType());
        Intent intent = new Intent(activity, OrderModifyContactInfoActivity.class);
        intent.putExtra(KEY_PAGE_MODEL, pageModel);
        intent.putExtra(KEY_ORDER_INFO, orderInfo);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void inject() {
        DaggerOrderDetailComponent.create().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_modify_contact_layout;
    }

    @Override
    protected void initView() {
        CusToolBar titleBar = findViewById(R.id.title_bar);
        titleBar.setCenterTitle(R.string.orderBtn_modify_contact);
        titleBar.setBottomLineVisible(true);
        titleBar.setTitleClickListener(new CusToolBar.ClickListener() {
            @Override
            public void onLeftClickCallback() {
                finish();
            }

            @Override
            public void onRightClickCallback() {
            }
        });

        mNameET = findViewById(R.id.consignee_name_et);
        mMobileET = findViewById(R.id.consignee_mobile);
        mCountryCodeTV = findViewById(R.id.consignee_country_code_tv);

        // The picker answers through onActivityResult under REQ_CODE_COUNTRY_CODE.
        mCountryCodeTV.setOnClickListener(v -> CountryCodeActivity.startCountryCodeActivity(this, REQ_CODE_COUNTRY_CODE));
        // Saving is left to the presenter; this page supplies only the request and the lifecycle
        // its View interface asks for.
        findViewById(R.id.confirm_button).setOnClickListener(v -> mPresenter.doUpdateContact());
    }

    @Override
    protected void initData() {
        mPageModel = getIntent().getParcelableExtra(KEY_PAGE_MODEL);
        mOrderInfo = getIntent().getParcelableExtra(KEY_ORDER_INFO);
        // Finishing and returning before the fields below are read keeps a missing model from
        // being dereferenced.
        if (mPageModel == null) {
            // Nothing to change without the order.
            finish();
            return;
        }
        mCountryCode = mPageModel.getMobileCountryCode();
        mCountryName = mPageModel.getMobileCountryName();
        mNameET.setText(mPageModel.getName());
        mMobileET.setCountryCode(mCountryCode);
        mMobileET.setText(mPageModel.getMobile());
        showCountryCode();
    }

    private void showCountryCode() {
        // A null code, as the older entry point gives, is shown as an empty label.
        mCountryCodeTV.setText(mCountryCode == null ? "" : mCountryCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a country, keeps the current one.
        if (requestCode != REQ_CODE_COUNTRY_CODE || resultCode != RESULT_OK || data == null) {
            return;
        }
        CountryCodeBean codeBean = data.getParcelableExtra(CountryCodeConstant.INTENT_DATA);
        if (codeBean == null) {
            return;
        }
        // Code and name are replaced together, and the phone field gets the new code too, so the
        // request never mixes two countries.
        mCountryCode = codeBean.getCountry_code();
        mCountryName = codeBean.getCountry_name();
        mMobileET.setCountryCode(mCountryCode);
        showCountryCode();
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        return this;
    }

    @Override
    public UpdateContactRequest createUpdateContactRequest() {
        // A null name text becomes "", and isOther is read with Boolean.TRUE.equals so both null
        // and false send false; the country code can still be null here if the older entry point
        // opened the page and no country was picked.
        UpdateContactRequest.Builder builder = new UpdateContactRequest.Builder()
                .setOrderSn(mPageModel.getOrderSn())
                .setName(mNameET.getText() == null ? "" : mNameET.getText().toString())
                .setMobile(mMobileET.getPhoneNumber())
                .setMobileCountryCode(mCountryCode)
                .setMobileCountryName(mCountryName)
                .setIs_other(Boolean.TRUE.equals(mPageModel.isOther()))
                .setBusinessType(mPageModel.getBusinessType());
        // Owner fields are set only from the older entry point's order info; from the newer one
        // they stay unset on the builder.
        if (mOrderInfo != null) {
            builder.setOwnerMobile(mOrderInfo.getOwnerMobile())
                    .setOwnerMobileCountryCode(mOrderInfo.getOwnerCountryCode())
                    .setOwnerCountryName(mOrderInfo.getOwner_mobile_country_name());
        }
        return builder.build();
    }

    @Override
    public void updateSuccessToBack() {
        // The result is set before finish so the caller's onActivityResult, under the reqCode it
        // chose, sees RESULT_OK; leaving by the back arrow finishes without setting it.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showToast(int msgId) {
        FTToast.INSTANCE.showToast(this, getString(msgId));
    }
}
