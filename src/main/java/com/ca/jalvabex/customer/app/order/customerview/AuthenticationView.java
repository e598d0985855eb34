/*
 * Custom view on the confirm-order page that shows an ID-verification section for the order.
 * Calling updateView with the order data stores its authentication entity, shows the section only
 * when that entity carries a description, sends taps on the whole view to the listener, and wires
 * the explain icon to a hint dialog built from that description. initNeedIdView shows either the
 * ID card image saved on the current user or a text message in its place.
 * isNeedSpecialProductAuthentication combines the view's visibility, the one-way flag set by
 * setAgreeVerify and the entity's special-product description, so it only gives a useful answer
 * after updateView has run.
 */
package com.ca.jalvabex.customer.app.order.customerview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.ui.glide.GlideUtils;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.common.utils.Utils;
import ca.jalvabex.common.widgets.dialog.hint.HintDialog;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.model.OrderAuthenticationEntity;
import com.ca.jalvabex.customer.app.order.model.OrderEntity;
import com.ca.jalvabex.customer.app.order.model.PromptDescEntity;
import com.ca.jalvabex.customer.base.BaseCustomView;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

import java.util.List;

public class AuthenticationView extends BaseCustomView {

    /**
     * Kept from the constructor because showQuestionDialog casts it to Activity, so the view must
     * be inflated with an Activity context or opening the dialog throws ClassCastException.
     */
    private Context context;

    public AuthenticationView(Context context) {
        super(context);
        this.context = context;
    }

    public AuthenticationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AuthenticationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public AuthenticationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    private ImageView explain;
    private ImageView photo;
    private AppCompatTextView message;

    /**
     * Starts false and is only ever set to true by setAgreeVerify; nothing here resets it.
     */
    private boolean isAgreeVerifyIdCard = false;//当前用户是否完成 id 验证

    private AuthenticationViewListener listener;

    @Override
    protected int setLayoutId() {
        return R.layout.confirm_order_authentication_view;
    }

    @Override
    protected void initView(View mView) {
        explain = mView.findViewById(R.id.confirm_order_authentication_explain);
        photo = mView.findViewById(R.id.confirm_order_authentication_photo);
        message = mView.findViewById(R.id.confirm_order_authentication_message);
    }

    public void updateView(OrderEntity data) {

        if (data == null) {
            return;
        }

        // Replaces any earlier entity on each call, and the explain click handler reads this field
        // when tapped, so it always uses the latest data.
        authenticationEntity = data.getAuthentication();

        boolean needAuth = false;
        // Both the entity and its description must be non-null; with either one missing the
        // section is hidden.
        needAuth = authenticationEntity != null && authenticationEntity.getDesc() != null;

        setVisibility(needAuth ? View.VISIBLE : View.GONE);
        // Set even when the view is hidden, and replaced on every call, so only one listener
        // callback fires per tap.
        setOnClickListener(view -> {
            if (listener != null) {
                listener.onClickAuthentication();
            }
        });

        if (needAuth) {
            initNeedIdView();
            explain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromptDescEntity desc = authenticationEntity.getDesc();
                    if (desc != null) {
                        showQuestionDialog(desc.getButton(), desc.getTitle(), desc.getContent());
                    }
                }
            });
        }
    }

    public void initNeedIdView() {

        UserInfoVoBean userInfoVoBean = UserInfoHolder.getmInstance().getUserInfoBean();

        // With no user info, or a user whose ID card value is empty, the photo is hidden and the
        // message is shown in its place.
        if (userInfoVoBean == null || TextUtils.isEmpty(userInfoVoBean.getIdCard())) {
            photo.setVisibility(View.GONE);
            message.setVisibility(View.VISIBLE);
        } else {
            photo.setVisibility(View.VISIBLE);
            message.setVisibility(View.GONE);
            String imgUrl = userInfoVoBean.getIdCard();
            // The stored ID card value is treated as an image path, turned into a full URL by
            // assembleImageUrl, and a 30x30 placeholder is passed for both placeholder arguments.
            GlideUtils.getInstance().loadContextBitmap(context, Utils.assembleImageUrl(imgUrl), photo, PictureUtils.getPlaceholderPic(30, 30), PictureUtils.getPlaceholderPic(30, 30));
        }
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    /**
     * Public and also written by updateView; it stays null until updateView receives an order that
     * has authentication data.
     */
    public OrderAuthenticationEntity authenticationEntity;

    public OrderAuthenticationEntity getAuthenticationEntity() {
        return authenticationEntity;
    }

    /**
     * Example: the view is visible, setAgreeVerify has not been called, and the entity has a
     * special-product description, so the result is true. If any one of these three conditions
     * fails, the result is false.
     */
    public boolean isNeedSpecialProductAuthentication() {
        if (getVisibility() == View.GONE) {
            //默认 不用id验证
            return false;
        }
        if (isAgreeVerifyIdCard) {
            //完成id验证
            return false;
        }
        return authenticationEntity != null && authenticationEntity.getSpecialProductDesc() != null;
    }

    /**
     * One-way switch: once called, isNeedSpecialProductAuthentication returns false for the rest
     * of this view's life.
     */
    public void setAgreeVerify() {
        isAgreeVerifyIdCard = true;
    }

    private void showQuestionDialog(String button, String title, List<HintDialog.Builder.Item> desc) {
        // The cast needs the stored context to be an Activity; the description items are handed
        // straight to the dialog.
        new HintDialog.Builder((Activity) context)
                .setButton(button)
                .setTitle(title)
                .setItems(desc)
                .show();
    }

    public void setListener(AuthenticationViewListener listener) {
        this.listener = listener;
    }

    public interface AuthenticationViewListener {

        void onClickAuthentication();
    }
}
