/*
 * Confirms and submits a credit card payment for an order or patch order passed in the fragment
 * arguments. initData picks the first card, shows its last four digits and the order amount, then
 * asks the presenter for that card's detail. onBankCardDetailSucceeded passes the detail's
 * moneris_card currency code to setMcpInfo, which decides whether the isUseRBM row is shown and
 * whether a rate is fetched or deleted. The rate callbacks then rewrite the displayed amount and
 * unit, and the card and currency popups rerun the same steps. On confirm, isUseRBM chooses
 * Moneris with the Moneris card id or Stripe with the card's own id. Stripe success and the
 * toolbar back button each open a result screen and finish the host activity.
 */
package com.ca.jalvabex.customer.app.confirmcredit.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.widgets.dialog.impl.PromptDialog;
import ca.jalvabex.android.widgets.dialog.xpopup.core.BasePopupView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.addcard.view.AddCardAndPayActivity;
import com.ca.jalvabex.customer.app.bankcard.model.BankcardBean;
import com.ca.jalvabex.customer.app.confirmcredit.contacts.ConfirmPayContact;
import com.ca.jalvabex.customer.app.confirmcredit.injection.DaggerConfirmPayComponent;
import com.ca.jalvabex.customer.app.confirmcredit.model.DeleteMcpBean;
import com.ca.jalvabex.customer.app.confirmcredit.presenter.ConfirmPayPresenter;
import com.ca.jalvabex.customer.app.confirmcredit.usecase.BankCardDetailRequest;
import com.ca.jalvabex.customer.app.confirmcredit.usecase.CardPayRequest;
import com.ca.jalvabex.customer.app.confirmcredit.usecase.McpRateRequest;
import com.ca.jalvabex.customer.app.payment.model.OrderAndPatchIdBean;
import com.ca.jalvabex.customer.app.payment.view.PayFailureActivity;
import com.ca.jalvabex.customer.app.payresult.activity.PaySuccessActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.base.MyBaseFragment;
import com.ca.jalvabex.customer.business.payment.OnlinePaySuccessActivity;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.popupwindow.SelectCreditCardPopupWindowNew;
import com.ca.jalvabex.customer.widget.popupwindow.SelectCurrencyPopupWindow;

import java.util.List;

/**
 * 信用卡界面
 */
public class ConfirmPayFragment extends MyBaseFragment<ConfirmPayPresenter> implements ConfirmPayContact.View, CusToolBar.ClickListener, View.OnClickListener {
    private ImageView ivCardType;
    private ImageView ivFourPoint;
    private TextView tvLastFourNumber;
    private TextView tvCurrentCurrency;
    private TextView tvAmount;
    private TextView tvAmountUnit;
    private RelativeLayout rlSelectBankCard;
    private RelativeLayout rlSelectRBM;
    /**
     * The card being paid with: first taken from the list, replaced by a popup choice, then
     * replaced again by the detail returned for it, whose metadata startConfirmPay reads.
     */
    private BankcardBean mBankCardBean;
    /**
     * Cards passed in under "card_list"; a missing or empty list stops initData before anything is
     * shown.
     */
    private List<BankcardBean> mListBankCard;
    /**
     * Order passed in under "KEY_ORDER_AND_PATCH_ID"; its isPatchOrder flag picks the id and the
     * is_patch value for every request built here.
     */
    private OrderAndPatchIdBean orderAndPatchIdBean;
    /**
     * Chooses Moneris (true) or Stripe (false) in startConfirmPay; initCreditInfo clears it for
     * each newly shown card, and only setMcpInfo or the currency popup set it again.
     */
    private boolean isUseRBM = true;//默认使用RBM

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_confirm_pay_activity;
    }

    @Override
    protected void initView(View rootView) {
        CusToolBar cusToolBar = rootView.findViewById(R.id.toolbar);
        cusToolBar.setCenterTitle(R.string.title_confirmPay);
        cusToolBar.setBottomLineVisible(false);
        cusToolBar.setTitleClickListener(this);

        rlSelectBankCard = rootView.findViewById(R.id.rl_select_bank_card);
        rlSelectRBM = rootView.findViewById(R.id.rl_settlement_currency);

        tvLastFourNumber = rootView.findViewById(R.id.tv_card_number_last_four);
        tvCurrentCurrency = rootView.findViewById(R.id.tv_settlement_currency);

        tvAmount = rootView.findViewById(R.id.tv_amount);
        tvAmountUnit = rootView.findViewById(R.id.tv_price_unit);
        ivCardType = rootView.findViewById(R.id.iv_pay_card_type);
        ivFourPoint = rootView.findViewById(R.id.iv_four_point);

        rlSelectBankCard.setOnClickListener(this);
        rlSelectRBM.setOnClickListener(this);
        // The confirm button is not kept in a field because only its click is handled.
        TextView tvConfirmPay = rootView.findViewById(R.id.tv_confirm_pay);
        tvConfirmPay.setOnClickListener(this);
    }

    @Override
    protected void inject() {
        // Builds the Dagger component and injects this fragment's members.
        DaggerConfirmPayComponent.builder().build().inject(this);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mListBankCard = bundle.getParcelableArrayList("card_list");
            orderAndPatchIdBean = bundle.getParcelable("KEY_ORDER_AND_PATCH_ID");
        }
        // Without a card list or an order bean no detail is requested, so the card and amount
        // views stay as inflated.
        if (mListBankCard == null || mListBankCard.size() == 0 || orderAndPatchIdBean == null) {
            return;
        }
        // Index 0 is the default card, and the user can switch cards through the card popup.
        mBankCardBean = mListBankCard.get(0);
        initCreditInfo();
        if (mBankCardBean != null) {
            getBankCardDetail(mBankCardBean.getId());
        }
    }

    private void initCreditInfo() {
        // Cleared before the detail arrives, so a new card never keeps the previous card's true
        // value.
        isUseRBM = false;
        ivFourPoint.setVisibility(View.VISIBLE);
        ivCardType.setVisibility(View.VISIBLE);
        tvLastFourNumber.setVisibility(View.VISIBLE);
        tvLastFourNumber.setText(mBankCardBean.getLast4());
        if (TextUtils.equals("MasterCard", mBankCardBean.getBrand())) {
            ivCardType.setImageResource(R.mipmap.ic_card_no_master_card);
        } else if (TextUtils.equals("Visa", mBankCardBean.getBrand())) {
            ivCardType.setImageResource(R.mipmap.ic_card_no_visa);
        } else if (TextUtils.equals("American Express", mBankCardBean.getBrand())) {
            ivCardType.setImageResource(R.mipmap.ic_card_no_amex);
        } else {
            // Any brand other than MasterCard, Visa or American Express hides the icon.
            ivCardType.setVisibility(View.GONE);
        }
        String unit = FTApplication.getConfig().getPriceUnit();
        tvAmountUnit.setText(unit);
        tvAmount.setText(Utils.roundScale2ToString(orderAndPatchIdBean.getAmount()));
    }

    /**
     * The presenter's answer arrives in onBankCardDetailSucceeded.
     */
    private void getBankCardDetail(String cardId) {
        BankCardDetailRequest bankCardDetailRequest = new BankCardDetailRequest.Builder()
                .setCardId(cardId)
                .build();
        mPresenter.requestBankCardDetail(bankCardDetailRequest);
    }

    @Override
    public void onLeftClickCallback() {
        // Returns early if the fragment is detached or was started without an order.
        if (orderAndPatchIdBean == null || getActivity() == null) {
            return;
        }
        // Leaving with back is handled as a failed payment: the order bean goes to
        // PayFailureActivity and the host activity finishes.
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_ORDER_AND_PATCH_ID", orderAndPatchIdBean);
        Intent intent = new Intent(getActivity(), PayFailureActivity.class);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onRightClickCallback() {

    }

    private void showSelectCardPopupWindow() {
        SelectCreditCardPopupWindowNew popupWindow = new SelectCreditCardPopupWindowNew(getContext());
        // Choosing a card reruns the same setup initData does for the first card, including a new
        // detail request.
        popupWindow.showPopupWindow(rlSelectBankCard, mListBankCard, "", new SelectCreditCardPopupWindowNew.SelectCreditCardPopupWindowListener() {
            @Override
            public void onSelectCreditCard(BankcardBean selectCreditCard) {
                mBankCardBean = selectCreditCard;
                initCreditInfo();
                if (mBankCardBean != null) {
                    getBankCardDetail(mBankCardBean.getId());
                }
            }

            @Override
            public void onAddNewCard() {
                // Posts the switch to the add card fragment 100 ms later on a Handler bound to the
                // current thread's looper; the cast requires the host activity to be an
                // AddCardAndPayActivity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            ((AddCardAndPayActivity) getActivity()).showAddCardAndPayFragment(true);
                        }
                    }
                }, 100);
            }
        });
    }

    private void showSelectCurrencyPopupWindow() {
        SelectCurrencyPopupWindow currencyPopupWindow = new SelectCurrencyPopupWindow(getContext());
        // The popup receives the local currency label and the current isUseRBM value, so it can
        // mark which option is selected.
        currencyPopupWindow.showPopupWindow(rlSelectRBM, getCurrency(), isUseRBM, new SelectCurrencyPopupWindow.SelectCurrencyPopuWindowListener() {
            @Override
            public void onSelectCurrency(boolean isRmb) {
                // The loading dialog goes up before the rate request whose reply updates the
                // amount.
                showLoadingDialog();
                isUseRBM = isRmb;
                if (isUseRBM) {
                    tvCurrentCurrency.setText(getResources().getString(R.string.confirm_credit_rmb));
                    requestGetMcpRate();
                } else {
                    tvCurrentCurrency.setText(getCurrency());
                    requestDeleteMcpRate();
                }
            }
        });
    }

    /**
     * 请求获取汇率
     */
    private void requestGetMcpRate() {
        // Patch orders send patchId with is_patch 1, others send the order id as text with
        // is_patch 0; for example, order 123 gives id "123" and is_patch 0.
        String rateId = orderAndPatchIdBean.isPatchOrder() ? orderAndPatchIdBean.getPatchId() : String.valueOf(orderAndPatchIdBean.getOrderId());
        McpRateRequest mcpRateRequest = new McpRateRequest.Builder().setId(rateId).setIsPatch(orderAndPatchIdBean.isPatchOrder() ? 1:0).build();
        mPresenter.getMcpRate(mcpRateRequest);
    }

    /**
     * 请求移除汇率
     */
    private void requestDeleteMcpRate() {
        // Uses the same id and is_patch rule as requestGetMcpRate.
        String rateId = orderAndPatchIdBean.isPatchOrder() ? orderAndPatchIdBean.getPatchId() : String.valueOf(orderAndPatchIdBean.getOrderId());
        McpRateRequest mcpRateRequest = new McpRateRequest.Builder().setId(rateId).setIsPatch(orderAndPatchIdBean.isPatchOrder() ? 1:0).build();
        mPresenter.deleteMcpRate(mcpRateRequest);
    }

    /**
     * 设置RMB
     *
     * @param mcpCurrency Moneris 卡的币种代码
     */
    private void setMcpInfo(String mcpCurrency) {
        //当不是人民币的时候,直接移除RMB,金额不变
        if (!TextUtils.equals("156", mcpCurrency)) {
            // Any code other than "156" hides the currency row and removes the rate. This includes
            // the empty string passed when the detail has no moneris_card.
            isUseRBM = false;
            rlSelectRBM.setVisibility(View.GONE);
            tvCurrentCurrency.setText(getCurrency());
            requestDeleteMcpRate();
            return;
        }
        // member 订单或美国地区不能使用RMB
        if (orderAndPatchIdBean.isMemberOrder() || TextUtils.equals("US", FTApplication.getConfig().getCountryCode())) {
            // Even with "156", the row stays hidden for member orders or when the configured
            // country code is "US".
            isUseRBM = false;
            rlSelectRBM.setVisibility(View.GONE);
            tvCurrentCurrency.setText(getCurrency());
            requestDeleteMcpRate();
        } else {
            // Only "156" on a non-member order with a country code other than "US" reaches here,
            // showing the row and fetching a rate.
            isUseRBM = true;
            rlSelectRBM.setVisibility(View.VISIBLE);
            tvCurrentCurrency.setText(getResources().getString(R.string.confirm_credit_rmb));
            requestGetMcpRate();
        }
    }

    /**
     * Label for the option where isUseRBM is false: the dollar string for country "US", the CAD
     * string otherwise.
     */
    private String getCurrency() {
        if (TextUtils.equals("US", FTApplication.getConfig().getCountryCode())) {
            return getResources().getString(R.string.confirm_credit_dollar);
        } else {
            return getResources().getString(R.string.confirm_credit_CAD);
        }
    }

    private void startConfirmPay() {
        // Nothing is sent until a card is set, and initData leaves it unset when the card list is
        // empty.
        if (mBankCardBean == null) {
            return;
        }
        // Patch orders send patchId parsed as an int, so "42" gives 42 and a non-numeric value
        // throws NumberFormatException; other orders send getOrderId.
        int orderId = orderAndPatchIdBean.isPatchOrder() ? Integer.parseInt(orderAndPatchIdBean.getPatchId()) : orderAndPatchIdBean.getOrderId();
        // 拷贝对象
        BankcardBean cardBean = BankcardBean.copy(mBankCardBean);

        // Only the copy's id changes, and mBankCardBean is only read. With isUseRBM, the copy
        // takes the Moneris card id from the detail's metadata, so the detail must have loaded
        // with a moneris_card.
        if (isUseRBM) {
            cardBean.setId(mBankCardBean.getMetadata().moneris_card.id);
        } else {
            cardBean.setId(mBankCardBean.getId());
        }
        CardPayRequest cardPayRequest = new CardPayRequest.Builder()
                .setBankCard(cardBean)
                .setIsPatch(orderAndPatchIdBean.isPatchOrder() ? 1:0)
                .setOrderId(orderId)
                .build();
        if (isUseRBM) {
            // 使用人民币支付, 这个时候使用Moneris支付
            mPresenter.doMonerisCardPay(cardPayRequest);
        } else {
            // 不使用人民币支付, 使用Stripe支付
            mPresenter.doStripeCardPay(cardPayRequest);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id to the card popup, the currency popup or payment; a null
        // view is ignored.
        if (v != null) {
            switch (v.getId()) {
                case R.id.rl_select_bank_card:
                    // 选择信用卡列表
                    showSelectCardPopupWindow();
                    break;
                case R.id.rl_settlement_currency:
                    //选择对应的币种
                    showSelectCurrencyPopupWindow();
                    break;
                case R.id.tv_confirm_pay:
                    // 信用卡支付功能
                    startConfirmPay();
                    break;
            }
        }
    }

    @Override
    public void onBankCardDetailSucceeded(BankcardBean bankcardBean) {
        // Missing metadata or moneris_card is passed on as an empty currency code, which
        // setMcpInfo handles like any code other than "156".
        BankcardBean.MetadataBean metadataBean = bankcardBean.getMetadata();
        if (metadataBean != null && metadataBean.moneris_card != null) {
            String mcpCurrency = metadataBean.moneris_card.currency_code;
            setMcpInfo(mcpCurrency);
        } else {
            setMcpInfo("");
        }
        // The detail replaces the list entry so startConfirmPay can read metadata.moneris_card.
        // Setting it after setMcpInfo is harmless because setMcpInfo never reads mBankCardBean.
        mBankCardBean = bankcardBean;
    }

    @Override
    public void onGetMcpRateSucceeded(String amount) {
        // A fetched rate shows the amount from the reply under the "￥" unit, formatted by
        // Utils.roundScale2ToString.
        tvAmountUnit.setText("￥");
        tvAmount.setText(Utils.roundScale2ToString(amount));
    }

    @Override
    public void onDeleteMcpRateSucceeded(DeleteMcpBean deleteMcpBean) {
        // Patch orders show getAmount and other orders show getUnpaid_price from the reply, both
        // under "$".
        String unPrice = orderAndPatchIdBean.isPatchOrder() ? deleteMcpBean.getAmount() : deleteMcpBean.getUnpaid_price();
        tvAmountUnit.setText("$");
        tvAmount.setText(Utils.roundScale2ToString(unPrice));
    }

    @Override
    public void onStripePaySucceeded(String orderId) {
        if (getActivity() == null) {
            return;
        }
        // Regular orders go to PaySuccessActivity with both the bean's order id and the id from
        // the callback. Patch orders pass the whole bean to OnlinePaySuccessActivity under
        // "KEY_ORDER_MODEL_DATA".
        if (!orderAndPatchIdBean.isPatchOrder()) {
            PaySuccessActivity.startPaySuccessActivity(getActivity(), orderAndPatchIdBean.getOrderId(), orderId, false);
        } else {
            Intent intent = new Intent(getActivity(), OnlinePaySuccessActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_ORDER_MODEL_DATA", orderAndPatchIdBean);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
        // Both paths finish the host activity, so pressing back does not return to this screen.
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every activity result is handed to the presenter's onStripePaymentResult, with no
        // request code check here.
        mPresenter.onStripePaymentResult(requestCode, resultCode, data);
    }

    @Override
    public void showStripePayErrorDialog(String msg) {
        // The dialog has no title and a single button that only dismisses it, leaving the selected
        // card and currency unchanged.
        new PromptDialog.Builder()
                .hiddenTitle()
                .setContent(msg)
                .setRightButton(getResources().getString(R.string.dialogBtn_iSee), new PromptDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(View view, BasePopupView popupView) {
                        popupView.dismiss();
                    }
                })
                .build(mContext).showDialog();
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        // Returns the fragment itself as the page's lifecycle owner.
        return this;
    }
}
