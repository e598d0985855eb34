/*
 * Lets the user type a coupon code, fetches the matching card from the server, and shows it as a
 * one-item list. On confirmation it checks the card against the current order and hands it back to
 * the hosting activity. A successful verification stores the parsed card in cardBean and switches
 * the screen to the result view, and any edit to the code field switches it back. The use button
 * wraps cardBean in a CouponsBean and runs the availability check against the order data given
 * through setCouponsEvent. When the coupon is limited to certain places, the shipping address is
 * resolved to a place id first.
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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker;
import com.ca.jalvabex.customer.base.BaseFragment;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.CouponsBean;
import com.ca.jalvabex.customer.bean.CouponsBeanNew;
import com.ca.jalvabex.customer.bean.ErrorsCodeBean;
import com.ca.jalvabex.customer.dto.CartDto;
import com.ca.jalvabex.customer.events.CouponsEvent;
import com.ca.jalvabex.customer.manager.CouponsManager;
import com.ca.jalvabex.customer.manager.GeosManager;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.builder.GetBuilder;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.jetbrains.annotations.Nullable;

public class CouponsCodeFragmentOld extends BaseFragment {

    private EditText etCouponCode;
    private TextView tvVerification;

    private RecyclerView cusCouponsCardView;
    private TextView tvUseCode, tvNextTime;

    private CouponsAdapterNew couponsAdapter;
    /**
     * Backing list handed to couponsAdapter; showCouponsCardView clears it and adds one converted
     * card, so it holds at most one item.
     */
    private final List<CouponsBeanNew> couponsList = new ArrayList<>();
    private CouponsEvent couponsEvent;

    /**
     * Card parsed from the last successful verification; null until then, and not cleared when the
     * text changes.
     */
    private CouponsBean.CardBean cardBean;

    public static CouponsCodeFragmentOld newInstance() {
        return new CouponsCodeFragmentOld();
    }


    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_coupons_code;
    }

    @Override
    protected void initView(View mContentView) {

        etCouponCode = mContentView.findViewById(R.id.et_coupons_code);
        // Every text change hides the verified card and the use and next-time buttons and brings
        // back the verify button, so a new code must be verified before it can be used.
        etCouponCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                hiddenCouponsCardView();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tvVerification = mContentView.findViewById(R.id.tv_verification_coupons_code);
        tvVerification.setOnClickListener(this);

        cusCouponsCardView = mContentView.findViewById(R.id.cus_coupons_card_view);
        // Nested scrolling and focus are turned off for the list so it does not take scrolling or
        // focus from the surrounding layout.
        cusCouponsCardView.setNestedScrollingEnabled(false);
        cusCouponsCardView.setHasFixedSize(true);
        cusCouponsCardView.setFocusable(false);

        cusCouponsCardView.setLayoutManager(new LinearLayoutManager(context));
        couponsAdapter = new CouponsAdapterNew(context, GioBaseEventTracker.RUN_ERRAND_ORDER_CODE, couponsList);
        cusCouponsCardView.setAdapter(couponsAdapter);

        tvUseCode = mContentView.findViewById(R.id.tv_use_coupons_code);
        tvUseCode.setOnClickListener(this);

        tvNextTime = mContentView.findViewById(R.id.tv_next_time_coupons_code);
        tvNextTime.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle bundle, Bundle savedInstanceState) {

    }

    public void setCouponsEvent(CouponsEvent couponsEvent) {
        this.couponsEvent = couponsEvent;
    }

    /**
     * Handles the three buttons registered in initView. Verify needs a non-empty trimmed code,
     * otherwise a hint toast is shown. Next time closes the host activity without setting a
     * result.
     */
    @Override
    public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.tv_verification_coupons_code) {
            String couponsCode = getEditText();
            if (!TextUtils.isEmpty(couponsCode)) {
                requestCouponsList(couponsCode);
            } else {
                CusToast.showToast(getString(R.string.coupons_code_tips));
            }
        } else if (v.getId() == R.id.tv_use_coupons_code) {
            checkCouponCode();
        } else if (v.getId() == R.id.tv_next_time_coupons_code) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * The text is trimmed, so input made only of spaces counts as empty and does not trigger a
     * request.
     */
    public String getEditText() {
        return etCouponCode.getText().toString().trim();
    }

    /**
     * 检测优惠卷条件
     */
    private void checkCouponCode() {
        // Without order data from setCouponsEvent the use button does nothing.
        if (couponsEvent == null) {
            return;
        }

        // For delivery orders the amount and count come from the cart goods. Otherwise the amount
        // is the shipping cost and the count stays 0; for example, a shipping cost of 5.0 checks
        // as price 5.0 and count 0.
        double totalGoodsPrice = 0;
        int totalGoodsNum = 0;
        if (OrderManager.isDeliveryShippingType(couponsEvent.shippingType)) {
            totalGoodsPrice = CartDto.calculateAllCartGoodsPrice(couponsEvent.goods);
            totalGoodsNum = CartDto.calculateAllCartGoodsAmount(couponsEvent.goods);
        } else {
            totalGoodsPrice = couponsEvent.shippingCost;
        }

        // The verified card is wrapped in a fresh bean so CouponsManager can judge it, and the
        // result is stored on that same bean before it is returned.
        CouponsBean couponsSelected = new CouponsBean();
        couponsSelected.card = cardBean;
        couponsSelected.sort_condition_available = CouponsManager.judgeCouponIsAvailable(
                couponsSelected,
                couponsEvent.shippingType,
                couponsEvent.restaurantsBean,
                couponsEvent.goods,
                totalGoodsPrice,
                totalGoodsNum,
                couponsEvent.reducedPrice,
                couponsEvent.shippingCost,
                couponsEvent.reducedDeliveryPrice);

        if (couponsSelected.sort_condition_available == 1) { //1 可用
            // A null place id list means the coupon has no location limit and is returned at once.
            // Otherwise the shipping address must resolve to one of the listed ids.
            List<String> placeIds = CouponsManager.getCouponsPlaceIds(couponsSelected);
            if (placeIds == null) {
                returnCouponsData(couponsSelected);
            } else {
                if (couponsEvent.shippingAddress == null) {
                    CusToast.showToast(getString(R.string.coupons_coupon_no_conditions));
                } else {
                    // The place id lookup runs with a callback, so accepting or rejecting the
                    // coupon happens inside the listener rather than when checkCouponCode returns.
                    GeosManager.INSTANCE.getFullAddressPlaceId(couponsEvent.shippingAddress.getFull_address(), new GeosManager.GeosListener() {
                        @Override
                        public void onPlaceId(@Nullable String s) {
                            if (placeIds.contains(s)) {
                                returnCouponsData(couponsSelected);
                            } else {
                                CusToast.showToast(getString(R.string.coupons_coupon_no_conditions));
                            }
                        }
                    });
                }
            }
        } else {
            CusToast.showToast(getString(R.string.coupons_coupon_no_conditions));
        }
    }

    /**
     * context must be a SelectCouponsActivity or the cast throws. The coupon goes back under
     * KEY_SELECT_COUPONS_SELECTED with result code 16386, and then the activity closes.
     */
    private void returnCouponsData(CouponsBean coupon) {
        Intent data = new Intent();
        data.putExtra("KEY_SELECT_COUPONS_SELECTED", coupon);
        ((SelectCouponsActivity) context).setResult(16386, data);
        ((SelectCouponsActivity) context).finish();
    }

    /**
     * 网络优惠券数据请求
     */
    private void requestCouponsList(String couponsCode) {
        // The activity is needed to build the loading dialog, so without one no request is sent.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog(activity));

        // The code is appended to the base URL after coupon_codes/; for example, code ABC requests
        // the base URL followed by coupon_codes/ABC.
        String code = FTApplication.getApp().getBaseUrl() + "coupon_codes/" + couponsCode;
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(code);
        // The request carries the common headers, and both callbacks dismiss the progress dialog
        // before anything else.
        getBuilder.headers(RequestUtils.assembleRequestHeaders()).build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception e, int statusCode, String responseBody) {
                DialogManager.getInstance().dismissProgressDialog();
                // Error messages from the body are joined with no separator, so errors a and b
                // show as ab, and a null errors list shows an empty toast. If the body parses to
                // null, the raw body is shown instead.
                ErrorsCodeBean errorsBean = JsonParseUtils.parseObjectJson(responseBody, ErrorsCodeBean.class);
                if (errorsBean != null) {
                    List<String> errors = errorsBean.errors;
                    StringBuilder stringBuilder = new StringBuilder();
                    if (errors != null) {
                        for (String error : errors) {
                            stringBuilder.append(error);
                        }
                    }
                    CusToast.showToast(stringBuilder.toString());
                } else {
                    CusToast.showToast(responseBody);
                }
            }

            @Override
            public void onSuccess(String responseStringBody, Headers headers, int statusCode) {
                DialogManager.getInstance().dismissProgressDialog();
                LogUtils.d(TAG, responseStringBody);

                // cardBean is replaced by the parsed card and the result view is shown straight
                // away.
                cardBean = JsonParseUtils.parseObjectJson(responseStringBody, CouponsBean.CardBean.class);
                showCouponsCardView();
            }
        });
    }

    /**
     * Converts the verified card to the adapter's bean type as the only list item, then swaps the
     * verify button for the use and next-time buttons.
     */
    private void showCouponsCardView() {
        cusCouponsCardView.setVisibility(View.VISIBLE);

        CouponsBean couponsBean = new CouponsBean();
        couponsBean.card = cardBean;

        couponsList.clear();
        couponsList.add(CouponBeanConvertor.convertOldToNew(context, couponsBean));
        couponsAdapter.notifyDataSetChanged();

        tvUseCode.setVisibility(View.VISIBLE);
        tvNextTime.setVisibility(View.VISIBLE);

        tvVerification.setVisibility(View.GONE);
    }

    /**
     * Reverses showCouponsCardView and leaves cardBean untouched.
     */
    private void hiddenCouponsCardView() {
        cusCouponsCardView.setVisibility(View.GONE);

        tvUseCode.setVisibility(View.GONE);
        tvNextTime.setVisibility(View.GONE);

        tvVerification.setVisibility(View.VISIBLE);
    }

}
