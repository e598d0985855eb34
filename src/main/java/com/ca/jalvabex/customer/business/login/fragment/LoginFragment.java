/*
 * Shows the phone-and-password login screen and hands every user action to the hosting
 * LoginActivity. initView finds the views, places the form and logo using margins chosen from the
 * screen's height-to-width ratio, and installs a soft-keyboard listener that slides the form up
 * and shrinks the logo. initData prefills the two fields from the model that newInstance put in
 * the arguments, so it relies on initView having already found those fields. Clicks arrive in
 * onNotFastClickCallBack. For login, it validates with checkInputText before asking the activity
 * to log in. For register and forgot-password, it first saves the typed text with the activity and
 * then asks it to show the register screen.
 */
package com.ca.jalvabex.customer.business.login.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseFragment;
import com.jalvabex.utils.phone.SoftKeyBoardListener;
import com.ca.jalvabex.customer.business.login.activity.LoginActivity;
import com.ca.jalvabex.customer.business.login.model.LoginCommonModel;
import com.ca.jalvabex.customer.business.login.view.CusChangeLanguageView;
import com.ca.jalvabex.customer.business.setting.ChangeLanguageActivity;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.utils.PatternUtils;
import com.ca.jalvabex.customer.utils.ScreenUtil;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class LoginFragment extends BaseFragment {

    private EditText etInputPhone;
    private EditText etInputPsw;
    private ImageView ivPassword;
    /**
     * Set to true after the first keyboard-show animation; nothing in this class sets it back, so
     * the form and logo move up only once per fragment instance.
     */
    private boolean isKeybordUp = false;
    private LinearLayout llLoginShow;
    private ImageView ivLogoShow;

    /**
     * Stores the model under KEY_LOGIN_INIT_DATA, the key initData reads back; a null model leads
     * initData to return without prefilling.
     */
    public static LoginFragment newInstance(LoginCommonModel initData) {
        LoginFragment fragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_LOGIN_INIT_DATA", initData);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    @Override
    protected void initView(View view) {
        llLoginShow = (LinearLayout) view.findViewById(R.id.ll_login_show);
        // Must come after llLoginShow is found; setMargn replaces its layout params, and the
        // bottom alignment rule only takes effect inside a RelativeLayout parent.
        setMargn(llLoginShow);
        etInputPhone = (EditText) view.findViewById(R.id.et_input_phone);
        etInputPsw = (EditText) view.findViewById(R.id.et_input_psw);
        ivPassword = (ImageView) view.findViewById(R.id.iv_password_show);
        ivLogoShow = (ImageView) view.findViewById(R.id.iv_logo_show_login);
        setMargnLogo(ivLogoShow);
        ImageView ivBack = (ImageView) view.findViewById(R.id.iv_back_login);
        ivBack.setOnClickListener(this);
        TextView tvRegister = (TextView) view.findViewById(R.id.tv_register_login);
        tvRegister.setOnClickListener(this);
        View tvForgetPsw = view.findViewById(R.id.tv_forget_psw_login);
        tvForgetPsw.setOnClickListener(this);
        view.findViewById(R.id.tv_do_login).setOnClickListener(this);
        view.findViewById(R.id.iv_password_click).setOnClickListener(this);
        // The listener is tied to the host activity, so context must be an Activity here;
        // keyBoardHide is left empty, so nothing moves the form back down.
        SoftKeyBoardListener.setListener((Activity) context, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(final int height, int visibleHeight) {
                //软键盘弹起后在主线程中执行动画
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isKeybordUp) {
                            //动画
                            Interpolator interpolator = new DecelerateInterpolator();
                            // Distance that puts the form's bottom 40dp above the keyboard,
                            // treating llLoginShow.getBottom() as a screen coordinate; e.g. screen
                            // 2160px, keyboard 800px, form bottom 1700px, density 3: mTop = 120 +
                            // 800 - 460 = 460, so the bottom ends at 1240px, 120px (40dp) above
                            // the keyboard top at 1360px.
                            int mTop = Utils.dip2px(context, 40) + height - (ScreenUtil.getScreenHeightPx(context) - llLoginShow.getBottom());
                            ObjectAnimator formTranslateAnim = ObjectAnimator.ofFloat(llLoginShow, "translationY", 0, -mTop);
                            formTranslateAnim.setInterpolator(interpolator);
                            formTranslateAnim.setDuration(300);
                            formTranslateAnim.start();
                            // Logo animation starts in the same pass and also lasts 300ms, so both
                            // move together.
                            startAnim(ivLogoShow);
                            isKeybordUp = true;
                        }
                    }
                });
            }

            @Override
            public void keyBoardHide(final int height, int visibleHeight) {
            }
        });
        CusChangeLanguageView mChangeLanguage = (CusChangeLanguageView) view.findViewById(R.id.cus_change_language_view);
        mChangeLanguage.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility((View) mChangeLanguage, View.VISIBLE);
        mChangeLanguage.setLanguageType(CacheManager.getLanguageType(context));
        mChangeLanguage.setOnClickListener(this);
    }

    /**
     * Picks a bottom margin for the form from the height/width ratio band: 141, 152, 174 or 186dp.
     * A ratio below 1.7777… matches no band and leaves the margin at 0. For example, 1080x2160
     * gives exactly 2.0, so the margin is 174dp.
     */
    private void setMargn(View view) {
        int bottomMargin = 0;
        int screenWidthPx = ScreenUtil.getScreenWidthPx(context);
        // Kept as float so the division is floating-point; with two ints, 2340/1080 would truncate
        // to 2 instead of about 2.17 and pick the wrong band.
        float screenHeightPx = ScreenUtil.getScreenHeightPx(context);
        double ratio = screenHeightPx / screenWidthPx;
        if (ratio >= 1.7777777777777777 && ratio < 1.8888888888888888) {
            bottomMargin = Utils.dip2px(context, 141);
        } else if (ratio >= 1.8888888888888888 && ratio < 2) {
            bottomMargin = Utils.dip2px(context, 152);
        } else if (ratio >= 2 && ratio < 2.111111111111111) {
            bottomMargin = Utils.dip2px(context, 174);
        } else if (ratio >= 2.111111111111111) {
            bottomMargin = Utils.dip2px(context, 186);
        }
        // This constructor copies only width and height from the existing params, so the alignment
        // rule has to be added again below.
        RelativeLayout.LayoutParams relParam = new RelativeLayout.LayoutParams(view.getLayoutParams());
        relParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relParam.setMargins(0, 0, 0, bottomMargin);
        view.setLayoutParams(relParam);
    }

    /**
     * Same ratio bands as setMargn, but sets a top margin of 128, 138, 148 or 158dp and centers
     * the logo horizontally; ratios below 1.7777… give a top margin of 0.
     */
    private void setMargnLogo(View view) {
        int topMargin = 0;
        int screenWidthPx = ScreenUtil.getScreenWidthPx(context);
        float screenHeightPx = ScreenUtil.getScreenHeightPx(context);
        double ratio = screenHeightPx / screenWidthPx;
        if (ratio >= 1.7777777777777777 && ratio < 1.8888888888888888) {
            topMargin = Utils.dip2px(context, 128);
        } else if (ratio >= 1.8888888888888888 && ratio < 2) {
            topMargin = Utils.dip2px(context, 138);
        } else if (ratio >= 2 && ratio < 2.111111111111111) {
            topMargin = Utils.dip2px(context, 148);
        } else if (ratio >= 2.111111111111111) {
            topMargin = Utils.dip2px(context, 158);
        }
        RelativeLayout.LayoutParams relParam = new RelativeLayout.LayoutParams(view.getLayoutParams());
        relParam.addRule(RelativeLayout.CENTER_HORIZONTAL);

        relParam.setMargins(0, topMargin, 0, 0);
        view.setLayoutParams(relParam);
    }

    /**
     * Shrinks the view to 60% on both axes at a linear rate while moving it up by deltaY with
     * deceleration; all three animations run together for 300ms.
     */
    private void startAnim(View view) {
        LinearInterpolator line = new LinearInterpolator();
        ObjectAnimator smallScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1F, 0.6F);
        smallScaleX.setInterpolator(line);
        ObjectAnimator smallScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1F, 0.6F);
        smallScaleY.setInterpolator(line);
        //animY
        int deltaY = view.getTop() - Utils.dip2px(context, 34);
        //移动动画
        ObjectAnimator moveY = ObjectAnimator.ofFloat(view, "translationY", 0F, -deltaY);
        DecelerateInterpolator slow = new DecelerateInterpolator();
        moveY.setInterpolator(slow);
        //组合动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(smallScaleX, smallScaleY, moveY);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * 初始化变量数据
     *
     * @param bundle
     */
    @Override
    protected void initData(Bundle bundle, Bundle savedInstanceState) {
        // Reads the key written by newInstance; with no model there is nothing to prefill.
        LoginCommonModel loginInputDataModel = bundle.getParcelable("KEY_LOGIN_INIT_DATA");
        if (loginInputDataModel == null) {
            return;
        }
        // Only non-empty values overwrite the fields, so an empty name or password keeps whatever
        // text the field already holds.
        if (!TextUtils.isEmpty(loginInputDataModel.loginUserName)) {
            etInputPhone.setText(loginInputDataModel.loginUserName);
        }
        if (!TextUtils.isEmpty(loginInputDataModel.loginPassword)) {
            etInputPsw.setText(loginInputDataModel.loginPassword);
        }
    }


    /**
     * 填充布局
     *
     * @return
     */
    @Override
    public int bindLayoutId() {
        return R.layout.fragment_login;
    }

    /**
     * Each branch casts context to LoginActivity, so these clicks only work when the fragment is
     * hosted by that activity.
     */
    @Override
    public void onNotFastClickCallBack(View view) {
        if (view.getId() == R.id.iv_back_login) {
            ((LoginActivity) context).back();
        } else if (view.getId() == R.id.tv_register_login) {
            ((LoginActivity) context).saveLoginInput(etInputPhone.getText().toString().trim(), etInputPsw.getText().toString().trim());
            ((LoginActivity) context).showRegisterFragment("LOGIN_MODULE_REGISTER");
        } else if (view.getId() == R.id.tv_forget_psw_login) {
            ((LoginActivity) context).saveLoginInput(etInputPhone.getText().toString().trim(), etInputPsw.getText().toString().trim());
            ((LoginActivity) context).showRegisterFragment("LOGIN_MODULE_FORGET");
        } else if (view.getId() == R.id.tv_do_login) {
            String inputPhone = etInputPhone.getText().toString().trim();
            String inputPsw = etInputPsw.getText().toString().trim();
            // Invalid input shows a toast inside checkInputText and stops before any login
            // request.
            if (!checkInputText(inputPhone, inputPsw)) {
                return;
            }
            ((LoginActivity) context).requestPhoneLogin(inputPhone, inputPsw);
        } else if (view.getId() == R.id.iv_password_click) {
            // Tapping the eye icon does nothing while the password field is empty.
            if (TextUtils.isEmpty(etInputPsw.getText().toString())) {
                return;
            }
            showOrHide(etInputPsw);
        } else if (view.getId() == R.id.cus_change_language_view) {
            startActivity(ChangeLanguageActivity.class);
        }
    }

    /**
     * Any input type other than exactly TEXT|PASSWORD is treated as visible and switched to masked
     * with the hide icon; the masked type switches to visible with the show icon. The cursor
     * position is saved first and put back afterwards.
     */
    private void showOrHide(EditText mEdtShowPsw) {
        // 记录光标的位置
        int pos = mEdtShowPsw.getSelectionStart();
        if (mEdtShowPsw.getInputType() != (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
            mEdtShowPsw.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);// 隐藏密码
            ivPassword.setImageResource(R.mipmap.ic_login_hide);
        } else {
            mEdtShowPsw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    | InputType.TYPE_CLASS_TEXT); // 显示密码
            ivPassword.setImageResource(R.mipmap.ic_login_show);
        }
        mEdtShowPsw.setSelection(pos); // 设置光标位置
    }

    /**
     * Checks run in order, and only the first failure shows a toast: empty phone, then empty
     * password, then phone format. If both fields are empty, only the phone toast appears.
     */
    private boolean checkInputText(String inputPhone, String inputPsw) {
        if (TextUtils.isEmpty(inputPhone)) {
            CusToast.showToast(getString(R.string.loginToast_input_phone));
            return false;
        } else if (TextUtils.isEmpty(inputPsw)) {
            CusToast.showToast(getString(R.string.loginToast_input_password));
            return false;
        } else if (!PatternUtils.isPhoneNumber(inputPhone)) {
            CusToast.showToast(getString(R.string.loginToast_inputPhonePatternError));
            return false;
        }
        return true;
    }
}
