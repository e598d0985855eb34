/*
 * Identity-photo row of the order confirmation screen. The base constructor inflates the layout
 * and calls initView, which caches the photo image and explanation text and routes taps on two
 * container layouts through the debounced click handler to a listener. The host must call
 * initNeedIdView to choose between two states from the user info held by UserInfoHolder. With no
 * stored ID card value it hides the photo and shows the explanation text; otherwise it hides the
 * text and loads the photo from a URL built from that value.
 */
package com.ca.jalvabex.customer.business.confirmOrder.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.utils.UserInfoHolder;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class AuthenticationView extends BaseConfirmOrderView {
    private ImageView ivNeedIdPhoto;
    private TextView tvExplainAuthentication;
    private AuthenticationViewListener listener;
    public AuthenticationView(Context context) {
        super(context);
    }

    public AuthenticationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AuthenticationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AuthenticationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(View parentView) {
        // This runs inside the base constructor, so the listener cannot be set yet; taps before
        // setListener are simply ignored in onNotFastClickCallBack.
        ivNeedIdPhoto = parentView.findViewById(R.id.iv_need_id_photo_confirm);
        tvExplainAuthentication = parentView.findViewById(R.id.tv_explain_authentication);
        parentView.findViewById(R.id.ll_authentication_confirm).setOnClickListener(this);
        parentView.findViewById(R.id.ll_authentication_war).setOnClickListener(this);
    }

    public void initNeedIdView() {
        // The user info is read at call time, so call this again after it changes. A null bean and
        // an empty ID card both take the no-photo branch.
        UserInfoVoBean userInfoVoBean = UserInfoHolder.getmInstance().getUserInfoBean();
        if (userInfoVoBean == null || TextUtils.isEmpty(userInfoVoBean.getIdCard())) {
            ivNeedIdPhoto.setVisibility(View.GONE);
            tvExplainAuthentication.setVisibility(View.VISIBLE);
            // Each visibility change is also reported to the GrowingIO VdsAgent with the same
            // value that was just set.
            VdsAgent.onSetViewVisibility((View) tvExplainAuthentication, View.VISIBLE);
        } else {
            ivNeedIdPhoto.setVisibility(View.VISIBLE);
            tvExplainAuthentication.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) tvExplainAuthentication, View.GONE);
            // RequestUtils turns the stored ID card value into a full image URL before Glide loads
            // it. The same 30 by 30 placeholder picture is passed for both of the last two
            // arguments.
            String idCard = userInfoVoBean.getIdCard();
            //已有证件照片时加载显示
            GlideUtils.getInstance().LoadContextBitmap(RequestUtils.assembleImageUrl(idCard),
                    ivNeedIdPhoto,
                    PictureUtils.getPlaceholderPic(30, 30),
                    PictureUtils.getPlaceholderPic(30, 30));
        }
    }

    @Override
    public void onNotFastClickCallBack(View view) {
        // A tap on ll_authentication_confirm goes to onAuthenticationCallback and a tap on
        // ll_authentication_war goes to onExplainCallback. Nothing happens while no listener is
        // set.
        if (view.getId() == R.id.ll_authentication_confirm) {
            if (listener != null) {
                listener.onAuthenticationCallback();
            }
        } else if (view.getId() == R.id.ll_authentication_war) {
            if (listener != null) {
                listener.onExplainCallback();
            }
        }
    }

    /**
     * A later call replaces the earlier listener, and passing null silences both callbacks.
     */
    public void setListener(AuthenticationViewListener listener) {
        this.listener = listener;
    }

    public interface AuthenticationViewListener {
        void onAuthenticationCallback();

        void onExplainCallback();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_confirm_order_authentication;
    }
}
