/*
 * Collects a credit card's number, expiry month and year, CVC and postal code on one screen,
 * either typed in or filled from a card scan, and hands the result to a shared credit-payment
 * presenter. initView wires text watchers that bold filled fields, show or hide clear icons and
 * move focus forward as each field fills and backward as it empties. initData copies intent extras
 * into a CreditPaymentCommonModel, and getCreditPaymentPresenter later builds the presenter around
 * that same model object, so the extras are what the presenter sees. Pressing the add button runs
 * checkCreditCardInfo, then addCardOrGetSecret, which reuses a cached card or falls through to
 * getStripeCardId.
 */
package com.ca.jalvabex.customer.business.addCard;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ca.jalvabex.android.pay.stripe.bindcard.CardParams;

import cards.pay.paycardsrecognizer.sdk.Card;
import cards.pay.paycardsrecognizer.sdk.ScanCardIntent;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.BankCardBean;
import com.ca.jalvabex.customer.business.confirmCredit.iview.ICreditPaymentView;
import com.ca.jalvabex.customer.business.confirmCredit.model.CreditPaymentCommonModel;
import com.ca.jalvabex.customer.business.confirmCredit.presenter.CreditPaymentPresenter;
import com.ca.jalvabex.customer.manager.EditTextMonitorManger;
import com.ca.jalvabex.customer.utils.AllCapTransformationUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.TimeZoneBubbleView;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import ca.jalvabex.android.utils.toolbar.StatusBarUtils;

import java.util.ArrayList;

@Deprecated
public class AddBankCardActivity extends BaseActivity implements CusToolBar.ClickListener, ICreditPaymentView<CreditPaymentPresenter> {

    /**
     * Marks results from the card scanner, so onActivityResult can tell them apart from payment
     * results, which go to the presenter.
     */
    private static final int REQUEST_CODE_SCAN_CARD = 1;

    private RelativeLayout rlCardInfoLayout;
    private LinearLayout llOtherCardInfo;
    private TextView tvAddBankCard;
    private EditText etCardNumber, etCardExpiryMM, etCardExpiryYY, etCardCvc, etPostalCode;
    private ImageView ivCamera, ivClearCardNumber, ivClearPostalCode, ivPostalCodeQuestion;
    private TextView tvSprit;

    /**
     * Created lazily by getCreditPaymentPresenter; read it through that getter, never directly, or
     * it may still be null.
     */
    private CreditPaymentPresenter creditPaymentPresenter;
    /**
     * Created with the activity so initData can fill it before any presenter exists; the presenter
     * later gets this same instance.
     */
    private CreditPaymentCommonModel creditPaymentCommonModel = new CreditPaymentCommonModel();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.color_F4F4F4, true);
        CusToolBar cusToolBar = findViewById(R.id.cus_toolbar);
        cusToolBar.setCenterTitle(R.string.title_addCreditCard);
        cusToolBar.setBottomLineVisible(false);
        cusToolBar.setBgColor(getResources().getColor(R.color.color_F4F4F4));
        cusToolBar.setLeftImage(R.mipmap.ic_arrow_left_back);
        cusToolBar.setTitleClickListener(this);

        tvSprit = findViewById(R.id.tv_sprit);
        llOtherCardInfo = findViewById(R.id.ll_other_card_info_layout);
        etCardNumber = findViewById(R.id.et_card_number);
        ivCamera = findViewById(R.id.iv_camera_card_number);
        ivCamera.setOnClickListener(this);
        ivClearCardNumber = findViewById(R.id.iv_clear_card_number);
        ivClearCardNumber.setOnClickListener(this);
        tvAddBankCard = findViewById(R.id.tv_add_bank_card);
        tvAddBankCard.setOnClickListener(this);

        rlCardInfoLayout = findViewById(R.id.rl_card_info_layout);

        // The card number is the first field, so the keyboard opens on it right away.
        Utils.popUpKeyboard(etCardNumber);
        final EditTextMonitorManger instance = EditTextMonitorManger.getInstance();
        // The limit of 19 counts the grouping spaces the formatter inserts, matching the lengths
        // handled in setOtherCardInfoVisible.
        instance.bankCardInput(etCardNumber, 19, new EditTextMonitorManger.InTheEnd() {
            @Override
            public void InTheEndListener(int size) {
                setOtherCardInfoVisible(size);
            }

            @Override
            public void OnChangeListener(String s) {
                // While the number is empty the camera icon is offered instead of the clear icon,
                // and the rest of the card form is hidden again.
                if (!TextUtils.isEmpty(s)) {
                    etCardNumber.getPaint().setFakeBoldText(true);
                    ivCamera.setVisibility(View.GONE);
                    ivClearCardNumber.setVisibility(View.VISIBLE);
                } else {
                    etCardNumber.getPaint().setFakeBoldText(false);
                    ivCamera.setVisibility(View.VISIBLE);
                    ivClearCardNumber.setVisibility(View.GONE);
                    llOtherCardInfo.setVisibility(View.GONE);
                }
            }
        }, instance.getFourFourFourNFormat());

        // The clear icon only makes sense while the number field has focus and text, so losing
        // focus always hides it.
        etCardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String inputText = etCardNumber.getText().toString();
                if (hasFocus && !TextUtils.isEmpty(inputText)) {
                    ivClearCardNumber.setVisibility(View.VISIBLE);
                } else {
                    ivClearCardNumber.setVisibility(View.GONE);
                }

            }
        });

        etCardExpiryMM = findViewById(R.id.et_card_expiry_mm);
        etCardExpiryMM.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int spritWidth = 0;
                if (!TextUtils.isEmpty(s)) {
                    etCardExpiryMM.getPaint().setFakeBoldText(true);
                    // Typing 13 parses to 13, so the text is reset to 12; that setText runs this
                    // watcher again with "12", which then takes the two-character branch and moves
                    // focus to the year.
                    int mm = Integer.parseInt(String.valueOf(s));
                    if (mm > 12) {
                        etCardExpiryMM.setText(String.valueOf(12));
                    }
                    // Two characters complete the month: the slash turns dark and bold, focus
                    // jumps to the year, and the slash gets a 6dp right margin.
                    if (String.valueOf(s).length() == 2) {
                        tvSprit.setTextColor(getResources().getColor(R.color.color_333333));
                        tvSprit.getPaint().setFakeBoldText(true);
                        getFocus(etCardExpiryYY);
                        spritWidth = Utils.dip2px(context, 6f);
                    } else {
                        tvSprit.getPaint().setFakeBoldText(false);
                        tvSprit.setTextColor(getResources().getColor(R.color.color_D1D1D1));
                        spritWidth = 0;
                    }
                } else {
                    etCardExpiryMM.getPaint().setFakeBoldText(false);
                    tvSprit.setTextColor(getResources().getColor(R.color.color_D1D1D1));
                    // An emptied month means the user backspaced out of it, so the card details
                    // stay visible and focus returns to the card number.
                    llOtherCardInfo.setVisibility(View.VISIBLE);
                    getFocus(etCardNumber);
                    spritWidth = 0;
                }
                // The margin computed above is applied on every change, so it drops back to 0 as
                // soon as the month is no longer two characters.
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) tvSprit.getLayoutParams();
                p.setMargins(0, 0, spritWidth, 0);
                tvSprit.setLayoutParams(p);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCardExpiryYY = findViewById(R.id.et_card_expiry_yy);
        etCardExpiryYY.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    etCardExpiryYY.getPaint().setFakeBoldText(true);
                    if (String.valueOf(s).length() == 2) {
                        // A two-digit year completes the expiry, so input continues in the CVC
                        // field.
                        getFocus(etCardCvc);
                    }
                } else {
                    etCardExpiryYY.getPaint().setFakeBoldText(false);
                    // Backspacing the year to empty returns focus to the month, continuing the
                    // backward chain of fields.
                    getFocus(etCardExpiryMM);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etCardCvc = findViewById(R.id.et_card_cvc);
        etCardCvc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    etCardCvc.getPaint().setFakeBoldText(true);
                    // Only a four-digit CVC advances automatically; a three-digit one is accepted
                    // by checkCreditCardInfo but leaves focus here.
                    if (String.valueOf(s).length() == 4) {
                        getFocus(etPostalCode);
                    }
                } else {
                    etCardCvc.getPaint().setFakeBoldText(false);
                    // An emptied CVC sends focus back to the year field.
                    getFocus(etCardExpiryYY);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ivClearPostalCode = findViewById(R.id.iv_clear_postal_code);
        ivClearPostalCode.setOnClickListener(this);
        ivPostalCodeQuestion = findViewById(R.id.iv_postal_code_question);
        ivPostalCodeQuestion.setOnClickListener(this);
        etPostalCode = findViewById(R.id.et_postal_code);
        etPostalCode.setTransformationMethod(new AllCapTransformationUtils());
        EditTextMonitorManger.getInstance().setEditTextListener(etPostalCode, new EditTextMonitorManger.EditTextClearListener() {
            @Override
            public void onTextChangedListener(boolean isTextEmpty) {
                // The clear icon is hidden while the postal code is empty, since there is nothing
                // to clear.
                if (isTextEmpty) {
                    etPostalCode.getPaint().setFakeBoldText(true);
                    ivClearPostalCode.setVisibility(View.GONE);
                } else {
                    etPostalCode.getPaint().setFakeBoldText(false);
                    ivClearPostalCode.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFocusChangeListener(boolean hasFocus) {
                // Focus alone decides the clear icon here, so it shows on focus even when the
                // field is empty.
                if (hasFocus) {
                    ivClearPostalCode.setVisibility(View.VISIBLE);
                } else {
                    ivClearPostalCode.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    protected void initData() {
        // A missing list becomes an empty one, so the presenter always gets a non-null list.
        creditPaymentCommonModel.bankCardList = getIntent().getParcelableArrayListExtra("KEY_CARD_LIST");
        if(creditPaymentCommonModel.bankCardList == null) {
            creditPaymentCommonModel.bankCardList = new ArrayList<>();
        }

        creditPaymentCommonModel.isFromSelectCreditCard = getIntent().getBooleanExtra("KEY_CREDIT_CARD_TYPE", false);
        creditPaymentCommonModel.orderDetailsModel = getIntent().getParcelableExtra("KEY_ORDER_MODEL_DATA");

        // With an order passed in, adding the card also pays for that order, so the button text
        // says so.
        if (creditPaymentCommonModel.orderDetailsModel != null) {
            tvAddBankCard.setText(context.getResources().getString(R.string.creditCardHint_sureToAddAndPay));
        }
    }

    @Override
    public void onRightClickCallback() {

    }

    @Override
    public void onLeftClickCallback() {
        // The toolbar back arrow goes through the same confirmation dialog as the system back key.
        onBackPressed();
    }

    /**
     * super.onBackPressed is never called, so back only shows the stay-or-leave dialog; leaving
     * happens only through the dialog callback.
     */
    @Override
    public void onBackPressed() {
        PopupDialogDto popupDialogDto = PopupDialogDto.
                createOneDescTwoButton(getString(R.string.dialogDesc_confirmOrderFinish),
                        getResources().getString(R.string.dialogBtn_stay), getResources().getString(R.string.dialogBtn_leave));

        CusPopupDialog.show(context, popupDialogDto, new PopupDialogListener() {
            @Override
            public void onCancelClickListener() {
                //这里其实就是 直接不保存，且退回信用卡界面
                getCreditPaymentPresenter().startConfirmCreditActivity();
            }

        });
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        switch (v.getId()) {
            case R.id.tv_add_bank_card:
                checkCreditCardInfo();
                break;
            case R.id.iv_clear_card_number:
                etCardNumber.setText("");
                Utils.popUpKeyboard(etCardNumber);
                break;
            case R.id.iv_camera_card_number:
                scanCard();
                break;
            case R.id.iv_clear_postal_code:
                etPostalCode.setText("");
                Utils.popUpKeyboard(etPostalCode);
                break;
            case R.id.iv_postal_code_question:
                LinearLayout ll_postal_code_layout = findViewById(R.id.ll_postal_code_layout);
                int[] location = Utils.getViewLocationOnScreen(ll_postal_code_layout);
                // The bubble is placed 72dp above the top of the postal code row so it appears
                // over that row.
                int y = location[1] - Utils.dip2px(context, 72f);
                popupBubble(context.getResources().getString(R.string.creditCardHint_postalCodeQuestion), y, 4);
                break;
            default:
                break;
        }
    }

    private void popupBubble(String content, int y, int type) {
        // Removing all children first keeps at most one bubble in the layout when the question
        // icon is tapped again.
        rlCardInfoLayout.removeAllViews();
        TimeZoneBubbleView timeZoneBubbleView = new TimeZoneBubbleView(AddBankCardActivity.this, y, content, type);
        rlCardInfoLayout.addView(timeZoneBubbleView);
    }

    private void scanCard() {
        // The scanner's result comes back in onActivityResult under REQUEST_CODE_SCAN_CARD.
        Intent scanIntent = new ScanCardIntent.Builder(this).build();
        startActivityForResult(scanIntent, REQUEST_CODE_SCAN_CARD);
    }

    /**
     * Checks run in field order and stop at the first problem, so the user sees one toast at a
     * time.
     */
    private void checkCreditCardInfo() {
        String cardNumber = etCardNumber.getText().toString().trim();
        if (TextUtils.isEmpty(cardNumber)) {
            CusToast.showToast(getString(R.string.toastCard_addNumber));
            return;
        } else {
           // This length still includes the grouping spaces, because they are removed only
           // afterwards; fewer than 18 characters fails.
           if(cardNumber.length()<18){
               CusToast.showToast(getString(R.string.toastCard_addNumberError));
                return;
            }
        }
        // Only the digits go on to the cache lookup and the card parameters.
        cardNumber = cardNumber.replace(" ", "");

        if (TextUtils.isEmpty(cardNumber)) {
            CusToast.showToast(getString(R.string.toastCard_addNumber));
            return;
        }
        String cardExpiryMM = etCardExpiryMM.getText().toString().trim();
        String cardExpiryYY = etCardExpiryYY.getText().toString().trim();
        if (TextUtils.isEmpty(cardExpiryMM) || TextUtils.isEmpty(cardExpiryYY)) {
            CusToast.showToast(getString(R.string.toastCard_expiry));
            return;
        } else {
           // Both month and year must be exactly two characters, so "5" for May fails and "05"
           // passes.
           if(cardExpiryMM.length()!=2 || cardExpiryYY.length()!=2){
               CusToast.showToast(getString(R.string.toastCard_expiryError));
                return;
            }
        }
        String cardCvc = etCardCvc.getText().toString().trim();
        if (TextUtils.isEmpty(cardCvc)) {
            CusToast.showToast(getString(R.string.toastCard_cvc));
            return;
        } else {
           // Fewer than three CVC characters fails; longer input is limited only by the field
           // itself.
           if(cardCvc.length()<3 ){
               CusToast.showToast(getString(R.string.toastCard_cvcError));
                return;
            }
        }
        String postalCode = etPostalCode.getText().toString().trim();
        if (TextUtils.isEmpty(postalCode)) {
            CusToast.showToast(getString(R.string.toastCard_postalCode));
            return;
        }

        addCardOrGetSecret(cardNumber, cardExpiryMM, cardExpiryYY, cardCvc, postalCode);
    }

    /**
     * Shows the progress dialog first, then looks up a card already known to the presenter by its
     * digits-only number.
     */
    private void addCardOrGetSecret(String cardNumber, String cardExpiryMM, String cardExpiryYY, String cardCvc, String postalCode) {
        DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog((Activity) context));
        BankCardBean bankCardBean = getCreditPaymentPresenter().getCacheBankCard(cardNumber);
        if (bankCardBean != null) {
            // 存在 card ID
            bankCardBean.cvc = cardCvc;
            getCreditPaymentPresenter().requestClientSecret(bankCardBean, false);
        } else {
            // 不存在 card ID
            getStripeCardId(cardNumber, cardExpiryMM, cardExpiryYY, cardCvc, postalCode);
        }
    }

    private void getStripeCardId(String cardNumber, String cardExpiryMM, String cardExpiryYY, String cardCvc, String postalCode) {
        // Without a configured key no card details can be built, so the progress dialog opened in
        // addCardOrGetSecret is closed here and a failure toast shown.
        if (TextUtils.isEmpty(FTApplication.getConfig().getStripeKey())) {
            DialogManager.getInstance().dismissProgressDialog();
            CusToast.showToast(context.getResources().getString(R.string.toastCard_checkFailure));
            return;
        }
        CardParams cardParams = new CardParams();
        cardParams.setNumber(cardNumber);
        // Month and year are parsed from the two-character strings that checkCreditCardInfo has
        // already required.
        cardParams.setExpM(Integer.parseInt(cardExpiryMM));
        cardParams.setExpY(Integer.parseInt(cardExpiryYY));
        cardParams.setCvc(cardCvc);
        cardParams.setZipCode(postalCode);
    }

    /**
     * 根据输入的卡号长度（含空格）显示或隐藏其他卡信息
     * @param lenth 当前输入长度
     */
    private void setOtherCardInfoVisible(int lenth){
        // Lengths 18 and 19 show the rest of the form; any other length hides it, so deleting a
        // digit from a full number hides expiry, CVC and postal code again.
        switch (lenth){
            case 18:
            case 19:
                if (llOtherCardInfo != null && llOtherCardInfo.getVisibility() == View.GONE) {
                    llOtherCardInfo.setVisibility(View.VISIBLE);
                }

                // At 19 characters the number field is full, so the clear icon is hidden and input
                // moves on to the expiry month.
                if (lenth==19) {
                    ivClearCardNumber.setVisibility(View.GONE);
                     getFocus(etCardExpiryMM);
                }
                return;
            default:
                if (llOtherCardInfo != null && llOtherCardInfo.getVisibility() == View.VISIBLE) {
                    llOtherCardInfo.setVisibility(View.GONE);
                }

        }

    }

    /**
     * Makes the field focusable in case it was not, then puts the cursor after any existing text
     * so typing appends.
     */
    private void getFocus(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setSelection(editText.getText().toString().length());
    }

    /**
     * A null scan result changes nothing; otherwise each field is filled only where the scanner
     * returned a value.
     */
    private void setCard(Card scannedCard) {
        if (scannedCard == null) {
            return;
        }
        String cardNumber = scannedCard.getCardNumber();
        String expirationDate = scannedCard.getExpirationDate();
        if (!TextUtils.isEmpty(cardNumber)) {
            // Setting the number runs the card-number formatter and listener just as typing would.
            etCardNumber.setText(cardNumber);
            llOtherCardInfo.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(expirationDate)) {
            // The expiry must arrive as two parts split by "/"; any other shape leaves the month
            // and year untouched.
            String[] split = expirationDate.split("/");
            if (split != null && split.length > 1) {
                // Filling month then year triggers their watchers, which already walk focus toward
                // the CVC.
                etCardExpiryMM.setText(split[0]);
                etCardExpiryYY.setText(split[1]);
            }
        }
        // The same split test as above decides where focus lands: CVC when the expiry was filled,
        // otherwise the month if only the number was filled, and no change when neither was.
        if (!TextUtils.isEmpty(expirationDate) && expirationDate.split("/") != null && expirationDate.split("/").length > 1) {
            getFocus(etCardCvc);
            Utils.popUpKeyboard(etCardCvc);
        } else {
            if (!TextUtils.isEmpty(cardNumber)) {
                getFocus(etCardExpiryMM);
                Utils.popUpKeyboard(etCardExpiryMM);
            }
        }
    }

    /**
     * 扫卡结果只使用卡号和过期时间，其余请求交给支付处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan is ignored, so the fields keep whatever was typed before.
        if (requestCode == REQUEST_CODE_SCAN_CARD) {
            if (resultCode == RESULT_OK) {
                // Card 获取扫卡信息
                Card scannedCard = data.getParcelableExtra("RESULT_PAYCARDS_CARD");
                setCard(scannedCard);
            }
        } else {
            // Every request code other than the scan code is passed, with its data, to the
            // presenter.
            getCreditPaymentPresenter().onPaymentResult(requestCode, data);
        }
    }

    public CreditPaymentPresenter getCreditPaymentPresenter() {
        // Built on first use with this activity's model, attached to this activity as its view,
        // and tagged with this page's name.
        if(creditPaymentPresenter == null) {
            creditPaymentPresenter = new CreditPaymentPresenter(context, creditPaymentCommonModel);
            creditPaymentPresenter.attachView(this);

            creditPaymentPresenter.setPageTag("AddBankCardActivity");
        }

        return creditPaymentPresenter;
    }

    /********************************************
     * 没有用到的信用卡View的接口需要实现，但是可以不写具体内容
     *********************************************/
    @Override
    public void setMcpInfo(String s) {

    }

    @Override
    public void deleteMcpRate(String s) {

    }

    @Override
    public void setMcpRate(String s) {

    }
}
