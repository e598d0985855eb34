/*
 * Settings hub that links to order-status prompts, language, contact support, privacy and
 * app-store update screens. initData decides whether the order-status row is visible and builds
 * its tag text from the enabled push channels. It also hides the top group when neither of its
 * rows is visible, fills in the version text and asks CheckVersionManager about a newer version.
 * OrderStatusPromptActivity posts an OrderStatusEvent after saving, which re-runs initData so the
 * tags stay current. Rapid taps on the toolbar's right side are counted and eventually offer a
 * dialog that switches the API-timing setting in CacheManager.
 */
package com.ca.jalvabex.customer.business.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.jalvabex.common.entity.BusinessAuth;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.utils.UserInfoHolder;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.setting.view.ComplianceV2Activity;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.bean.CheckVersionBean;
import com.ca.jalvabex.customer.events.OrderStatusEvent;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.CheckVersionManager;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements CusToolBar.ClickListener {

    /**
     * This is kept so that repeated fast taps do not open a second dialog while one is still
     * showing.
     */
    private CusPopupDialog apiSpeedDialog;
    private LinearLayout llTopRootLayout;
    private TextView tvOrderStatusPromptTags, tvCurrentVersion;
    private LinearLayout llLanguageChangeLayout;
    private View vLanguageChange, vNewVersion, vOrderStatusPrompt;
    private TextView tvLanguageCurrent, tvNewVersion;
    private LinearLayout llOrderStatusPromptLayout;
    /**
     * It is null until the version-check callback runs, and it is passed to the app-store route
     * when the new-version text is tapped.
     */
    private CheckVersionBean.NewestBean newestBean;
    /**
     * These hold the time of the previous right-side tap and the count of taps in the current
     * rapid burst.
     */
    private long lastClick = 0;
    private long clickNum = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }


    /**
     * Returning true opts into event bus registration, which onOrderStatusEvent needs in order to
     * receive events.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        CusToolBar cusToolBar = findViewById(R.id.cus_toolbar);
        cusToolBar.setCenterTitle(R.string.title_setting);
        cusToolBar.setRightLayoutVisible(false);
        cusToolBar.setLeftImage(R.mipmap.ic_arrow_left_back);
        cusToolBar.setTitleClickListener(this);
        cusToolBar.setRightText("    ");

        llTopRootLayout = findViewById(R.id.ll_top_root_layout_setting);
        tvOrderStatusPromptTags = findViewById(R.id.tv_order_status_prompt_tags);
        llLanguageChangeLayout = findViewById(R.id.ll_language_change_setting);
        vLanguageChange = findViewById(R.id.v_language_change_setting);
        tvLanguageCurrent = findViewById(R.id.tv_language_current_setting);
        tvCurrentVersion = findViewById(R.id.tv_current_version_setting);

        vOrderStatusPrompt = findViewById(R.id.v_order_status_prompt_setting);
        llOrderStatusPromptLayout = findViewById(R.id.ll_order_status_prompt_setting);
        llOrderStatusPromptLayout.setOnClickListener(this);

        findViewById(R.id.ll_language_change_setting).setOnClickListener(this);
        findViewById(R.id.rl_contact_way_setting).setOnClickListener(this);
        findViewById(R.id.rl_privacy_policy_setting).setOnClickListener(this);

        vNewVersion = findViewById(R.id.v_new_version);
        tvNewVersion = findViewById(R.id.tv_new_version);
        tvNewVersion.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // When logged out, the order-status row and its divider are hidden.
        if (CacheManager.isLogin(context)) {
            UserInfoVoBean userInfoBean = UserInfoHolder.getmInstance().getUserInfoBean();
            BusinessAuth businessAuthBean = UserInfoHolder.getmInstance().getBusinessAuthBean();

            // If either bean is missing, the row visibility and the tags are left as they were.
            if (userInfoBean != null && businessAuthBean != null) {
                //判断contactMobile是否有值
                if (!TextUtils.isEmpty(userInfoBean.getContactMobile()) && UserInfoHolder.getmInstance().isLoginByWx()) {
                    llOrderStatusPromptLayout.setVisibility(View.VISIBLE);
                    vOrderStatusPrompt.setVisibility(View.VISIBLE);
                }

                // The separator is added only when text already precedes it. For example, with app
                // and WeChat on and SMS off, the result is the app tag, two spaces, then the
                // WeChat tag.
                StringBuilder tags = new StringBuilder();
                if (userInfoBean.isEnableAppPush()) {
                    tags.append(getString(R.string.setting_order_status_prompt_tags_app));
                }

                if (userInfoBean.isEnableSmsPush()) {
                    if (!TextUtils.isEmpty(tags)) {
                        tags.append("  ");
                    }
                    tags.append(getString(R.string.setting_order_status_prompt_tags_sms));
                }

                if (userInfoBean.isEnableWeChatPush()) {
                    if (!TextUtils.isEmpty(tags)) {
                        tags.append("  ");
                    }
                    tags.append(getString(R.string.setting_order_status_prompt_tags_wecaht));
                }

                // Text is always set, so an empty result clears the previous text.
                tvOrderStatusPromptTags.setText(tags);
            }

        } else {
            llOrderStatusPromptLayout.setVisibility(View.GONE);
            vOrderStatusPrompt.setVisibility(View.GONE);
        }

        // The top group is shown when at least one of its rows is visible. The language row's
        // visibility is not changed in this method, so it comes from the layout.
        if (llOrderStatusPromptLayout.getVisibility() == View.VISIBLE || llLanguageChangeLayout.getVisibility() == View.VISIBLE) {
            llTopRootLayout.setVisibility(View.VISIBLE);
        } else {
            llTopRootLayout.setVisibility(View.GONE);
        }

        // Shows a fixed version string as the current version.
        if (!TextUtils.isEmpty("3.5.1")) {
            tvCurrentVersion.setText("3.5.1");
        }

        // The callback stores the newest version bean for the tap handler and reveals the
        // new-version dot and text.
        new CheckVersionManager().requestCheckBanVersion(new CheckVersionManager.CheckVersionListener() {
            @Override
            public void onNewVersionChecked(boolean hasNew, CheckVersionBean.NewestBean newBean) {
                newestBean = newBean;
                vNewVersion.setVisibility(View.VISIBLE);
                tvNewVersion.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onNotFastClickCallBack(View view) {
        if (view.getId() == R.id.ll_order_status_prompt_setting) {
            startActivity(OrderStatusPromptActivity.class);
        }

        if (view.getId() == R.id.ll_language_change_setting) {
            startActivity(ChangeLanguageActivity.class);
        }

        if (view.getId() == R.id.tv_new_version) {
            // The newestBean passed here is whatever the last version-check callback stored.
            CheckVersionManager.routeAppStoreDetails(context, newestBean);
        }

        if (view.getId() == R.id.rl_contact_way_setting) {
            startActivity(ContactWayActivity.class);
        }

        if (view.getId() == R.id.rl_privacy_policy_setting) {
            startActivity(new Intent(this, ComplianceV2Activity.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderStatusEvent(OrderStatusEvent event) {
        // This re-runs all of initData, including a fresh version-check request.
        initData();
    }

    @Override
    public void onLeftClickCallback() {
        finish();
    }

    @Override
    public void onRightClickCallback() {
        // Taps less than 300 ms apart add to the count; a slower tap resets it to 0. The first tap
        // of a burst only starts it, so 21 quick taps bring clickNum to 20.
        long currentMillis = System.currentTimeMillis();
        if (currentMillis - lastClick < 300) {
            clickNum++;
            if (clickNum >= 20) {
                // Once the count reaches 20, each further quick tap could open the dialog, so it
                // is opened only when none is showing.
                if (apiSpeedDialog == null || !apiSpeedDialog.isShowing()) {
                    apiSpeedDialog = CusPopupDialog.show(context, PopupDialogDto.createOneDescTwoButton("是否开启接口请求时间悬浮框", "开启", "关闭"), new PopupDialogListener() {
                        @Override
                        public void onConfirmClickListener() {
                            // Confirming stores true for the API-timing setting, and cancelling
                            // stores false.
                            CacheManager.setApiSpeedConfig(context, true);
                        }

                        @Override
                        public void onCancelClickListener() {
                            CacheManager.setApiSpeedConfig(context, false);
                        }
                    });
                }
            }
        } else {
            clickNum = 0;
        }
        // This is updated on every tap, so the gap is always measured from the previous tap.
        lastClick = currentMillis;
    }

    private void initNerdHint() {
    }
}
