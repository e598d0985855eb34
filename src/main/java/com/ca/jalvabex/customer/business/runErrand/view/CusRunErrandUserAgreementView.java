/*
 * Shows the user agreement checkbox and link for an errand order and reports taps to a
 * UserAgreementViewListener. Tapping the checkbox image toggles the isSelect flag, swaps its icon
 * and reports the new state. Tapping the agreement text reports a link tap.
 */
package com.ca.jalvabex.customer.business.runErrand.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.jalvabex.customer.R;

public class CusRunErrandUserAgreementView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private ImageView ivProtocol;
    /**
     * 是否选择了用户协议
     */
    private boolean isSelect = true;

    private UserAgreementViewListener listener;


    public CusRunErrandUserAgreementView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CusRunErrandUserAgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CusRunErrandUserAgreementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @SuppressLint("NewApi")
    public CusRunErrandUserAgreementView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    public void setListener(UserAgreementViewListener listener) {
        this.listener = listener;
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.cus_layout_user_agreement_run_errand, this, true);
        ivProtocol = (ImageView) view.findViewById(R.id.iv_protocol_confirm);
        ivProtocol.setOnClickListener(this);
        // The icon and the text both route into the same onClick, which tells them apart by view
        // id.
        view.findViewById(R.id.tv_protocol_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before setListener are ignored entirely, so the checkbox state and
        // icon do not flip without a listener.
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.iv_protocol_confirm) {
            // Example: from the initial true, one tap sets false, shows ic_unselected and calls
            // onSelectCallback(false); a second tap restores true.
            isSelect = !isSelect;
            ivProtocol.setImageResource(isSelect ? R.mipmap.ic_selected : R.mipmap.ic_unselected);
            listener.onSelectCallback(isSelect);
        } else if (v.getId() == R.id.tv_protocol_confirm) {
            listener.onProtocolClickCallback();
        }
    }

    public interface UserAgreementViewListener {
        void onSelectCallback(boolean isSelect);

        void onProtocolClickCallback();
    }
}
