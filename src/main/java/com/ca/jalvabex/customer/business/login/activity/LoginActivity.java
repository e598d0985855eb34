/*
 * Login screen that swaps login and register fragments in a single container. Behind them, a
 * background row pans back and forth forever. It handles WeChat login directly and phone login on
 * request from its fragments. After either login succeeds, it stores the login type and user data,
 * posts LoginEvent, merges the cart goods, syncs the language setting with the server, and then
 * finishes. With home page style 1 it finishes only after the red-envelope request answers; with
 * other styles it finishes at once. loginModel carries the user's input and which fragment is
 * shown, and back() uses that flag to decide between closing and returning to login.
 */
package com.ca.jalvabex.customer.business.login.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.UserInfoBean;
import com.ca.jalvabex.customer.business.gioTracker.SignUpEventTracker;
import com.ca.jalvabex.customer.business.gioTracker.UserEventTracker;
import com.ca.jalvabex.customer.business.login.fragment.LoginFragment;
import com.ca.jalvabex.customer.business.login.fragment.RegisterFragment;
import com.ca.jalvabex.customer.business.login.model.LoginCommonModel;
import com.ca.jalvabex.customer.dto.CartDto;
import com.ca.jalvabex.customer.events.LoginEvent;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.RedenvelopManager;
import com.ca.jalvabex.customer.manager.WxLoginManager;
import ca.jalvabex.android.utils.BitmapUtils;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.ScreenUtil;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import ca.jalvabex.information.utils.MD5Utils;
import com.ca.jalvabex.customer.widget.GradientRampView;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;
import com.library.okhttp3.callback.BodyAndHeadersCallback2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {
    /**
     * Row of background images that startAnimation pans sideways.
     */
    private LinearLayout llBgTop;
    /**
     * Holds the set for the current loop. Each restart replaces it, so onDestroy always cancels
     * the one that is running.
     */
    private AnimatorSet bgAnimSet;  //背景循环动画
    /**
     * Shared with LoginFragment through newInstance. It is created in initData, so the fragment
     * methods, saveLoginInput and back() need initData to have run first.
     */
    private LoginCommonModel loginModel;  //用户输入的信息在此Model里

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        //设置沉浸式效果
        NotchTools.getFullScreenTools().setStatusBar(this, null, true);

        ((HorizontalScrollView) findViewById(R.id.scv_login)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        GradientRampView vLoginTopBg = findViewById(R.id.v_login_bg_top);
        // Gradient from fully transparent to white laid over the top background.
        vLoginTopBg.setColor(getResources().getColor(R.color.color_00000000), getResources().getColor(R.color.color_FFFFFF));
        llBgTop = findViewById(R.id.ll_bg_top);
        // Positions the row of other login methods, which includes the WeChat button, relative to
        // the bottom of the screen.
        setMargn((LinearLayout) findViewById(R.id.ll_other_login_method));
        ((ImageView) findViewById(R.id.iv_wx_login)).setOnClickListener(this);
        initAnimation();
    }

    /**
     * 微信登录距离底部高度
     * @param wechatLoginView
     */
    public void setMargn(View wechatLoginView) {
        // Picks a bottom margin from the screen's height-to-width ratio. For example, 1080x2340
        // gives about 2.167, which is at least 2.111, so the margin is 74dp. 1080x1920 gives
        // 1.778, so 29dp. A ratio below 16:9, such as 1.5, matches no band and keeps the margin at
        // 0.
        int screenWidth = ScreenUtil.getScreenWidthPx(context);
        int screenHeight = ScreenUtil.getScreenHeightPx(context);
        float screenHeightRatio = screenHeight / (float) screenWidth;
        int margnBottom = 0;

        // 按屏幕高宽比区间设置底部边距
        if (screenHeightRatio >= 1.7777777777777777 && screenHeightRatio < 1.888888888888888889) {
            margnBottom = Utils.dip2px(context, 29);
        } else if (screenHeightRatio >= 1.888888888888888889 && screenHeightRatio < 2) {
            margnBottom = Utils.dip2px(context, 40);
        } else if (screenHeightRatio >= 2 && screenHeightRatio < 2.111111111111111) {
            margnBottom = Utils.dip2px(context, 62);
        } else if ((screenHeightRatio >= 2.111111111111111)) {
            margnBottom = Utils.dip2px(context, 74);
        }


        // New params are copied from the current ones and then aligned to the parent bottom, which
        // assumes the view's parent is a RelativeLayout. setMargins replaces all four margins, so
        // only the bottom one remains.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(wechatLoginView.getLayoutParams());
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(0,0, 0, margnBottom);
        wechatLoginView.setLayoutParams(params);
    }

    @Override
    protected void initData() {
        // Pans by one screen width, the same as the width initAnimation gives each background
        // image.
        startAnimation(llBgTop, ScreenUtil.getScreenWidthPx(LoginActivity.this));
        loginModel = new LoginCommonModel();
        // Only the exact value LOGIN_MODULE_REGISTER opens registration. Any other value, or no
        // extra at all, opens login.
        String goRegister = getIntent().getStringExtra("KEY_GO_REGISTER");
        if (TextUtils.equals(goRegister, "LOGIN_MODULE_REGISTER")) {
            showRegisterFragment(goRegister);
        } else {
            showLoginFragment();
            // The invalid-login toast appears only on the login path, never when registration was
            // requested.
            boolean isLoginFailure = getIntent().getBooleanExtra("KEY_LOGIN_REASON_INVALID", false);
            if (isLoginFailure) {
                CusToast.showToast(getResources().getString(R.string.interface_loginFailure));
            }
        }

    }

    /**
     * 初始化动画图片
     * */
    private void initAnimation() {
        ImageView iv_bg_1 = findViewById(R.id.iv_bg1_login);
        ImageView iv_bg_2 = findViewById(R.id.iv_bg2_login);

        // Both images become squares one screen width wide. Side by side they span two widths, so
        // a shift of one width brings the second image fully into view.
        LinearLayout.LayoutParams params_bg1 = (LinearLayout.LayoutParams) iv_bg_1.getLayoutParams();
        params_bg1.width = ScreenUtil.getScreenWidthPx(this);
        params_bg1.height = ScreenUtil.getScreenWidthPx(this);
        iv_bg_1.setLayoutParams(params_bg1);

        LinearLayout.LayoutParams params_bg2 = (LinearLayout.LayoutParams) iv_bg_2.getLayoutParams();
        params_bg2.width = ScreenUtil.getScreenWidthPx(this);
        params_bg2.height = ScreenUtil.getScreenWidthPx(this);
        iv_bg_2.setLayoutParams(params_bg2);

        iv_bg_1.setImageDrawable(BitmapUtils.createBitmapDrawable(this, R.mipmap.ic_login_bg_scroll_1));
        iv_bg_2.setImageDrawable(BitmapUtils.createBitmapDrawable(this, R.mipmap.ic_login_bg_scroll_2));

        View v_bg_top = findViewById(R.id.v_bg_top);
        // The overlay over the background also becomes a square one screen width wide, covering
        // the same area as one image.
        RelativeLayout.LayoutParams params_top_bg = new RelativeLayout.LayoutParams(v_bg_top.getLayoutParams());
        params_top_bg.width = ScreenUtil.getScreenWidthPx(LoginActivity.this);
        params_top_bg.height = ScreenUtil.getScreenWidthPx(LoginActivity.this) ;
        v_bg_top.setLayoutParams(params_top_bg);
    }

    /**
     * 开启动画效果
     *
     * @param image  开启动画的 view
     */
    @SuppressLint("InlinedApi")
    private void startAnimation(View image, int imageWidth) {
        // moveIn slides left by one image width and moveOut slides back. The 25000 ms duration set
        // on the AnimatorSet applies to each child, so one full round trip takes 50 seconds.
        ObjectAnimator moveIn = ObjectAnimator.ofFloat(image, "translationX", 0f, -imageWidth);  //参数2，移动的属性（X 轴移动用） 参数3、移动范围
        ObjectAnimator moveOut = ObjectAnimator.ofFloat(image, "translationX", -imageWidth, 0f);
        AnimatorSet animSet = new AnimatorSet(); //设置两组动画的联动
        bgAnimSet = animSet;
        animSet.playSequentially(moveIn, moveOut);  //次序执行
        animSet.setInterpolator(new LinearInterpolator());  //匀速
        animSet.setDuration(25000);
        animSet.start();
        // Adding the listener after start is fine, because the end event comes much later.
        // onAnimationEnd also fires on cancel, which is why onDestroy removes listeners first.
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 无限循环
                startAnimation(image, imageWidth);
            }
        });
    }

    /**
     * 点击回调
     */
    @Override
    public void onNotFastClickCallBack(final View v) {
        // Only the WeChat button is handled here.
        switch (v.getId()) {
            case R.id.iv_wx_login: // 微信授权登录
                // The progress dialog stays up until the error callback, the direct-finish branch
                // or the red-envelope listener dismisses it.
                DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog(this));
                WxLoginManager.getInstance().wxLogin(this, false, 0, new WxLoginManager.WxLoginListener() {
                    @Override
                    public void loginSuccess(String info) {
                        CacheManager.setLoginType(context, "LOGIN_BY_WX");
                        CacheManager.setUserInfo(context, info);

                        // The two home-page-style checks are opposites. With style 1, the
                        // red-envelope listener dismisses the dialog and finishes; with any other
                        // style, the block at the end of this method does.
                        if (FTApplication.getConfig().getHomePageStyle() == 1) {
                            // Defaults to 0 when the extra is absent.
                            int redPacketId = getIntent().getIntExtra("KEY_RESISTER_RED_PACKET_ID", 0);
                            RedenvelopManager.getInstance().requestPullNewRedEnvelopes(context, redPacketId, showRedenvelopListener);
                        }
                        EventBus.getDefault().post(new LoginEvent());
                        // Cart goods are merged only after the new user info has been cached just
                        // above.
                        CartDto.mergeInvalidUserIdCartGoods();
                        CartDto.mergeInvalidUserIdCartGoodsSharedDelivery();
                        // Only the WeChat path refetches user info after login; the phone path
                        // keeps the login response as the cached user.
                        getUsers();  //获取用户信息
                        //统计用户信息
                        UserEventTracker.Companion.getInstance().setLoginState(info);
                        setLanguageType(info);

                        if (FTApplication.getConfig().getHomePageStyle() != 1) {
                            DialogManager.getInstance().dismissProgressDialog();
                            CusToast.showToast(LoginActivity.this.context.getResources().getString(R.string.loginToast_success));
                            LoginActivity.this.finish();
                        }
                    }

                    @Override
                    public void error(String errorMsg) {
                        DialogManager.getInstance().dismissProgressDialog();
                    }
                });
                // Sent when the WeChat login starts, without waiting for its outcome.
                SignUpEventTracker.Companion.getInstance().sendSignUpSocialLoginEvent("0");
                break;
        }
    }

    /**
     * Replaces whatever fragment is in the container. The flag set afterwards tells back() that
     * login is now showing.
     */
    public void showLoginFragment() {
        LoginFragment fragment = LoginFragment.newInstance(loginModel);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        FragmentTransaction replace = fragmentTransaction.replace(R.id.fl_container_login, fragment);
        // Reports the replace to the GrowingIO agent before the commit.
        VdsAgent.onFragmentTransactionReplace(fragmentTransaction, R.id.fl_container_login, fragment, replace);
        replace.commit();
        loginModel.loginFlag = "LOGIN_MODULE_LOGIN";
    }

    public void showRegisterFragment(String goRegisterType) {
        RegisterFragment fragment = RegisterFragment.newInstance(goRegisterType);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        FragmentTransaction replace = fragmentTransaction.replace(R.id.fl_container_login, fragment);
        VdsAgent.onFragmentTransactionReplace(fragmentTransaction, R.id.fl_container_login, fragment, replace);
        replace.commit();
        loginModel.loginFlag = "LOGIN_MODULE_REGISTER";
    }

    /**
     * Empty values are ignored, so earlier input survives moving between fragments.
     */
    public void saveLoginInput(String loginUserName, String loginPassword) {
        if (!TextUtils.isEmpty(loginUserName)) {
            loginModel.loginUserName = loginUserName;
        }
        if (!TextUtils.isEmpty(loginPassword)) {
            loginModel.loginPassword = loginPassword;
        }
    }


    @Override
    protected void onDestroy() {
        // Listeners are removed before cancel, because cancel triggers onAnimationEnd, which would
        // otherwise start a new loop.
        if (bgAnimSet != null) {
            bgAnimSet.removeAllListeners();
            bgAnimSet.cancel();
            bgAnimSet = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is overridden right after finish, so the screen slides out downward.
        overridePendingTransition(R.anim.activity_no_anima, R.anim.activity_hide_to_bottom);
    }

    /**
     * 返回
     */
    public void back() {
        // From login, back closes the screen. From register or forget, it returns to the login
        // fragment. Any other flag value does nothing.
        switch (loginModel.loginFlag) {
            case "LOGIN_MODULE_LOGIN":
                finish();
                break;
            case "LOGIN_MODULE_REGISTER":
            case "LOGIN_MODULE_FORGET":
                showLoginFragment();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * 用户手机号码登录
     */
    public void requestPhoneLogin(String phoneNumber, String password) {
        // The cast requires context to be an Activity.
        DialogManager.getInstance().showProgressDialog(new LoadingDialog((Activity) context));
        // Credentials travel only in the headers, built from the phone number and the password's
        // MD5 hash. The request is passed to build together with requestCallList.
        String url = FTApplication.getApp().getBaseUrl() + "users/0";
        String pwd = MD5Utils.stringToMD5(password);
        Map<String, String> params = new HashMap<>();
        params.put("redenvelop", "false");
        OkHttpUtils.get().url(url)
                .params(params)
                .headers(RequestUtils.assembleRequestHeaders(phoneNumber, pwd))
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback2() {
                    @Override
                    public void onSuccess(String response, Headers headers, int code) {
                        LogUtils.e("手机登录", "login--success---" + response);
                        // Saves how the user logged in before caching the user data returned by
                        // the server.
                        CacheManager.setLoginType(context, "LOGIN_BY_MOBILE");
                        CacheManager.setUserInfo(context, response);

                        if (FTApplication.getConfig().getHomePageStyle() == 1) {
                            int redPacketId = getIntent().getIntExtra("KEY_RESISTER_RED_PACKET_ID", 0);
                            RedenvelopManager.getInstance().requestPullNewRedEnvelopes(context, redPacketId, showRedenvelopListener);
                        }
                        EventBus.getDefault().post(new LoginEvent());
                        CartDto.mergeInvalidUserIdCartGoods();
                        CartDto.mergeInvalidUserIdCartGoodsSharedDelivery();

                        //统计用户信息
                        UserEventTracker.Companion.getInstance().setLoginState(response);
                        // Compares the server's language with the local one and uploads the local
                        // setting if they differ.
                        setLanguageType(response);

                        if (FTApplication.getConfig().getHomePageStyle() != 1) {
                            DialogManager.getInstance().dismissProgressDialog();
                            CusToast.showToast(LoginActivity.this.context.getResources().getString(R.string.loginToast_success));
                            LoginActivity.this.finish();
                        }
                    }

                    @Override
                    public void onFailed(Exception e, int code, String message) {
                        LogUtils.d("手机登录", "login---error---！！！" + message);
                        DialogManager.getInstance().dismissProgressDialog();
                        // The server's failure message is shown to the user as is.
                        CusToast.showToast(message);
                    }
                });
    }

    /**
     * 获取用户信息
     */
    private void getUsers() {
        // On success, the server's reply replaces the cached user info. Failures are ignored, so
        // the cache keeps the login response.
        String url = FTApplication.getApp().getBaseUrl() + "users/" + RequestUtils.getUserId(context);
        Map<String, String> params = new HashMap<>();
        params.put("redenvelop", "false");
        OkHttpUtils.get().url(url)
                .params(params)
                .headers(RequestUtils.assembleRequestHeaders())
                .build()
                .execute(new BodyAndHeadersCallback2() {
                    @Override
                    public void onSuccess(String response, Headers headers, int code) {
                        LogUtils.d(TAG, "获取用户信息 " + response);
                        CacheManager.setUserInfo(context, response);
                    }

                    @Override
                    public void onFailed(Exception e, int code, String message) {
                    }
                });
    }

    /**
     * 设置语言，比较本地与服务端语言设置
     */
    private void setLanguageType(String response) {
        // If the response cannot be parsed, nothing is sent. An empty local setting is uploaded as
        // zh-CN. For example, server en and local empty sends zh-CN, while server en and local en
        // sends nothing.
        UserInfoBean userInfoBean = JsonParseUtils.parseObjectJson(response, UserInfoBean.class);
        String locale = CacheManager.getLanguageType(context);
        if (userInfoBean != null && !TextUtils.equals(userInfoBean.lang, locale)) {
            String setLocale = TextUtils.isEmpty(locale) ? "zh-CN" : locale;
            requestPutUserInfo(setLocale);
        }
    }

    //将本地语言设置提交到服务端，成功后保存到本地
    private void requestPutUserInfo(final String data) {
        // JSON body holding the single key lang.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonParseUtils.getJsonByKeyValue("lang", data));
        String url = FTApplication.getApp().getBaseUrl() + "users/" + RequestUtils.getUserId(context);
        OkHttpUtils.put().url(url)
                .requestBody(body)
                .headers(RequestUtils.assembleRequestHeaders())
                .build()
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onSuccess(String response, Headers headers, int i) {
                        LogUtils.d(TAG, "用户信息-语言设置接口" + response);
                        // The local language is saved only on success. After a failure, the
                        // mismatch stays and is checked again at the next login.
                        CacheManager.setUserInfo(context, response);
                        CacheManager.setLanguageType(context, data);//修改下本地
                    }

                    @Override
                    public void onFailed(Exception e, int code, String message) {
                        LogUtils.d(TAG, "用户信息-语言设置接口--ERROR---" + message);
                    }
                });
    }

    /**
     * Used only for home page style 1. Both outcomes dismiss the dialog and finish. The success
     * toast is skipped for the red-packet kinds AllNewUser and AllNewUser_After.
     */
    private RedenvelopManager.ShowRedenvelopListener showRedenvelopListener = new RedenvelopManager.ShowRedenvelopListener() {
        @Override
        public void onSuccessed(String response) {
            String redPacketType = JsonParseUtils.getValueByKeyFromJson(response, "kind");
            if (!TextUtils.equals(redPacketType, "AllNewUser") && !TextUtils.equals(redPacketType, "AllNewUser_After")) {
                CusToast.showToast(LoginActivity.this.context.getResources().getString(R.string.loginToast_success));
            }
            DialogManager.getInstance().dismissProgressDialog();
            LoginActivity.this.finish();
        }

        @Override
        public void failed() {
            // Still shows the success toast, because only the red-envelope request failed, not the
            // login.
            DialogManager.getInstance().dismissProgressDialog();
            CusToast.showToast(LoginActivity.this.context.getResources().getString(R.string.loginToast_success));
            LoginActivity.this.finish();
        }
    };

    @Override
    protected int setLayoutId() {
        // Layout this activity inflates for its screen.
        return R.layout.activity_login;
    }
}
