/*
 * Shows the user agreement row: a protocol link and a check icon. The check icon's selected state
 * holds the agreement state, and its image is switched to match. updateView sets both from the
 * order's agreement data and wires the link to pass the agreement URL to the listener. A tap on
 * the icon flips the state in onNotFastClickCallBack and reports the new value. isChecked reads
 * the same selected flag.
 */
package com.ca.jalvabex.customer.app.order.customerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.model.OrderAgreementEntity;
import com.ca.jalvabex.customer.app.order.model.OrderEntity;
import com.ca.jalvabex.customer.base.BaseCustomView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

//合同相关View
@Deprecated
public class UserAgreementView extends BaseCustomView {
    private AppCompatTextView protocol;//协议
    private ImageView check;//是否选中
    private AgreementViewListener listener;

    public UserAgreementView(Context context) {
        super(context);
    }

    public UserAgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserAgreementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UserAgreementView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.confirm_order_user_agreement_view;
    }

    @Override
    protected void initView(View view) {
        protocol = view.findViewById(R.id.confirm_order_user_agreement_protocol);
        check = view.findViewById(R.id.confirm_order_user_agreement_check);
        // The toggle for this icon lives in onNotFastClickCallBack, matched by the icon's id.
        check.setOnClickListener(this);
    }

    public void updateView(OrderEntity orderEntity) {
        // A missing agreement returns early, leaving the previous check state and link handler in
        // place.
        if (orderEntity == null || orderEntity.getAgreement() == null) return;
        OrderAgreementEntity agreement = orderEntity.getAgreement();
        check.setImageResource(agreement.isIs_selected() ? R.mipmap.ic_selected_agreement :
                R.mipmap.ic_unselected_agreement);
        check.setSelected(agreement.isIs_selected());

        // The lambda captures this agreement, so the URL comes from the latest updateView call.
        protocol.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClickAgreement(agreement.getUrl());
            }
        });

    }

    public boolean isChecked(){
        return check.isSelected();
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.confirm_order_user_agreement_check) {
            // The state is flipped before the image is chosen, so the image and the listener both
            // see the new value; for example, unselected turns into selected, the selected image
            // and true.
            check.setSelected(!check.isSelected());
            check.setImageResource(check.isSelected() ? R.mipmap.ic_selected_agreement :
                    R.mipmap.ic_unselected_agreement);
            if (listener != null) {
                listener.onCheckAgreement(check.isSelected());
            }
        }
    }


    public void setListener(AgreementViewListener listener) {
        this.listener = listener;
    }

    public interface AgreementViewListener {
        void onClickAgreement(String url);

        void onCheckAgreement(boolean select);
    }
}
