/*
 * Lets the user ask for an electronic invoice of one order to be emailed. initView wires the
 * toolbar and two click targets. initData keeps the order id from the launching intent and
 * pre-fills the email field from the cached user profile. A tap on the send button validates the
 * address, then requestNeedReceipts posts it with the order id as JSON. A failed request leaves
 * the screen open with the error shown, while a successful response closes it after any message.
 */
package com.ca.jalvabex.customer.business.order.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.utils.UserInfoHolder;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.PatternUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.builder.PostStringBuilder;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;

/**
 * 申请电子发票的界面
 */
@SuppressLint("Registered")
public class NeedReceiptsActivity extends BaseActivity implements CusToolBar.ClickListener {

    /**
     * The one place the address lives: initData pre-fills it, the clear icon empties it, and both
     * the click handler and requestNeedReceipts read it again.
     */
    private EditText etInputEmail;

    /**
     * Read from the "KEY_ORDER_DETAILS_ID" extra as a string. It is null when the extra is absent
     * and is then sent as is in the request body.
     */
    private String orderId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_need_receipts;
    }

    @Override
    protected void initView() {
        CusToolBar cusToolBar = findViewById(R.id.cus_toolBar);
        cusToolBar.setCenterTitle(R.string.title_needReceipts);
        cusToolBar.setLeftImage(R.mipmap.ic_close_x);
        cusToolBar.setTitleClickListener(this);

        etInputEmail = findViewById(R.id.et_input_email);
        ImageView ivClearInput = findViewById(R.id.iv_clear_input);
        ivClearInput.setOnClickListener(this);

        TextView tvSendReceipts = findViewById(R.id.tv_send_receipts);
        tvSendReceipts.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("KEY_ORDER_DETAILS_ID");

        UserInfoVoBean userBean = UserInfoHolder.getmInstance().getUserInfoBean();
        // With no cached user or an empty email the method returns early, and the field stays
        // blank for manual entry.
        if (userBean == null) {
            return;
        }
        String userEmail = userBean.getEmail();
        if (TextUtils.isEmpty(userEmail)) {
            return;
        }

        etInputEmail.setText(userEmail);
        // Puts the cursor after the pre-filled text, e.g. after the 14th character for a
        // 14-character address, so editing starts at the end.
        etInputEmail.setSelection(userEmail.length());
    }

    @Override
    public void onLeftClickCallback() {
        finish();
    }

    @Override
    public void onRightClickCallback() {

    }

    @Override
    public void onNotFastClickCallBack(View view) {
        // Branches on view id because the clear icon and the send button both use this activity as
        // their click listener.
        if (view.getId() == R.id.iv_clear_input) {
            etInputEmail.setText("");
        } else if (view.getId() == R.id.tv_send_receipts) {
            String email = etInputEmail.getText().toString().trim();

            // The value is trimmed first, so a field of only spaces counts as empty. Emptiness is
            // checked before format, so a blank field shows the "enter email" hint rather than the
            // format error.
            if (TextUtils.isEmpty(email)) {
                CusToast.showToast(getString(R.string.user_info_hint_email));
                return;
            }

            if (!PatternUtils.isEmail(email)) {
                CusToast.showToast(getString(R.string.need_receiptsEmailFormatError));
                return;
            }
            requestNeedReceipts();
        }
    }

    //请求申请电子发票
    private void requestNeedReceipts() {
        // The progress dialog is shown before the request and dismissed at the start of both
        // callbacks.
        DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog(NeedReceiptsActivity.this));
        // Re-reads and trims the field instead of taking the validated value as a parameter, so it
        // depends on the text not changing between the click and this call.
        String email = etInputEmail.getText().toString().trim();
        Map<String, Object> map = new HashMap<>();
        map.put("email", email);
        map.put("order_id", orderId);
        String url = FTApplication.getApp().getBaseUrl() + "receipts/";
        String json = JsonParseUtils.parseMapToJson(map);
        PostStringBuilder postStringBuilder = OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .url(url);
        postStringBuilder.headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList).execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception e, int errorCode, String des) {
                        DialogManager.getInstance().dismissProgressDialog();
                        CusToast.showToast(des);
                    }

                    @Override
                    public void onSuccess(String jsonBody, Headers headers, int httpCode) {
                        DialogManager.getInstance().dismissProgressDialog();
                        // An empty body counts as success and shows the "already sent" message. A
                        // non-empty body goes through formatHttpErrorBody, and its result is shown
                        // only when it is not empty.
                        if (TextUtils.isEmpty(jsonBody)) {
                            CusToast.showToast(getString(R.string.need_receiptsAlreadySend));
                        } else {
                            String errMsg = formatHttpErrorBody(jsonBody);
                            if (!TextUtils.isEmpty(errMsg)) {
                                CusToast.showToast(errMsg);
                            }
                        }
                        // Runs after both branches, so the screen closes even when the body
                        // carried an error message.
                        finish();
                    }
                });
    }

}
