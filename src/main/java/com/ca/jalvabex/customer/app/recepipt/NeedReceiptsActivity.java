/*
 * Screen that collects an email address and asks the presenter to send receipts for the order
 * numbers passed in the launching intent. initData prefills the field from stored user info. The
 * send button checks the trimmed text first for emptiness and then for email format, showing a
 * toast and stopping on the first failure. On success the presenter calls back with a message,
 * which is shown if non-empty, and the screen closes.
 */
package com.ca.jalvabex.customer.app.recepipt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.widgets.toolbar.CusToolBar;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.view.SupportBaseActivity;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.utils.UserInfoHolder;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.recepipt.presenter.NeedReceiptsPresenter;
import com.ca.jalvabex.customer.utils.PatternUtils;

import jalvabex.common.android.prompt.toast.FTToast;

import java.util.ArrayList;

public class NeedReceiptsActivity extends SupportBaseActivity<NeedReceiptsPresenter> implements NeedReceiptsContact.View, CusToolBar.ClickListener, View.OnClickListener {

    private EditText etInputEmail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_need_receipts;
    }

    @Override
    protected IPresenter.Factory<NeedReceiptsPresenter> createFactory() {
        // The base activity builds the presenter through this constructor reference.
        return NeedReceiptsPresenter::new;
    }

    @Override
    public void requestNeedReceiptsSuccess(String message) {
        // A null or empty message skips the toast, but the screen still closes.
        if (!TextUtils.isEmpty(message)) {
            FTToast.INSTANCE.showToast(this, message);
        }
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initData();
    }

    protected void initView() {
        CusToolBar cusToolBar = findViewById(R.id.cus_title);
        cusToolBar.setTitleClickListener(this);
        etInputEmail = findViewById(R.id.et_input_email);
        ImageView ivClear = findViewById(R.id.iv_clear_input);
        ivClear.setOnClickListener(this);
        findViewById(R.id.tv_send_receipts).setOnClickListener(this);
    }

    protected void initData() {
        // The field is prefilled only when user info exists and its email is non-empty; otherwise
        // it stays as the layout defines it.
        UserInfoVoBean bean = UserInfoHolder.getmInstance().getUserInfoBean();
        if (bean == null) {
            return;
        }
        String email = bean.getEmail();
        if (TextUtils.isEmpty(email)) {
            return;
        }
        etInputEmail.setText(email);
        // Puts the cursor after the prefilled text so the user can edit from the end.
        etInputEmail.setSelection(email.length());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_clear_input) {
            etInputEmail.setText("");
        } else if (view.getId() == R.id.tv_send_receipts) {
            //if input email is valid，request need receipts
            String inputEmail = etInputEmail.getText().toString().trim();
            // Because the text is trimmed first, input made only of spaces counts as empty and
            // shows the hint message, not the format error.
            if (TextUtils.isEmpty(inputEmail)){
                FTToast.INSTANCE.showToast(this, R.string.user_info_hint_email);
                return;
            }
            if (!PatternUtils.isEmail(inputEmail)) {
                FTToast.INSTANCE.showToast(this, R.string.need_receiptsEmailFormatError);
                return;
            }
            // getStringArrayListExtra returns null when the caller did not supply "orderSnList";
            // the value is passed to the presenter unchanged.
            ArrayList<String> orderSnList = getIntent().getStringArrayListExtra("orderSnList");
            getSupportPresenter().requestNeedReceipts(orderSnList, inputEmail);
        }
    }

    @Override
    public void onRightClickCallback() {

    }

    @Override
    public void onLeftClickCallback() {
        // The left toolbar action closes the screen without sending any request.
        finish();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }
}
