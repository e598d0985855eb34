/*
 * Shows one verification method as a card row. updateView fills the icon, title, description and a
 * numbered label, then installs a click handler. On click, the bean's verification type picks one
 * of two form classes. The bean's form string is parsed as JSON into that class, tagged with the
 * type and passed to the matching listener method. The click does nothing for a null listener, an
 * unknown type or a form that parses to null.
 */
package ca.jalvabex.android.payment.dropin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.model.response.auth.PaymentCardVerifyBean;
import ca.jalvabex.android.payment.model.response.auth.PaymentCardVerifyFormBean;
import ca.jalvabex.android.payment.model.response.auth.PaymentIDCardFormInfo;
import ca.jalvabex.android.payment.util.DensityUtils;
import ca.jalvabex.android.payment.util.GsonUtils;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

public class PaymentCardAuthFormView extends ConstraintLayout {
    /**
     * Verification types compared with getVerificationType; each picks a form class and is written
     * into the parsed form as its auth type.
     */
    private static final String CARD_AUTH_TYPE = "PRE_AUTH_CHARGE_SOURCE";
    private static final String ID_CARD_AUTH_TYPE = "PHOTO_SOURCE";

    /**
     * Kept by initView so updateView can read the label prefix string.
     */
    private Context context;

    private GlideImageViewCompat ivIcon;
    private TextView tvTitle;
    private TextView tvLabel;
    private TextView tvDesc;

    public PaymentCardAuthFormView(Context context) {
        super(context);
        initView(context);
    }

    public PaymentCardAuthFormView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PaymentCardAuthFormView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PaymentCardAuthFormView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View itemView = LayoutInflater.from(context).inflate(R.layout.payment_card_auth_form_view, this);

        ivIcon = itemView.findViewById(R.id.iv_card_auth);
        tvTitle = itemView.findViewById(R.id.tv_card_auth_title);
        tvLabel = itemView.findViewById(R.id.tv_card_auth_label);
        tvDesc = itemView.findViewById(R.id.tv_card_auth_desc);

        // Each constructor goes through initView, so every instance gets a bottom padding of
        // DensityUtils.dp2px(context, 10) and this background color.
        setPadding(0, 0, 0, DensityUtils.dp2px(context, 10));
        setBackgroundResource(R.color.payment_color_FFFFFF);
    }

    /**
     * position is zero-based, and the label appends position + 1 to the prefix, so position 0
     * reads prefix plus 1. Calling updateView again replaces the click handler, so the latest bean
     * and listener are used.
     */
    public void updateView(PaymentCardVerifyBean paymentCardVerifyBean, int position, PaymentAuthCardViewClickListener listener) {
        ivIcon.load(paymentCardVerifyBean.getIcon(), R.drawable.payment_ic_auth_pre_auth_card, R.drawable.payment_ic_auth_pre_auth_card, null);
        tvTitle.setText(paymentCardVerifyBean.getTitle());
        tvDesc.setText(paymentCardVerifyBean.getDescription());
        StringBuilder labelString = new StringBuilder(context.getString(R.string.payment_auth_pre_card_type));
        labelString.append(position + 1);
        tvLabel.setText(labelString.toString());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The handler captures the bean, so the form JSON is parsed again on every
                    // click rather than once here.
                    if (CARD_AUTH_TYPE.equals(paymentCardVerifyBean.getVerificationType())) {
                        PaymentCardVerifyFormBean paymentCardVerifyFormBean = GsonUtils.fromJson(paymentCardVerifyBean.getForm(),
                                PaymentCardVerifyFormBean.class);
                        if (paymentCardVerifyFormBean != null) {
                            paymentCardVerifyFormBean.setAuthType(CARD_AUTH_TYPE);
                            listener.onPreCardClick(paymentCardVerifyFormBean);
                        }
                    } else if (ID_CARD_AUTH_TYPE.equals(paymentCardVerifyBean.getVerificationType())) {
                        PaymentIDCardFormInfo idCardFormInfo = GsonUtils.fromJson(paymentCardVerifyBean.getForm(),
                                PaymentIDCardFormInfo.class);
                        if (idCardFormInfo != null) {
                            idCardFormInfo.setAuthType(ID_CARD_AUTH_TYPE);
                            listener.onIdCardClick(idCardFormInfo);
                        }
                    }
                }
            }
        });
    }

    /**
     * Receives the parsed form for whichever of the two verification types was clicked.
     */
    public interface PaymentAuthCardViewClickListener {
        void onPreCardClick(PaymentCardVerifyFormBean authFormBean);

        void onIdCardClick(PaymentIDCardFormInfo authFormBean);
    }
}
