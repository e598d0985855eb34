/*
 * Collects an email address on a splash-flow screen and always hands the launch config back to the
 * caller. The config arrives in the launching intent and is returned unchanged in the result when
 * the user skips, or after a submission finishes, whether it succeeded or failed. Submit validates
 * the trimmed text locally and only then passes it to the presenter. The presenter reports back
 * through requestSuccess or requestFailed, and both end in jumpAds.
 */
package com.ca.jalvabex.customer.app.splash.email;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ca.jalvabex.common.base.view.BaseActivity;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.splash.injection.component.DaggerSplashComponent;
import com.ca.jalvabex.customer.app.splash.net.response.SplashConfigBean;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class CheckEmailActivity extends BaseActivity<CheckEmailPresenter> implements ICheckEmailView {
    /**
     * Read from the launching intent under "KEY_MAIN_SPLASHCONFIG" and put back under the same key
     * in every RESULT_OK result, so the caller gets its config back unchanged.
     */
    private SplashConfigBean splashConfigBean;
    private EditText mInputEmailEt;
    private Button mSubmitBt;
    private TextView mBackTv;//返回
    private TextView mSkipTv;
    private static final String regex = "^[a-zA-Z0-9_.+-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";//定义匹配规则

    @Override
    protected void inject() {
        DaggerSplashComponent.create().inject(this);
    }

    @Override
    protected void initData() {
        splashConfigBean = getIntent().getParcelableExtra("KEY_MAIN_SPLASHCONFIG");
    }

    @Override
    protected void initView() {
        mInputEmailEt = findViewById(R.id.et_check_email_text);
        mSubmitBt = findViewById(R.id.bt_check_email_notify);
        mBackTv = findViewById(R.id.tv_check_email_back);
        mSkipTv = findViewById(R.id.tv_check_email_skip);
        mSubmitBt.setAllCaps(false);
        // Skip returns the same RESULT_OK and config as a finished submission, without sending
        // anything to the server.
        mSkipTv.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_MAIN_SPLASHCONFIG", splashConfigBean);
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();
        });
        // Back finishes without setResult, so the caller gets Android's default RESULT_CANCELED
        // and no config extra.
        mBackTv.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            finish();
        });
        mSubmitBt.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // The trimmed text is checked for emptiness before the pattern, so blank input gets
            // its own message. The trimmed value is also what gets sent.
            if (TextUtils.isEmpty(mInputEmailEt.getText().toString().trim())){
                CusToast.showToast(this, "Email cannot be empty");
            }else if (!mInputEmailEt.getText().toString().trim().matches(regex)){
                CusToast.showToast(this, "Email is invalid");
            }else{
                // The result comes back asynchronously through the presenter's subscription as
                // requestSuccess or requestFailed.
                mPresenter.checkEmail(mInputEmailEt.getText().toString().trim());
            }
        });
    }

    @Override
    public void requestSuccess(int code) {
        CusToast.showToast(this, "Submit Success");
        jumpAds();
    }

    /**
     * Failure takes the same path as success, so the caller always receives RESULT_OK with the
     * config once a submission is answered.
     */
    @Override
    public void requestFailed(String msg) {
        CusToast.showToast(this, "Submit Success");
        jumpAds();
    }

    /**
     * Packs the config into a Bundle under the key that initData read, sets RESULT_OK and closes
     * the screen.
     */
    private void jumpAds() {
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_MAIN_SPLASHCONFIG", splashConfigBean);
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_check_email;
    }
}
