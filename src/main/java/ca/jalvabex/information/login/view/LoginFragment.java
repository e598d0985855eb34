/*
 * Shows the main login page: one button per configured login method, links to mobile login and
 * sign-up, and a privacy consent control. initView asks the presenter for configs, and it answers
 * through initLogin or loadLastLoginButton, which inflate one row per config into the types
 * container. Tapping a row checks consent, then runs LoginContext for that type. A token goes to
 * the presenter's doLogin, whose outcome returns via loginError or showBindPhoneView. The
 * IGoogleLogin methods feed the same presenter, and activity results are forwarded to the state
 * manager's shared callback manager.
 */
package ca.jalvabex.information.login.view;

import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.information.R;
import ca.jalvabex.information.base.BaseInformationFragment;
import ca.jalvabex.information.bean.HotConfigBean;
import ca.jalvabex.information.injection.component.DaggerLoginComponent;
import ca.jalvabex.information.login.IGoogleLogin;
import ca.jalvabex.information.login.LoginContext;
import ca.jalvabex.information.login.LoginStateManager;
import ca.jalvabex.information.login.LoginType;
import ca.jalvabex.information.login.callback.LoginCallback;
import ca.jalvabex.information.login.config.LoginConfig;
import ca.jalvabex.information.login.entity.LoginResult;
import ca.jalvabex.information.login.exception.LoginException;
import ca.jalvabex.information.login.presenter.LoginPresenter;
import ca.jalvabex.information.singup.view.SignUpFragment;
import ca.jalvabex.information.utils.PrivacyBuilderUtils;
import ca.jalvabex.information.utils.ToastUtils;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import ca.jalvabex.information.widget.PrivacyView;

import java.util.List;

public class LoginFragment extends BaseInformationFragment<LoginPresenter> implements ILoginView,IGoogleLogin
{

    /**
     * Container that buildLoginView appends rows to. It is assigned before the presenter is asked
     * for configs, because the answer adds views here.
     */
    private LinearLayout loginTypesLl;
    /**
     * Consent checkbox. It is only enforced while visible, which is the case when the hot config
     * does not preselect privacy.
     */
    private PrivacyView privacyView;

    public static LoginFragment newInstance()
    {
        return new LoginFragment();
    }

    @Override
    protected void inject()
    {
        DaggerLoginComponent.create().inject(this);
    }

    @Override
    protected int provideLayoutId()
    {
        return R.layout.information_fragment_login;
    }

    @Override
    protected void initView(View view)
    {
        loginTypesLl = view.findViewById(R.id.login_types_ll);
        view.findViewById(R.id.login_left_close).setOnClickListener(this);
        view.findViewById(R.id.login_entrance_rl).setOnClickListener(this);
        view.findViewById(R.id.login_sign_up_text).setOnClickListener(this);
        // Must follow the lookup of loginTypesLl, since the presenter's answer may append rows to
        // it.
        mPresenter.loadDefaultConfig(mContext);
        initClickSpannable(view);
    }

    /**
     * Chooses between two privacy UIs. When the hot config's privacy entry is default-selected,
     * the checkbox is hidden and a tacit-consent text with links is shown. A missing config or
     * privacy entry shows the checkbox instead.
     */
    private void initClickSpannable(View view) {
        privacyView = view.findViewById(R.id.login_privacy);
        TextView textView = view.findViewById(R.id.login_entrance_privacy_text);
        boolean showPrivacy;
        HotConfigBean hotConfigBean = LoginStateManager.getInstance().getHotConfigBean();
        if (hotConfigBean != null && hotConfigBean.getPrivacy() != null) {
            showPrivacy = hotConfigBean.getPrivacy().isDefaultSelected();
        } else {
            showPrivacy = false;
        }
        privacyView.setVisibility(showPrivacy?View.GONE:View.VISIBLE);
        textView.setVisibility(showPrivacy?View.VISIBLE:View.GONE);
        // A transparent highlight stops tapped links from flashing a background.
        // LinkMovementMethod is what makes the spans in the text clickable.
        textView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(PrivacyBuilderUtils.getTacitConsentBuilder(getContext()));
    }

    @Override
    protected void initData()
    {
        //领域方法，可以在这里初始化数据（如果需要调接口，写在这里面）
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the shared callback manager, so a login flow that opened
        // another activity can receive its answer here.
        LoginStateManager.getInstance().getCallbackManager().onActivityResult(requestCode, resultCode, data);;
    }

    @Override
    public void initLogin(List<LoginConfig> loginConfigs) {
        // Rows are appended without clearing the container, so calling both this and
        // loadLastLoginButton adds both sets. Null entries are skipped in buildLoginView.
        for (LoginConfig config:loginConfigs) buildLoginView(config);
    }

    @Override
    public void loadLastLoginButton(List<LoginConfig> loginConfigs) {
        for (LoginConfig config:loginConfigs) buildLoginView(config);
    }

    @Override
    public void loginError(String message) {
        DialogManager.getInstance().dismissProgressDialog();
        // Only the literal "unknown" is mapped to the generic server error text. Any other
        // message, including null, is shown as is.
        String showMsg = "unknown".equals(message)
                ?mContext.getResources().getString(R.string.common_server_error)
                :message;
        ToastUtils.showToast(mContext,showMsg);
    }

    @Override
    public void showBindPhoneView(UserCenterInfo userInfo) {
        DialogManager.getInstance().dismissProgressDialog();
        // Pushes the bind-phone screen onto the back stack, so Back returns here.
        // commitAllowingStateLoss lets this run even after the host saved its state.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.information_main_container, BindPhoneFragment.newInstance(userInfo))
                .addToBackStack(LoginMobileFragment.class.getName())
                .commitAllowingStateLoss();
    }

    @Override
    public void dismissProgressDialog() {
        DialogManager.getInstance().dismissProgressDialog();
    }

    private void buildLoginView(LoginConfig config){
        if (config == null) return;
        // Inflated without a parent, so the item root's layout attributes are ignored when addView
        // places it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.information_item_login_type, null);
        view.setOnClickListener(setOnclickByType(config.getLoginType()));
        ImageView loginIconImg = view.findViewById(R.id.login_icon_img);
        TextView loginSlogan = view.findViewById(R.id.login_slogan_tv);
        loginIconImg.setImageResource(config.getResourceId());
        loginSlogan.setText(config.getLoginText());
        loginTypesLl.addView(view);
    };

    /**
     * Builds the listener for one row. The captured type is what a failure is recorded against.
     */
    private View.OnClickListener setOnclickByType(LoginType type) {
        return v -> {
            // Blocks login while the checkbox is visible and unticked. When the tacit-consent text
            // is shown instead, the checkbox is gone and this check passes.
            if (null != privacyView && privacyView.getVisibility() == View.VISIBLE && !privacyView.isSelected()) {
                privacyView.showWaring();
                return;
            }
            // A new LoginContext is made per tap. Success hands the token and type to the
            // presenter. Failure records this row's type with the message and shows a generic
            // error toast.
            new LoginContext().login(type, this, new LoginCallback() {
                @Override
                public void onSuccessResult(LoginResult result) {
                    mPresenter.doLogin(result.getUserToken(),result.getLoginType());
                }

                @Override
                public void onFailed(LoginException e) {
                    mPresenter.recordFailure(type,e.getMessage());

                    ToastUtils.showToast(mContext,mContext.getResources().getString(R.string.common_login_error));
                }
            });
        };
    }

    @Override
    public void onNotFastClick(View v)
    {
        int id = v.getId();
        // Close ends the whole login flow through the state manager rather than popping this
        // fragment.
        if (id == R.id.login_left_close){
            LoginStateManager.getInstance().close();

        }else if (id == R.id.login_entrance_rl){
            // Mobile login replaces this page without a back stack entry and with all-null
            // arguments, so it loads the default country code. Its back button builds a fresh
            // LoginFragment.
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction
                    .replace(R.id.information_main_container, LoginMobileFragment.newInstance(null,null,null))
                    .commit();
        }else if (id == R.id.login_sign_up_text){
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            // Sign-up is pushed on the back stack so Back returns here. Plain commit must run
            // before the host saves its state.
            fragmentTransaction.replace(R.id.information_main_container, new SignUpFragment())
                    .addToBackStack(LoginMobileFragment.class.getName())
                    .commit();
        }
    }

    /**
     * IGoogleLogin entry that passes the token straight to the presenter, the same call a row's
     * success makes.
     */
    @Override
    public void doLogin(String token,LoginType type) {
        mPresenter.doLogin(token,type);
    }

    @Override
    public void loginFailed(String message) {
        // This callback records the failure under GOOGLE whatever the message, then shows the
        // generic login error.
        mPresenter.recordFailure(LoginType.GOOGLE,message);
        ToastUtils.showToast(mContext,mContext.getResources().getString(R.string.common_login_error));
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        // The fragment itself is the lifecycle owner the presenter gets.
        return this;
    }
}
