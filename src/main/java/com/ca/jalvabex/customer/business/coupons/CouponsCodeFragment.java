/*
 * Lets the user type a coupon code, verify it through the presenter, preview the single returned
 * coupon with the shared coupon adapter, and hand it back to the hosting SelectCouponsActivity.
 * Verification calls the presenter with the order details from the fragment arguments; the
 * presenter answers through showCoupon or showError. showCoupon stores the coupon and its
 * promotion alert, which the "use" branch later reads, so the use button depends on a successful
 * verification first. Editing the code hides the preview again. A promoted coupon asks for
 * confirmation before being returned with result code 16386.
 */
package com.ca.jalvabex.customer.business.coupons;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker;
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity;
import com.ca.jalvabex.customer.base.BaseFunctionalFragment;
import com.ca.jalvabex.customer.base.injection.DaggerFragmentComponent;
import com.ca.jalvabex.customer.base.injection.FragmentModule;
import com.ca.jalvabex.customer.bean.CouponsBeanNew;
import com.ca.jalvabex.customer.events.CouponsEvent;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;

import java.util.ArrayList;
import java.util.List;

public class CouponsCodeFragment extends BaseFunctionalFragment<CouponsCodePresenter> implements ICouponsCodeView {
    /**
     * Bundle key under which newInstance stores the order request and the verify branch reads it
     * back.
     */
    private static final String ORDER_REQUEST_DETAILS = "orderRequestDetails";

    private EditText etCouponCode;
    private RecyclerView cusCouponsCardView;
    /**
     * The adapter holds this same list, so it is changed in place and followed by a notify rather
     * than replaced.
     */
    private final List<CouponsBeanNew> couponsList = new ArrayList<>();
    private CouponsAdapterNew couponsAdapter;
    private String couponPromotedAlert;
    private TextView tvVerification;
    private TextView tvUseCode;
    private TextView tvNextTime;
    private CouponsEvent couponsEvent;

    private CouponsBeanNew coupon;

    /**
     * Order details travel as a Parcelable argument so they are restored with the fragment's
     * arguments when the fragment is recreated.
     */
    public static CouponsCodeFragment newInstance(OrderRequestEntity orderRequestDetails) {

        Bundle args = new Bundle();
        args.putParcelable(ORDER_REQUEST_DETAILS, orderRequestDetails);
        CouponsCodeFragment fragment = new CouponsCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_coupons_code;
    }

    @Override
    protected void inject() {
        DaggerFragmentComponent.builder()
                .fragmentModule(new FragmentModule(context))
                .build().inject(this);
    }

    @Override
    protected void initView(View view) {
        etCouponCode = view.findViewById(R.id.et_coupons_code);
        etCouponCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the previewed coupon and its buttons and brings back the verify
                // button, so a coupon verified for an earlier code cannot be used for a changed
                // one.
                hiddenCouponsCardView();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvVerification = view.findViewById(R.id.tv_verification_coupons_code);
        tvVerification.setOnClickListener(this);

        cusCouponsCardView = view.findViewById(R.id.cus_coupons_card_view);
        cusCouponsCardView.setNestedScrollingEnabled(false);
        cusCouponsCardView.setHasFixedSize(true);
        cusCouponsCardView.setFocusable(false);
        // 这里就是设置一个垂直的布局管理器
        cusCouponsCardView.setLayoutManager(new LinearLayoutManager(context));
        // The analytics screen constant passed here is what the adapter reports when a rule list
        // is expanded.
        couponsAdapter = new CouponsAdapterNew(context, GioBaseEventTracker.CONFORM_ORDER_CODE, couponsList);
        cusCouponsCardView.setAdapter(couponsAdapter);

        tvUseCode = view.findViewById(R.id.tv_use_coupons_code);
        tvUseCode.setOnClickListener(this);

        tvNextTime = view.findViewById(R.id.tv_next_time_coupons_code);
        tvNextTime.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    public void setCouponsEvent(CouponsEvent couponsEvent) {
        this.couponsEvent = couponsEvent;
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.tv_verification_coupons_code) {
            // The code is trimmed, so input of only spaces counts as empty and shows the hint
            // toast.
            String editText = getEditText();
                if (!TextUtils.isEmpty(editText)) {
                    // Without arguments no request is made and nothing is shown.
                    if (getArguments() != null) {
                        mPresenter.requestCouponsByCode((OrderRequestEntity) getArguments().getParcelable(ORDER_REQUEST_DETAILS), editText);
                    }
                } else {
                    CusToast.showToast(getString(R.string.coupons_code_tips));
                }
        } else if (v.getId() == R.id.tv_use_coupons_code) {
            // coupon is assigned in showCoupon, which is also what reveals this button through
            // showCouponsCardView.
            if (coupon.isCanUse()) {
                // For a promoted coupon the alert text received with it is shown in a two-button
                // dialog; only confirming returns the coupon, otherwise the user stays on this
                // screen.
                if (coupon.getPromoted()) {
                    CusPopupDialog.show(context,
                            PopupDialogDto.createOneTitleOneDescTwoButton(
                                    getResources().getString(R.string.order_coupon_dialog_title),
                                    couponPromotedAlert,
                                    getResources().getString(R.string.coupons_code_continue_use),
                                    getResources().getString(R.string.coupons_code_next_time)
                            ), new PopupDialogListener() {
                                @Override
                                public void onConfirmClickListener() {
                                    returnCouponsData(coupon);
                                }
                            });
                } else {
                    returnCouponsData(coupon);
                }
            } else {
                CusToast.showToast(getResources().getString(R.string.coupons_coupon_no_conditions));
            }
        } else if (v.getId() == R.id.tv_next_time_coupons_code) {
            if (null != getActivity()) {
                getActivity().finish();
            }
        }
    }


    public String getEditText() {
        return etCouponCode.getText().toString().trim();
    }

    /**
     * The list is cleared first so it always holds exactly the latest verified coupon.
     */
    private void showCouponsCardView(CouponsBeanNew couponsBean) {
        cusCouponsCardView.setVisibility(View.VISIBLE);
        couponsList.clear();
        couponsList.add(couponsBean);
        couponsAdapter.notifyDataSetChanged();

        tvUseCode.setVisibility(View.VISIBLE);
        tvNextTime.setVisibility(View.VISIBLE);
        tvVerification.setVisibility(View.GONE);
    }

    private void hiddenCouponsCardView() {
        cusCouponsCardView.setVisibility(View.GONE);

        tvUseCode.setVisibility(View.GONE);
        tvNextTime.setVisibility(View.GONE);
        tvVerification.setVisibility(View.VISIBLE);
    }

    /**
     * The host context must be a SelectCouponsActivity; the coupon goes back under the extra key
     * "KEY_SELECT_COUPONS_SELECTED" with result code 16386 before the activity closes.
     */
    private void returnCouponsData(CouponsBeanNew couponsBean) {
        Intent intent = new Intent();
        intent.putExtra("KEY_SELECT_COUPONS_SELECTED", couponsBean);
        ((SelectCouponsActivity) context).setResult(16386, intent);
        ((SelectCouponsActivity) context).finish();
    }

    @Override
    public void showError(String err) {
        CusToast.showToast(err);
    }

    @Override
    public void showCoupon(String couponPromotedAlert, CouponsBeanNew coupon) {
        this.couponPromotedAlert = couponPromotedAlert;
        this.coupon = coupon;
        showCouponsCardView(coupon);
    }
}
