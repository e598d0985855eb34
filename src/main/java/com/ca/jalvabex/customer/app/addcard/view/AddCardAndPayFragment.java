/*
 * Collects a bank card's number, expiry month and year, CVC and zip or postal code, and either
 * adds the card or adds it and pays an order, depending on the launch arguments. The card-number
 * formatter reports the detected brand back through the CardCheckInterface callbacks, which set
 * cardType and the length limits on the number and CVC fields. Text watchers move focus forward
 * when a field is complete and back to the previous field when one is emptied. Picking an issuing
 * region rebuilds the zip row and clears all entered data. Presenter callbacks then show dialogs,
 * open a success screen, or finish through the host's SetResult; initData sets tvAddCard's text,
 * so it relies on initView having bound the views first.
 */
package com.ca.jalvabex.customer.app.addcard.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.widgets.dialog.impl.PromptDialog;
import ca.jalvabex.android.widgets.dialog.xpopup.core.BasePopupView;
import ca.jalvabex.android.widgets.edittext.FormatEditText;
import ca.jalvabex.common.widgets.dialog.hint.HintDialog;

import cards.pay.paycardsrecognizer.sdk.Card;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.addcard.contact.AddBankCardContact;
import com.ca.jalvabex.customer.app.addcard.formatter.BankCardRegexFormatter;
import com.ca.jalvabex.customer.app.addcard.formatter.CaZipCodeFormatter;
import com.ca.jalvabex.customer.app.addcard.formatter.UsZipCodeFormatter;
import com.ca.jalvabex.customer.app.addcard.injiction.DaggerAddBankCardComponent;
import com.ca.jalvabex.customer.app.addcard.presenter.AddBankCardPresenter;
import com.ca.jalvabex.customer.app.addcard.usecase.AddBankCardRequest;
import com.ca.jalvabex.customer.app.bankcard.model.BankcardBean;
import com.ca.jalvabex.customer.app.main.MainCompatActivity;
import com.ca.jalvabex.customer.app.main.entity.MainIntentBean;
import com.ca.jalvabex.customer.app.payment.model.OrderAndPatchIdBean;
import com.ca.jalvabex.customer.app.payresult.activity.PaySuccessActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.base.MyBaseFragment;
import com.ca.jalvabex.customer.business.payment.OnlinePaySuccessActivity;
import com.ca.jalvabex.customer.events.ChangeToUnderwayEvent;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.popupwindow.IssuingRegionPopupWindow;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class AddCardAndPayFragment extends MyBaseFragment<AddBankCardPresenter>
        implements AddBankCardContact.View, View.OnClickListener,
        IssuingRegionPopupWindow.OnSelectedListener, BankCardRegexFormatter.CardCheckInterface {

    /**
     * Marker code that getCountryCode returns for the four Chinese-region labels; showZipCodeName
     * hides the zip row when it gets this value.
     */
    private static final String CHINA = "china";
    /**
     * Also the text written to tvZipCodeTitle; startLocalVerification compares the title against
     * it and POSTAL_CODE to choose the empty-field toast, so these strings must match what
     * showZipCodeName sets.
     */
    private static final String ZIP_CODE = "Zip Code";
    private static final String POSTAL_CODE = "Postal Code";
    /**
     * Brand name set by the brand callbacks: "American Express", "Visa" or "MasterCard". Only
     * clearing the card number resets it to empty, and an empty value blocks submission in
     * startLocalVerification; onBadCard and isNormal leave it unchanged.
     */
    private String cardType = "";

    private TextView tvSelectedCountry;
    private FormatEditText etCardNumber;
    private FormatEditText etCardExpiryMM;
    private FormatEditText etCardExpiryYY;
    private FormatEditText etCardCVC;
    private FormatEditText etCardZipCode;
    private TextView tvAddCard;
    private TextView tvZipCodeTitle;
    private ImageView ivZipCodeQuestion;
    private ImageView ivCamera;
    private ImageView ivClearCardNumber;
    private ImageView ivCardType;
    private LinearLayout llZipCode;
    private LinearLayout llBadCard;
    private LinearLayout llExpiryAndCVC;
    private RelativeLayout rlIssuingRegion;
    private TextView tvSprit;

    /**
     * Read from the arguments only in add-and-pay mode; passed to the presenter with the request
     * and read again in goToPaySucceedActivity.
     */
    private OrderAndPatchIdBean orderAndPatchIdBean;
    /**
     * Callback supplied by the host through setmSetResult; setResultAndFinish does nothing while
     * it is null.
     */
    private SetResult                 mSetResult;
    /**
     * bankcard number formatter
     */
    private BankCardRegexFormatter    mBankCardRegexFormatter    = new BankCardRegexFormatter();
    /**
     * The two zip formatters are created once, and showZipCodeName attaches one of them to
     * etCardZipCode each time the region changes.
     */
    private CaZipCodeFormatter        mCaZipCodeFormatter        = new CaZipCodeFormatter();
    private UsZipCodeFormatter        mUsZipCodeFormatter        = new UsZipCodeFormatter();

    /**
     * dagger2inject
     */
    @Override
    protected void inject() {
        // Builds the Dagger component and injects this fragment's fields, including the presenter
        // that the submit and activity-result paths call.
        DaggerAddBankCardComponent
                .builder()
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        // Inside the branch args is non-null, because isAddCardAndPay returns false when there are
        // no arguments.
        Bundle args = getArguments();
        if(isAddCardAndPay()) {
            tvAddCard.setText(R.string.creditCardHint_sureToAddAndPay);
            orderAndPatchIdBean = args.getParcelable("KEY_ORDER_AND_PATCH_ID");
        }
    }

    /**
     * Re-reads the arguments on every call. True only when KEY_ADD_CARD_FROM equals
     * "add_card_and_pay"; a missing bundle or key gives false, which selects plain add-card mode.
     */
    private boolean isAddCardAndPay() {
        Bundle args = getArguments();
        if(args != null) {
            String from = args.getString("KEY_ADD_CARD_FROM");
            return TextUtils.equals(from, "add_card_and_pay");
        }
        return false;
    }

    private void initIssuingRegion() {
        // Only "US" gets the US label; "CA" and every other configured code, including an empty
        // one, fall back to the CA label.
        if(TextUtils.equals("US", FTApplication.getConfig().getCountryCode())) {
            tvSelectedCountry.setText(getResources().getString(R.string.credit_popup_window_us));
        } else if(TextUtils.equals("CA", FTApplication.getConfig().getCountryCode())) {
            tvSelectedCountry.setText(getResources().getString(R.string.credit_popup_window_ca));
        } else {
            tvSelectedCountry.setText(getResources().getString(R.string.credit_popup_window_ca));
        }
    }

    /**
     * Sets up the zip row for a country code. "US" gives a numeric field of at most 10 characters
     * with the US formatter. CHINA hides the row, which also makes the zip code optional at
     * submit. Any other code, including the empty string from getCountryCode, gives an
     * alphanumeric postal field of at most 7 characters with the CA formatter.
     */
    private void showZipCodeName(String countryCode) {
        if(TextUtils.equals("US", countryCode)) {
            llZipCode.setVisibility(View.VISIBLE);
            tvZipCodeTitle.setText(ZIP_CODE);
            etCardZipCode.setHint(R.string.creditCardHint_inputZipCode);
            // setFilters replaces the whole filter array, so this also drops the character filter
            // that the postal branch may have installed earlier.
            etCardZipCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            etCardZipCode.setInputType(InputType.TYPE_CLASS_NUMBER);
            etCardZipCode.setRegexFormatterWithUpdateText(mUsZipCodeFormatter, false);
        } else if(TextUtils.equals(CHINA, countryCode)) {
            llZipCode.setVisibility(View.GONE);
        } else {
            llZipCode.setVisibility(View.VISIBLE);
            tvZipCodeTitle.setText(POSTAL_CODE);
            etCardZipCode.setHint(R.string.creditCardHint_inputPostalCode);
            // Returning "" drops the inserted text and returning null keeps it. The pattern
            // matches exactly one character that is not a letter, digit or space, so matches() is
            // true only when the insertion is a single such character; for example "#" is dropped,
            // while multi-character insertions are kept.
            InputFilter emojiFilter = (source, start, end, dest, dstart, dend) -> {
                String speChat = "[^ 1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.matches()) {
                    return "";
                }
                return null;
            };
            // The length filter runs first and caps the field at 7 characters; a value such as
            // "A1A 1A1" uses all seven, space included.
            etCardZipCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7), emojiFilter});
            etCardZipCode.setInputType(InputType.TYPE_CLASS_TEXT);
            etCardZipCode.setRegexFormatterWithUpdateText(mCaZipCodeFormatter, false);
        }
    }

    @Override
    protected void initView(View view) {
        // The toolbar's left button forwards to the host activity's back handling, and the right
        // button does nothing.
        CusToolBar cvAddBankCard = view.findViewById(R.id.cus_add_bank_card);
        cvAddBankCard.setCenterTitle(R.string.title_addBankCard);
        cvAddBankCard.setTitleClickListener(new CusToolBar.ClickListener() {
            @Override
            public void onLeftClickCallback() {
                if(getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onRightClickCallback() {

            }
        });

        rlIssuingRegion = view.findViewById(R.id.rl_issuing_region);
        llZipCode = view.findViewById(R.id.ll_zip_code);
        llBadCard  = view.findViewById(R.id.ll_bad_card);
        llExpiryAndCVC = view.findViewById(R.id.ll_expiry_and_cvc);
        tvSelectedCountry = view.findViewById(R.id.tv_country_address);
        tvAddCard = view.findViewById(R.id.tv_add_card);
        tvZipCodeTitle = view.findViewById(R.id.tv_zip_code_title);
        tvSprit = view.findViewById(R.id.tv_sprit);
        ivZipCodeQuestion = view.findViewById(R.id.iv_zip_code_question);
        ivCamera = view.findViewById(R.id.iv_camera);
        ivCardType = view.findViewById(R.id.iv_credit_logo);
        ivClearCardNumber = view.findViewById(R.id.iv_clear_card_number);
        etCardNumber = view.findViewById(R.id.et_card_number);
        etCardExpiryMM = view.findViewById(R.id.et_card_expiry_mm);
        etCardExpiryYY = view.findViewById(R.id.et_card_expiry_yy);
        etCardCVC = view.findViewById(R.id.et_card_cvc);
        etCardZipCode = view.findViewById(R.id.et_card_zip_code);

        // The callback must be registered before the formatter is attached, so brand detection on
        // the first keystrokes already reaches isVISACard, isMastercard, isAmesCard, onBadCard or
        // isNormal.
        mBankCardRegexFormatter.setOnCardCheckInterface(this);
        etCardNumber.setRegexFormatterWithUpdateText(mBankCardRegexFormatter, false);

        rlIssuingRegion.setOnClickListener(this);
        ivZipCodeQuestion.setOnClickListener(this);
        ivCamera.setOnClickListener(this);
        tvAddCard.setOnClickListener(this);
        ivClearCardNumber.setOnClickListener(this);

        // Watchers are attached before the zip setup, so the field rules apply from the start. The
        // region label and the zip row both come from the configured country code, but the label
        // falls back to CA while the zip row uses the raw code.
        initEditText();
        initIssuingRegion();
        showZipCodeName(FTApplication.getConfig().getCountryCode());
        Utils.popUpKeyboard(etCardNumber);
    }

    @Override
    public void showStripeBizErrorDialog(String error) {
        // Shows the error with a single button that only dismisses the dialog; touching outside
        // does not close it.
        new PromptDialog.Builder()
                .setDismissOnTouchOutside(false)
                .hiddenTitle()
                .setContent(error)
                .setRightButton(getResources().getString(R.string.dialogBtn_iSee),
                        new PromptDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(View v, BasePopupView basePopupView) {
                                basePopupView.dismiss();
                            }
                        }).build(getActivity()).showDialog();
    }

    private void initEditText() {
        //Card number change monitor
        etCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While the number field has text, the camera icon gives way to the clear icon.
                // Once it is emptied, every dependent field and cardType are reset and the camera
                // icon returns.
                if (s.length() > 0) {
                    etCardNumber.getPaint().setFakeBoldText(true);
                    ivCamera.setVisibility(View.GONE);
                    ivClearCardNumber.setVisibility(View.VISIBLE);
                    // The click listener is set again on each change; it is the same listener that
                    // initView registers.
                    ivClearCardNumber.setOnClickListener(AddCardAndPayFragment.this);
                } else {
                    // Emptying these fields fires their own watchers, and each one moves focus
                    // back a field; the getFocus call below runs last, so focus ends on the card
                    // number.
                    etCardExpiryYY.setText("");
                    etCardExpiryMM.setText("");
                    etCardCVC.setText("");
                    etCardZipCode.setText("");
                    cardType = "";
                    // With no brand known, the CVC allows up to 4 digits, the largest limit any
                    // brand callback sets.
                    etCardCVC.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                    getFocus(etCardNumber);
                    ivCamera.setVisibility(View.VISIBLE);
                    ivClearCardNumber.setVisibility(View.GONE);
                    ivCamera.setOnClickListener(AddCardAndPayFragment.this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etCardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon shows only while the number field is focused and not empty;
                // losing focus always hides it.
                String numberStr = etCardNumber.getText().toString();
                if (hasFocus && !TextUtils.isEmpty(numberStr)) {
                    ivClearCardNumber.setVisibility(View.VISIBLE);
                } else {
                    ivClearCardNumber.setVisibility(View.GONE);
                }
            }
        });

        //Date (Month) Form Change Monitor
        etCardExpiryMM.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The margin starts at 0 on every change, so the separator gets its 6 dp right
                // margin only while the month has exactly two characters.
                int rightMargin = 0;
                if (!TextUtils.isEmpty(s)) {
                    etCardExpiryMM.getPaint().setFakeBoldText(true);
                    // A two-character month counts as complete: typing "0" and then "5" gives
                    // "05", which darkens the separator and moves focus to the year.
                    if (String.valueOf(s).length() == 2) {
                        tvSprit.setTextColor(getResources().getColor(R.color.color_333333));
                        tvSprit.getPaint().setFakeBoldText(true);
                        rightMargin = Utils.dip2px(mContext, 6f);
                        getFocus(etCardExpiryYY);
                    } else {
                        tvSprit.getPaint().setFakeBoldText(false);
                        tvSprit.setTextColor(getResources().getColor(R.color.color_D1D1D1));
                    }
                } else {
                    etCardExpiryMM.getPaint().setFakeBoldText(false);
                    tvSprit.setTextColor(getResources().getColor(R.color.color_D1D1D1));
                    // Deleting the last month character sends focus back to the card number, the
                    // previous field.
                    getFocus(etCardNumber);
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvSprit.getLayoutParams();
                layoutParams.setMargins(0, 0, rightMargin, 0);
                tvSprit.setLayoutParams(layoutParams);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //Date (yy) Form Change Monitor
        etCardExpiryYY.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    etCardExpiryYY.getPaint().setFakeBoldText(true);
                    // A two-character year moves focus on to the CVC.
                    if (String.valueOf(s).length() == 2) {
                        getFocus(etCardCVC);
                    }
                } else {
                    // Emptying the year returns focus to the month.
                    getFocus(etCardExpiryMM);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //Cvc Form Changes Monitoring
        etCardCVC.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(s)) {
                    etCardCVC.getPaint().setFakeBoldText(true);
                    // Focus moves on only when the zip row is visible. Visa and MasterCard advance
                    // at 3 digits; any other cardType, whether American Express or empty, advances
                    // at 4.
                    if (llZipCode.getVisibility() == View.VISIBLE) {
                        if (TextUtils.equals(cardType, "MasterCard")
                                || TextUtils.equals(cardType, "Visa")) {
                            if (s.length() == 3) {
                                getFocus(etCardZipCode);
                            }
                        } else {
                            if (s.length() == 4) {
                                getFocus(etCardZipCode);
                            }
                        }
                    }
                } else {
                    // Emptying the CVC returns focus to the expiry year.
                    getFocus(etCardExpiryYY);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //Zip code change monitor
        etCardZipCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    etCardZipCode.getPaint().setFakeBoldText(true);
                } else {
                    // Emptying the zip code returns focus to the CVC, closing the backward focus
                    // chain that runs down to the card number.
                    getFocus(etCardCVC);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Authentication card information
     */
    private void startLocalVerification() {
        // The checks run in field order, and the first one that fails shows its toast and returns
        // without sending anything to the presenter.
        String cardNumber = etCardNumber.getText().toString().trim();
        if (TextUtils.isEmpty(cardNumber)) {
            CusToast.showToast(getString(R.string.toastCard_enterCardNumber));
            return;
        }

        // An empty cardType means no supported brand was reported for the current number.
        if (TextUtils.isEmpty(cardType)) {
            CusToast.showToast(getString(R.string.toastCard_onlySupportCardThree));
            return;
        }

        String expMonth = etCardExpiryMM.getText().toString().trim();
        String expYear = etCardExpiryYY.getText().toString().trim();

        if (TextUtils.isEmpty(expMonth) || TextUtils.isEmpty(expYear)) {
            CusToast.showToast(getString(R.string.toastCard_expiry_new));
            return;
        }

        // Only a month above 12 is rejected here; for example "13" fails and "09" passes.
        if (Integer.parseInt(expMonth) > 12) {
            CusToast.showToast(getString(R.string.toastCard_mouthError));
            return;
        }

        String cvcNumber = etCardCVC.getText().toString().trim();
        if (TextUtils.isEmpty(cvcNumber)) {
            CusToast.showToast(getString(R.string.toastCard_cvc));
            return;
        }

        // After the general minimum of 3 digits, each known brand needs an exact length: 4 for
        // American Express and 3 for MasterCard and Visa.
        if (cvcNumber.length() < 3) {
            CusToast.showToast(getString(R.string.toastCard_cvcCountError));
            return;
        }

        if ("American Express".equals(cardType) && cvcNumber.length() != 4) {
            CusToast.showToast(getString(R.string.toastCard_cvcCountError));
            return;
        }

        if ("MasterCard".equals(cardType) && cvcNumber.length() != 3) {
            CusToast.showToast(getString(R.string.toastCard_cvcCountError));
            return;
        }

        if ("Visa".equals(cardType) && cvcNumber.length() != 3) {
            CusToast.showToast(getString(R.string.toastCard_cvcCountError));
            return;
        }

        String zipCode = etCardZipCode.getText().toString().trim();
        // A zip or postal code is required only while its row is visible, so in the CHINA case an
        // empty zipCode passes. The toast follows the current row title.
        if (llZipCode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(zipCode)) {
            if (ZIP_CODE.equals(tvZipCodeTitle.getText().toString())) {
                CusToast.showToast(getString(R.string.toastCard_zipCode));
            } else if (POSTAL_CODE.equals(tvZipCodeTitle.getText().toString())) {
                CusToast.showToast(getString(R.string.toastCard_postalCode));
            } else {
                CusToast.showToast(getString(R.string.toastCard_zipCode));
            }
            return;
        }

        startTripartiteVerification(cardNumber, expMonth, expYear, cvcNumber, zipCode);
    }

    /***
     * Tripartite Certification
     */
    private void startTripartiteVerification(String cardNumber, String expMonth,
                                             String expYear, String cvcNumber, String zipCode) {
        // Removes the spaces shown in the field, so "4242 4242 4242 4242" is sent as 16 digits;
        // the expiry, CVC and zip values are sent as trimmed.
        cardNumber = cardNumber.trim().replaceAll(" ", "");
        AddBankCardRequest addBankCardRequest = new AddBankCardRequest.Builder()
                .setNumber(cardNumber)
                .setExpYear(expYear)
                .setExpMonth(expMonth)
                .setCvc(cvcNumber)
                .setZipCode(zipCode)
                .build();
        // The same request goes to the add-and-pay call together with the order bean, or to the
        // plain add call, depending on the launch mode.
        if(isAddCardAndPay()) {
            mPresenter.doAddCardAndPay(orderAndPatchIdBean,addBankCardRequest);
        } else {
            mPresenter.doAddBankCard(addBankCardRequest);
        }
    }

    /**
     * Makes the field focusable, gives it focus and puts the cursor after the last character;
     * every focus move in the watchers and callbacks goes through here.
     */
    private void getFocus(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setSelection(editText.getText().toString().length());
    }

    /**
     * Hands the bound card to the host only when the host is AddCardAndPayActivity; with any other
     * host, or once the fragment is detached, it does nothing.
     */
    public void startCreditConfirmFragment(BankcardBean cardList) {
        if(getActivity() == null) {
            return;
        }
        if(getActivity() instanceof AddCardAndPayActivity) {
            ((AddCardAndPayActivity) getActivity()).addDataToList(cardList);
        }
    }

    @Override
    public void showStripeAddCardSuccessButPayFailureDialog(String err,
                                                            BankcardBean hasBindingCard) {

        // Shown when the card was bound but the payment failed. "Wait" leaves for the order list
        // through startOrderDetails, and "pay again" gives the bound card to the host through
        // startCreditConfirmFragment.
        new PromptDialog.Builder()
                .setDismissOnTouchOutside(false)
                .setTitle(getResources().getString(R.string.card_pay_bind_success_pay_failure))
                .setContent(err)
                .setLeftButton(getResources().getString(R.string.dialogBtn_wait), new PromptDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(View v, BasePopupView basePopupView) {
                        basePopupView.dismiss();
                        startOrderDetails();
                    }
                })
                .setRightButton(getResources().getString(R.string.dialogBtn_payAgain), new PromptDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(View v, BasePopupView basePopupView) {
                        basePopupView.dismiss();
                        startCreditConfirmFragment(hasBindingCard);
                    }
                })
                .build(mContext)
                .showDialog();
    }

    private void startOrderDetails() {
        if(getActivity() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Opens the main screen with history-order-list data, posts ChangeToUnderwayEvent(1) so
        // the main page switches its list, and then finishes this activity.
        bundle.putParcelable("KEY_MAIN_INTENT_DATA", MainIntentBean.changeToHistoryOrderList());
        Intent intent = new Intent(getActivity(), MainCompatActivity.class);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
        //Switch the main page to the underway order list
        EventBus.getDefault().post(new ChangeToUnderwayEvent(1));
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        if(v != null) {
            // Each case handles one of the five views registered in initView.
            switch (v.getId()) {
                //scan the card with the camera
                case R.id.iv_camera:
                    // Scanning is delegated to the host. Any host that is not AddBankCardActivity
                    // is cast to AddCardAndPayActivity; the scan result comes back through
                    // setCardInfo.
                    if(getActivity() != null) {
                        if(getActivity() instanceof AddBankCardActivity) {
                            ((AddBankCardActivity) getActivity()).scanCard();
                        } else {
                            ((AddCardAndPayActivity) getActivity()).scanCard();
                        }
                    }
                    break;
                case R.id.iv_clear_card_number:
                    clearAllBankCardInfo();
                    // Clearing leaves focus on the card number, and the keyboard is raised again
                    // for new input.
                    Utils.popUpKeyboard(etCardNumber);
                    break;
                case R.id.iv_zip_code_question:
                    new HintDialog.Builder(getActivity())
                            .setButton(getResources().getString(R.string.creditCardHint_got_it))
                            .setTitle(getResources().getString(R.string.creditCardHint_zipCode))
                            .setDesc(getResources().getString(R.string.creditCardHint_zipCodeQuestion))
                            .show();
                    break;
                case R.id.rl_issuing_region:
                    // A new popup is built on each click and given the current label as its
                    // selected item; its choice comes back through onSelected.
                    IssuingRegionPopupWindow popupWindow = new IssuingRegionPopupWindow(getActivity());
                    popupWindow.showPopuwindow(rlIssuingRegion);
                    popupWindow.setCurrentSelectItem(tvSelectedCountry.getText().toString());
                    popupWindow.setSelectedListener(this);
                    break;
                // The add button runs local validation first, and only input that passes reaches
                // the presenter.
                case R.id.tv_add_card:
                    startLocalVerification();
                    break;
            }
        }
    }

    private void clearAllBankCardInfo() {
        // Emptying the number first already fires its watcher, which clears the other fields; the
        // explicit resets below give the same end state when this is called directly.
        etCardNumber.setText("");
        etCardExpiryYY.setText("");
        etCardExpiryMM.setText("");
        etCardCVC.setText("");
        etCardZipCode.setText("");
        etCardCVC.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        cardType = "";
        getFocus(etCardNumber);
    }

    /**
     * update card information
     */
    public void setCardInfo(Card card) {
        // Fills the form from a camera scan. An expiry containing "/" is split into month before
        // the slash and year after it; a value without a slash leaves the expiry fields untouched.
        if (card == null) return;
        String numberStr = card.getCardNumber();
        String dateStr = card.getExpirationDate();
        if (!TextUtils.isEmpty(numberStr)) {
            // Setting the text goes through the card-number formatter, so the brand callbacks run
            // just as they do for typed input.
            etCardNumber.setText(numberStr);
        }

        if (!TextUtils.isEmpty(dateStr)) {
            String[] temp = dateStr.split("/");
            if (temp != null && temp.length > 1) {
                etCardExpiryMM.setText(temp[0]);
                etCardExpiryYY.setText(temp[1]);
            }
        }

        // Final focus: the CVC when the expiry was split, otherwise the month when only the number
        // was read. This runs after the watchers have moved focus while the texts were set, so it
        // decides where focus ends.
        if (!TextUtils.isEmpty(dateStr) && dateStr.split("/") != null && dateStr.split("/").length > 1) {
            getFocus(etCardCVC);
            Utils.popUpKeyboard(etCardCVC);
        } else if (!TextUtils.isEmpty(numberStr)) {
            getFocus(etCardExpiryMM);
            Utils.popUpKeyboard(etCardExpiryMM);
        }
    }

    /**
     * Sets the expiry and CVC row's top margin in dp: 6 while the bad-card warning row is visible,
     * 15 otherwise.
     */
    private void updateBadCardUI(int i) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llExpiryAndCVC.getLayoutParams();
        layoutParams.setMargins(0, Utils.dip2px(mContext, i), 0, 0);
        llExpiryAndCVC.setLayoutParams(layoutParams);
    }

    /**
     * Maps a region label from the popup back to a code: the CA and US labels give "CA" and "US",
     * the four Chinese-region labels give CHINA, and any other label gives "", which
     * showZipCodeName treats as a postal code.
     */
    private String getCountryCode(String issuingRegionName) {
        if(TextUtils.equals(getResources().getString(R.string.credit_popup_window_ca), issuingRegionName)) {
            return "CA";
        } else if(TextUtils.equals(getResources().getString(R.string.credit_popup_window_us), issuingRegionName)) {
            return "US";
        } else if(TextUtils.equals(getResources().getString(R.string.credit_popup_window_china), issuingRegionName)
                || TextUtils.equals(getResources().getString(R.string.credit_popup_window_hk), issuingRegionName)
                || TextUtils.equals(getResources().getString(R.string.credit_popup_window_taiwan), issuingRegionName)
                || TextUtils.equals(getResources().getString(R.string.credit_popup_window_macao), issuingRegionName)) {
            return CHINA;
        }
        return "";
    }

    @Override
    public void isAmesCard() {
        // Called by the formatter when it detects American Express: it sets the brand, caps the
        // number at 17 characters and the CVC at 4, and moves to the month once the number reaches
        // 17 characters.
        cardType = "American Express";
        etCardNumber.setTextColor(getResources().getColor(R.color.color_333333));
        etCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
        etCardCVC.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        ivCardType.setImageResource(R.mipmap.ic_card_no_amex);
        llBadCard.setVisibility(View.GONE);
        updateBadCardUI(15);
        if(etCardNumber.getText().toString().length() == 17) {
            getFocus(etCardExpiryMM);
        }
    }

    @Override
    public void isVISACard() {
        // Visa caps the number at 19 characters and the CVC at 3; a full-length number moves focus
        // to the month.
        cardType = "Visa";
        etCardNumber.setTextColor(getResources().getColor(R.color.color_333333));
        etCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
        etCardCVC.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        ivCardType.setImageResource(R.mipmap.ic_card_no_visa);
        llBadCard.setVisibility(View.GONE);
        updateBadCardUI(15);
        if(etCardNumber.getText().toString().length() == 19) {
            getFocus(etCardExpiryMM);
        }
    }

    @Override
    public void isMastercard() {
        // Same limits and focus rule as Visa, with the MasterCard brand and logo.
        cardType = "MasterCard";
        etCardNumber.setTextColor(getResources().getColor(R.color.color_333333));
        etCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
        etCardCVC.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        ivCardType.setImageResource(R.mipmap.ic_card_no_master_card);
        llBadCard.setVisibility(View.GONE);
        updateBadCardUI(15);
        if(etCardNumber.getText().toString().length() == 19) {
            getFocus(etCardExpiryMM);
        }
    }

    @Override
    public void onBadCard() {
        // Marks the number red, shows the warning row and caps the number at 19 characters without
        // changing cardType, so submission depends on whatever brand was set before.
        etCardNumber.setTextColor(getResources().getColor(R.color.color_FF493B));
        ivCardType.setImageResource(R.mipmap.ic_credit_logo);
        llBadCard.setVisibility(View.VISIBLE);
        etCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
        if(etCardNumber.getText().toString().length() == 19) {
            getFocus(etCardExpiryMM);
        }
        updateBadCardUI(6);
    }

    @Override
    public void isNormal() {
        // Resets the text color, generic logo and margin without touching cardType or the length
        // filters.
        etCardNumber.setTextColor(getResources().getColor(R.color.color_333333));
        ivCardType.setImageResource(R.mipmap.ic_credit_logo);
        llBadCard.setVisibility(View.GONE);
        updateBadCardUI(15);
    }

    @Override
    public void onSelected(String selectedRegion) {
        // Picking the region already shown is ignored, so the entered card data is kept.
        if(TextUtils.equals(tvSelectedCountry.getText().toString(), selectedRegion)) {
            return;
        }
        // Any other region clears the whole form and rebuilds the zip row for the new region's
        // code.
        tvSelectedCountry.setText(selectedRegion);
        //Change selection
        clearAllBankCardInfo();
        showZipCodeName(getCountryCode(selectedRegion));
    }

    public void setmSetResult(SetResult mSetResult) {
        this.mSetResult = mSetResult;
    }

    /**
     * Presenter callback; forwards to the host's SetResult when one is set, and otherwise does
     * nothing.
     */
    @Override
    public void setResultAndFinish() {
        if(mSetResult != null) {
            mSetResult.setResultAndFinish();
        }
    }

    /**
     * Implemented by the host activity so that the fragment can ask it to set its result and
     * close.
     */
    interface SetResult {
        void setResultAndFinish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every activity result is passed straight to the presenter's Stripe handler, whatever its
        // request code.
        mPresenter.onStripePaymentResult(requestCode, resultCode, data);
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        // The fragment itself serves as the lifecycle owner that the presenter uses.
        return this;
    }

    @Override
    public void goToPaySucceedActivity(String cardNumber) {
        if(getActivity() == null) return;
        // Reads orderAndPatchIdBean, which is set only in add-and-pay mode. A normal order opens
        // PaySuccessActivity with the order id and card number, a patch order opens
        // OnlinePaySuccessActivity with the whole bean, and either way this activity then
        // finishes.
        if(!orderAndPatchIdBean.isPatchOrder()) {
            PaySuccessActivity.startPaySuccessActivity(getActivity(),
                    orderAndPatchIdBean.getOrderId(), cardNumber, false);
        } else {
            Intent intent = new Intent(getActivity(), OnlinePaySuccessActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_ORDER_MODEL_DATA", orderAndPatchIdBean);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
        getActivity().finish();
    }

    @Override
    protected int provideLayoutId() {
        // The layout must contain every view id looked up in initView.
        return R.layout.activity_add_bank_card_v2;
    }
}
