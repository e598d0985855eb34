/*
 * Base for authorization screens: it hosts a fragment supplied by the subclass, shares a
 * PaymentCreditAuthVM with it, and always ends the page through closeAuthPage. initView obtains
 * the view model and observes its auth result and load state. initData then lets the subclass add
 * its fragment, stores the returned auth type and reports a show event. Any auth result, the
 * toolbar back button or the system back key finishes the activity with RESULT_OK. The result
 * carries the result bean when there is one, and a cancel event is reported when there is not.
 */
package ca.jalvabex.android.payment.business.auth.credit;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import ca.jalvabex.android.payment.api.bean.PaymentTrackException;
import ca.jalvabex.android.payment.databinding.PaymentActivityBaseAuthBinding;
import ca.jalvabex.android.payment.dropin.base.PaymentBaseActivity;
import ca.jalvabex.android.payment.model.bean.PaymentAuthResultBean;
import ca.jalvabex.android.payment.track.PaymentTrackControl;
import ca.jalvabex.android.payment.util.ViewApplyThemeInsetsDelegate;
import ca.jalvabex.android.payment.vm.auth.PaymentCreditAuthVM;
import ca.jalvabex.android.payment.vm.http.PaymentHttpRequestState;
import ca.jalvabex.android.statelayout.StateLayout;

import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

import java.util.Collections;

/**
 * 授权页面基类，处理相同逻辑
 */

public abstract class PaymentBaseAuthActivity extends PaymentBaseActivity<PaymentActivityBaseAuthBinding> {

    /**
     * Scoped to this activity, so fragments that fetch PaymentCreditAuthVM through their host
     * activity get this same instance.
     */
    protected PaymentCreditAuthVM paymentCreditAuthVM;

    /**
     * Subclasses place their fragment in the container with the given id and return the auth type,
     * which goes into both tracking events and the result intent.
     */
    protected abstract String addAuthFragment(int resId);

    protected abstract String getAuthTitleBar();
    protected String authType;

    @Override
    protected PaymentActivityBaseAuthBinding initBinding() {
        return PaymentActivityBaseAuthBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        paymentCreditAuthVM = new ViewModelProvider(this).get(PaymentCreditAuthVM.class);
        paymentCreditAuthVM.getAuthTypeLive().observe(this, this::onAuthStatusChange);
        paymentCreditAuthVM.getLoadStateLive().observe(this, this::setRequestState);
       mViewBinding.paymentAuthToolbar.setCenterTitle(getAuthTitleBar());
        mViewBinding.paymentAuthToolbar.setTitleClickListener(new CusToolBar.ClickListener() {
            @Override
            public void onLeftClickCallback() {
                closeAuthPage(null);
            }

            @Override
            public void onRightClickCallback() {

            }
        });
        ViewApplyThemeInsetsDelegate.INSTANCE.applySystemBarInsets(mViewBinding.paymentAuthToolbar.getContent(), true,false);
    }

    //  授权页面展示埋点
    public void reportSentryShowAuthPage(){
        PaymentTrackException.Builder builder=new PaymentTrackException.Builder();
        PaymentTrackException exception =  builder .setEventModule("PAYMENT_SDK_AUTH_SHOW")
                .setEventKey("payment_sdk_auth_show")
                .setTagMap(Collections.singletonMap("authType",authType))
                .setDesc("用户授权页面展示")
                .build();
        PaymentTrackControl.getInstance().trackException(exception);
    }
//用户主动退出授权页面埋点
    public void reportSentryCancelAuthPage(){
        PaymentTrackException.Builder builder=new PaymentTrackException.Builder();
        PaymentTrackException exception =  builder .setEventModule("PAYMENT_SDK_AUTH_CANCEL")
                .setEventKey("payment_sdk_auth_cancel")
                .setTagMap(Collections.singletonMap("authType",authType))
                .setDesc("用户主动取消授权")
                .build();
        PaymentTrackControl.getInstance().trackException(exception);
    }


    @Override
    public void initData() {
        getStateLayout().showContentView();
        // Must run before reportSentryShowAuthPage so the show event carries the auth type.
        authType = addAuthFragment(mViewBinding.fragmentContent.getId());

        reportSentryShowAuthPage();
    }

    /**
     * Every posted result closes the page; subclasses override this to react differently.
     */
    protected void onAuthStatusChange(PaymentAuthResultBean authBean) {
        closeAuthPage(authBean);
    }

    private void setRequestState(PaymentHttpRequestState paymentHttpRequestState) {
        setPageState(paymentHttpRequestState.state, paymentHttpRequestState.msg);
    }

    @Override
    protected StateLayout getStateLayout() {
        return mViewBinding.paymentBaseAuthStateLayout;
    }

    protected void closeAuthPage(PaymentAuthResultBean authBean) {
        // 用户主动取消授权时，authBean为空
        if(authBean==null){
            reportSentryCancelAuthPage();
        }
        Intent intent = new Intent();
        if (authBean != null) {
            intent.putExtra("key_payment_auth_result_info", authBean);
        }

        // An empty or null auth type is left out of the intent.
        if(!TextUtils.isEmpty(authType)){
            intent.putExtra("key_payment_auth_type", authType);
        }
        // RESULT_OK is used for a cancel as well, so the caller tells a cancel apart only by the
        // missing key_payment_auth_result_info extra.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The back key counts as a user cancel, the same as the toolbar's left button.
        closeAuthPage(null);
    }

}
