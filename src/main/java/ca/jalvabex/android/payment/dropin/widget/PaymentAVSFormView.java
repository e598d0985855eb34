/*
 * Renders one address-verification form field from a PaymentAVSFormItem by choosing an input
 * widget and a matching IAVSFormView handler based on the item's type string. All candidate
 * widgets are inflated once in initView. bindViewData must be called after construction: it sets
 * the label text and then runs addView. addView toggles the required marker, makes the chosen
 * widget visible and passes the context, item and widget to the handler's setView. Callers then
 * reach the handler through getFormView, or push text into it with setContent.
 */
package ca.jalvabex.android.payment.dropin.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.business.auth.credit.avsform.BankCardFormView;
import ca.jalvabex.android.payment.business.auth.credit.avsform.EmailAVSFormView;
import ca.jalvabex.android.payment.business.auth.credit.avsform.IAVSFormView;
import ca.jalvabex.android.payment.business.auth.credit.avsform.InputAVSFormView;
import ca.jalvabex.android.payment.business.auth.credit.avsform.PhoneAVSFormView;
import ca.jalvabex.android.payment.business.auth.credit.avsform.PhoneVerifyFormView;
import ca.jalvabex.android.payment.business.auth.credit.avsform.PostalCodeAVSFormView;
import ca.jalvabex.android.payment.business.bind.credit.view.widgets.PaymentPostalCodeFormatEditText;
import ca.jalvabex.android.payment.dropin.widget.phone.PaymentCountryAndPhoneInputView;
import ca.jalvabex.android.payment.model.response.auth.PaymentAVSFormItem;

public class PaymentAVSFormView extends LinearLayout {
    private PaymentAVSFormItem avsFormItem;
    /**
     * Handler created by addView for the current item type; it stays null until bindViewData runs,
     * which is why setContent checks it.
     */
    private IAVSFormView avsFormView;
    /**
     * Saved in initView so addView can pass it to each handler's setView.
     */
    private Context context;

    /* ui*/
    private TextView requiredTextView;
    private TextView tvLabel;
    private PaymentPostalCodeFormatEditText editFormatForm;
    private PaymentCountryAndPhoneInputView ftLoginCountryAndPhoneInputView;
    private EditText editForm;
    private PaymentAuthPhoneVerifyView paymentAuthPhoneVerifyView;
    private PaymentAuthBankCardView paymentAuthBankCardView;
    private RelativeLayout labelLayout, formLayout;

    public PaymentAVSFormView(Context context) {
        super(context);
        initView(context);
    }

    public PaymentAVSFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PaymentAVSFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.payment_view_auth_avs_form, this);
        requiredTextView = view.findViewById(R.id.tv_required);
        tvLabel = view.findViewById(R.id.tv_avs_label);
        editFormatForm = view.findViewById(R.id.et_avs_format);
        ftLoginCountryAndPhoneInputView = view.findViewById(R.id.tv_avs_country_phone);
        editForm = view.findViewById(R.id.et_avs);
        paymentAuthPhoneVerifyView = view.findViewById(R.id.form_phone_verify);
        paymentAuthBankCardView = view.findViewById(R.id.form_bankcard);
        labelLayout = view.findViewById(R.id.rl_label);
        formLayout = view.findViewById(R.id.rl_form);

    }

    /**
     * The item must be non-null, because its fields are read immediately. The label is set before
     * addView, although the bankCard branch later hides the label row.
     */
    public void bindViewData(PaymentAVSFormItem item) {
        this.avsFormItem = item;
        tvLabel.setText(avsFormItem.displayName);
        addView();
    }

    public IAVSFormView getFormView() {
        return avsFormView;
    }

    /**
     * Does nothing before bindViewData has created a handler.
     */
    public void setContent(String content) {
        if (avsFormView != null) {
            avsFormView.setContent(content);
        }
    }

    private void addView() {

        if (avsFormItem.required) {
            requiredTextView.setVisibility(View.VISIBLE);
        } else {
            requiredTextView.setVisibility(View.GONE);
        }

        // The type is compared through the literal's equals, so a null type falls through to the
        // generic input branch instead of throwing. For example, type "phone" shows the
        // country-and-phone widget and creates a PhoneAVSFormView.
        if ("postalCode".equals(avsFormItem.type)) {
            editFormatForm.setVisibility(View.VISIBLE);
            avsFormView = new PostalCodeAVSFormView();
            avsFormView.setView(context, avsFormItem, editFormatForm);
        } else if ("phone".equals(avsFormItem.type)) {
            ftLoginCountryAndPhoneInputView.setVisibility(View.VISIBLE);
            avsFormView = new PhoneAVSFormView();
            avsFormView.setView(context, avsFormItem, ftLoginCountryAndPhoneInputView);
        } else if ("email".equals(avsFormItem.type)) {
            editForm.setVisibility(View.VISIBLE);
            avsFormView = new EmailAVSFormView();
            avsFormView.setView(context, avsFormItem, editForm);
        } else if ("bankCard".equals(avsFormItem.type)) {
            // The bank-card widget brings its own UI, so both the label row and the form row are
            // hidden and displayName is not visible.
            labelLayout.setVisibility(GONE);
            formLayout.setVisibility(GONE);
            paymentAuthBankCardView.setVisibility(VISIBLE);
            avsFormView = new BankCardFormView();
            avsFormView.setView(context, avsFormItem, paymentAuthBankCardView);
        } else if ("phoneVerification".equals(avsFormItem.type)) {
            // Phone verification hides only the form row, so the label row set in bindViewData
            // stays on screen.
            formLayout.setVisibility(GONE);
            paymentAuthPhoneVerifyView.setVisibility(View.VISIBLE);
            avsFormView = new PhoneVerifyFormView();
            avsFormView.setView(context, avsFormItem, paymentAuthPhoneVerifyView);
        } else {//Normal input box
            // Fallback for any unrecognised or null type; it is the only branch here that
            // pre-fills the field from the item.
            editForm.setVisibility(View.VISIBLE);
            avsFormView = new InputAVSFormView();
            avsFormView.setView(context, avsFormItem, editForm);
            // Pre-fills only when the item value is non-empty, so a null or empty value leaves the
            // field as setView left it.
            if (null != avsFormView && !TextUtils.isEmpty(avsFormItem.value)) {
                editForm.setText(avsFormItem.value);
            }
        }
    }
}
