/*
 * Agreement row of the order confirmation screen. The base constructor inflates the layout and
 * calls initView, which routes taps on the checkbox image and on the agreement text through the
 * base class's debounced click handler to a listener. The host sets that listener and swaps the
 * checkbox icon through setImageResource. The view keeps no selection state of its own.
 */
package com.ca.jalvabex.customer.business.confirmOrder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;

/**
 * @描述 协议布局
 */
public class AgreementView extends BaseConfirmOrderView {
    private ImageView ivProtocolConfirm;
    private AgreementViewListener listener;

    public AgreementView(Context context) {
        super(context);
    }

    public AgreementView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AgreementView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AgreementView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(View parentView) {
        // This runs inside the base constructor, before this class's field initializers, so the
        // fields assigned here must not be given initializers or they would be reset afterwards.
        ivProtocolConfirm = parentView.findViewById(R.id.iv_protocol_confirm);
        ivProtocolConfirm.setOnClickListener(this);
        parentView.findViewById(R.id.tv_protocol_confirm).setOnClickListener(this);
    }

    /**
     * This works on any constructed instance because the base constructor has already run
     * initView.
     */
    public void setImageResource(int resourceId) {
        ivProtocolConfirm.setImageResource(resourceId);
    }

    @Override
    public void onNotFastClickCallBack(View view) {
        // A tap on the text maps to onAgreementCallback and a tap on the image to
        // onSelectedCallback. While no listener is set, both taps are dropped.
        if (view.getId() == R.id.tv_protocol_confirm) {
            if (listener != null) {
                listener.onAgreementCallback();
            }
        } else if (view.getId() == R.id.iv_protocol_confirm) {
            if (listener != null) {
                listener.onSelectedCallback();
            }
        }
    }

    public void setListener(AgreementViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_confirm_order_agreement;
    }

    public interface AgreementViewListener {
        void onAgreementCallback();

        void onSelectedCallback();
    }
}
