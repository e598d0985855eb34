/*
 * Bank-card entry used for payment verification. initCardInfo chooses between two modes: a
 * read-only line showing the card's ciphertext when the server supplied one, or an editable
 * card-number field wired to formatters built from the supported card definition. In editable
 * mode, a regex formatter reports back through cardSupport whether the typed number matches the
 * supported card, which toggles the error hint, the text color and the length limit. checkValue
 * validates the entry with toasts, and getCardNo returns either the ciphertext or the unformatted
 * typed number. initCardInfo must run first; before that, getCardNo returns an empty string and
 * checkValue fails.
 */
package ca.jalvabex.android.payment.dropin.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.business.bind.credit.view.adapter.IPaymentCreditCardFormatter;
import ca.jalvabex.android.payment.business.bind.credit.view.adapter.PaymentBankCardRegexFormatter;
import ca.jalvabex.android.payment.business.bind.credit.view.adapter.PaymentDefaultCreditCardFormatter;
import ca.jalvabex.android.payment.business.bind.credit.view.widgets.PaymentCardNumberFormatEditText;
import ca.jalvabex.android.payment.model.response.auth.PaymentAuthCardInfo;
import ca.jalvabex.android.payment.model.response.bind.PaymentSupportCreditCard;
import ca.jalvabex.android.payment.util.CusToast;
import ca.jalvabex.android.payment.util.InputUtil;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import java.util.Collections;
import java.util.List;

public class PaymentAuthBankCardView extends LinearLayout implements PaymentBankCardRegexFormatter.CardCheckInterface {
    private Context context;
    private TextView tvCardNo;
    private GlideImageViewCompat ivCardIcon;
    private LinearLayout bankcardLayout;
    private TextView tvBankcarddefault,tvBadCard;
    private PaymentCardNumberFormatEditText bankCardEditFormatForm;
    private ImageView ivClearBankCardNumber;
    /**
     * Set only when initCardInfo receives a non-null value; getCardNo uses it to choose between
     * ciphertext and typed input.
     */
    private PaymentAuthCardInfo paymentAuthCardInfo;
    /**
     * Drives live formatting of the edit field and calls back into cardSupport.
     */
    private PaymentBankCardRegexFormatter paymentBankCardRegexFormatter;
    private PaymentSupportCreditCard paymentSupportCreditCard;
    /**
     * Used for regex validation, recovering the raw number and the length limit; it stays null
     * unless setBankCardRegex has run.
     */
    private IPaymentCreditCardFormatter currentPaymentCreditCardFormatter;

    public PaymentAuthBankCardView(Context context) {
        super(context);
        initView(context);
    }

    public PaymentAuthBankCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PaymentAuthBankCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.payment_view_auth_bankcard, this);
        bankCardEditFormatForm = view.findViewById(R.id.et_card_number);
        ivClearBankCardNumber = view.findViewById(R.id.iv_clear_card_number);
        tvBadCard = view.findViewById(R.id.tv_bad_card);
        tvBankcarddefault = view.findViewById(R.id.tv_auth_bankcard_default);
        tvCardNo = view.findViewById(R.id.tv_auth_bankcard_number);
        ivCardIcon = view.findViewById(R.id.iv_auth_bankcard_icon);
        bankcardLayout = view.findViewById(R.id.ll_bankcard);
    }

    /**
     * A null authCardInfo leaves the view untouched. A null supportCreditCard in editable mode
     * installs no formatters, watcher, focus handler or clear button, so getCardNo returns the raw
     * trimmed text and checkValue only checks for emptiness.
     */
    public void initCardInfo(PaymentAuthCardInfo authCardInfo, PaymentSupportCreditCard supportCreditCard) {
        if (authCardInfo != null) {
            this.paymentAuthCardInfo = authCardInfo;
            tvCardNo.setText(authCardInfo.cardNo);
            ivCardIcon.load(authCardInfo.cardIcon, R.drawable.payment_ic_payment_method_default, R.drawable.payment_ic_payment_method_default, null);

            // A non-empty ciphertext means the number is already known, so the input layout is
            // hidden and the ciphertext is shown as text.
            if (!TextUtils.isEmpty(authCardInfo.cardNoCiphertext)) {
                bankcardLayout.setVisibility(GONE);
                tvBankcarddefault.setVisibility(VISIBLE);
                tvBankcarddefault.setText(authCardInfo.cardNoCiphertext);
            } else {
                tvBankcarddefault.setVisibility(GONE);
                bankcardLayout.setVisibility(VISIBLE);
                if (null != supportCreditCard) {
                    setBankCardRegex(supportCreditCard);
                }
            }
        }
    }

    /**
     * Checks run in order: emptiness through getCardNo first (the ciphertext passes this check),
     * then the formatter's regex on the trimmed displayed text. The regex check is skipped when no
     * formatter exists, and each failure shows its own toast.
     */
    public boolean checkValue() {
        if (TextUtils.isEmpty(getCardNo())) {
            CusToast.showToast(context, context.getString(R.string.payment_auth_bankcard_info_empty_tips));
            return false;
        } else if (currentPaymentCreditCardFormatter != null && !currentPaymentCreditCardFormatter.checkCardNumberRegex(bankCardEditFormatForm.getText().toString().trim())) {
            CusToast.showToast(context, context.getString(R.string.payment_addCreditCard_toast_cardNumberIsIncorrect));
            return false;
        } else {
            return true;
        }

    }

    /**
     * Returns the ciphertext when present. Otherwise it returns the typed text, trimmed and passed
     * through getOriginCardNumber when a formatter exists, so the caller receives the number
     * without display formatting.
     */
    public String getCardNo() {
        if (null == paymentAuthCardInfo) {
            return "";
        } else {
            if (TextUtils.isEmpty(paymentAuthCardInfo.cardNoCiphertext)) {
                if (null != currentPaymentCreditCardFormatter) {
                    return currentPaymentCreditCardFormatter.getOriginCardNumber(bankCardEditFormatForm.getText().toString().trim());
                } else {
                    return bankCardEditFormatForm.getText().toString().trim();
                }
            } else {
                return paymentAuthCardInfo.cardNoCiphertext;
            }
        }
    }

    /**
     * Installed from setBankCardRegex, so the watcher and focus handler exist only in editable
     * mode with a supported card.
     */
    private void initCardEdittext() {
        bankCardEditFormatForm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text shows the clear button. Emptying the field hides both the clear
                // button and the bad-card hint, then refocuses the field.
                if (s.length() > 0) {
                    bankCardEditFormatForm.getPaint().setFakeBoldText(true);
                    ivClearBankCardNumber.setVisibility(View.VISIBLE);
                } else {
                    ivClearBankCardNumber.setVisibility(View.GONE);
                    tvBadCard.setVisibility(GONE);
                    getFocus(bankCardEditFormatForm);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bankCardEditFormatForm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                String content = bankCardEditFormatForm.getText().toString();
                // The clear icon is shown only while the field has focus and contains text.
                if (hasFocus && !TextUtils.isEmpty(content)) {
                    ivClearBankCardNumber.setVisibility(View.VISIBLE);
                } else {
                    ivClearBankCardNumber.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setBankCardRegex(PaymentSupportCreditCard paymentSupportCreditCard) {
        this.paymentSupportCreditCard = paymentSupportCreditCard;
        // Passing a one-element list to the formatter limits the accepted cards to this single
        // supported definition.
        List<PaymentSupportCreditCard> supportCardInfoBean = Collections.singletonList(paymentSupportCreditCard);
        paymentBankCardRegexFormatter = new PaymentBankCardRegexFormatter(paymentSupportCreditCard, supportCardInfoBean);
        paymentBankCardRegexFormatter.setOnCardCheckInterface(this);
        bankCardEditFormatForm.setRegexFormatterWithUpdateText(
                paymentBankCardRegexFormatter, false);

        currentPaymentCreditCardFormatter = new PaymentDefaultCreditCardFormatter(paymentSupportCreditCard);

        // Emptying the text here also triggers the watcher's empty branch, which hides the clear
        // icon and the error hint; focus and the soft keyboard then return to the field.
        ivClearBankCardNumber.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bankCardEditFormatForm.setText("");
                getFocus(bankCardEditFormatForm);
                InputUtil.showSoftKeyboard(bankCardEditFormatForm);
            }
        });

        initCardEdittext();

    }


    /**
     * The field is made focusable in both touch and non-touch modes before requestFocus, and the
     * cursor is placed after the last character.
     */
    private void getFocus(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setSelection(editText.getText().toString().length());
    }

    @Override
    public void cardSupport(IPaymentCreditCardFormatter cardBean, boolean supported) {
        if (supported) {
            tvBadCard.setVisibility(GONE);
            bankCardEditFormatForm.setTextColor(ColorStateList.valueOf(Color.parseColor("#333333")));
            bankCardEditFormatForm.setFilters(new InputFilter[]{new InputFilter.LengthFilter(currentPaymentCreditCardFormatter.getNumLimit())});
        } else {
            tvBadCard.setVisibility(VISIBLE);
            bankCardEditFormatForm.setTextColor(ColorStateList.valueOf(Color.parseColor("#FF493B")));
            bankCardEditFormatForm.setFilters(new InputFilter[]{new InputFilter.LengthFilter(currentPaymentCreditCardFormatter.getNumLimit())});
        }
    }
}
