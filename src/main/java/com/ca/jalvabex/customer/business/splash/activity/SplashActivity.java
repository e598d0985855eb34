/*
 * Launch screen that runs the app's startup work and then opens MainActivity. initData first
 * checks whether a MainActivity already exists; if so, it forwards any deep link through EventBus
 * and finishes. It then sets how many startup tasks to wait for and starts permission, time,
 * login, theme and Google Pay checks. Three lazily created presenters share one SplashCommonModel
 * and call back into view methods such as setAdvertCountDownText, setAdvertViewVisible,
 * changeLanguage and startMainActivity. startMainActivity is the exit point: it may first run a
 * language step, then opens MainActivity at most once with the address, location and a skip link.
 */
package com.ca.jalvabex.customer.business.splash.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.business.gioTracker.OpenAdvertEventTracker;
import com.ca.jalvabex.customer.business.gioTracker.PushEventTracker;
import com.ca.jalvabex.customer.business.main.activity.MainActivity;
import com.ca.jalvabex.customer.business.shippingAddress.iview.IShippingAddressView;
import com.ca.jalvabex.customer.business.shippingAddress.presenter.ShippingAddressPresenter;
import com.ca.jalvabex.customer.business.splash.iview.ISplashCommonView;
import com.ca.jalvabex.customer.business.splash.iview.ISplashHandlerView;
import com.ca.jalvabex.customer.business.splash.iview.ISplashInitHomeView;
import com.ca.jalvabex.customer.business.splash.model.SplashCommonModel;
import com.ca.jalvabex.customer.business.splash.presenter.SplashCommonPresenter;
import com.ca.jalvabex.customer.business.splash.presenter.SplashHandlerPresenter;
import com.ca.jalvabex.customer.business.splash.presenter.SplashInitHomePresenter;
import com.ca.jalvabex.customer.business.splash.view.ChangeLanguageView;
import com.ca.jalvabex.customer.dto.CartDto;
import com.ca.jalvabex.customer.events.ReceivesMessageJumpEvent;
import com.ca.jalvabex.customer.manager.ActivityManager;
import com.ca.jalvabex.customer.manager.AdvertManager;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.HuaweiPushManager;
import com.ca.jalvabex.customer.utils.UdeskUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * description:启动页
 */
public class SplashActivity extends BaseActivity implements ISplashCommonView<SplashCommonPresenter>,
        ISplashHandlerView<SplashHandlerPresenter>, IShippingAddressView<ShippingAddressPresenter>,
        ISplashInitHomeView<SplashInitHomePresenter> {

    /**
     * One model instance is handed to all three presenters, so task counts, advert data, location
     * and address written by one presenter are seen by the others and by this activity.
     */
    private SplashCommonModel splashCommonModel = new SplashCommonModel();

    private RelativeLayout rlAdvertLayout;
    private ImageView ivAdvert;
    private TextView tvCountDown;

    private SplashHandlerPresenter splashHandlerPresenter;
    private SplashCommonPresenter splashCommonPresenter;
    private SplashInitHomePresenter splashInitHomePresenter;

    /**
     * Guards against opening MainActivity twice when a skip click and the presenters' own calls
     * both reach startMainActivity.
     */
    private boolean isStartMainActivity = false;
    private String skipLink;
    /**
     * Lets the language step in startMainActivity run only on its first call; later calls go
     * straight on to launching MainActivity.
     */
    private boolean requestChangeLanguage = true;
    private CusPopupDialog connectionFailsDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotchTools.getFullScreenTools().fullScreenDontUseStatusForPortrait(this);
        //华为手机主动获取推送token
        if (Utils.isHuaweiPhone()) {
            HuaweiPushManager.INSTANCE.getHuaweiPushToken(this);
        }
    }

    @Override
    protected void initView() {
        rlAdvertLayout = findViewById(R.id.rl_advert_layout_splash);
        ivAdvert = findViewById(R.id.iv_advert_splash);
        tvCountDown = findViewById(R.id.tv_count_down_splash);
        // The skip view and the advert image both use this activity as click listener; their ids
        // are handled in onNotFastClickCallBack.
        findViewById(R.id.v_skip).setOnClickListener(this);
        ivAdvert.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        programRunLinkSkip();
        // One startup task is dropped from the count when there is no advert step. A pending
        // language choice means the advert is not loaded at all, and a null advert or empty photo
        // leaves nothing to show.
        if (getSplashCommonPresenter().isChangeLanguage()) {
            splashCommonModel.TASK_TOTAL_NUMBER--;
        } else {
            splashCommonModel.advertBean = AdvertManager.getOpenScreenAdvertData();
            if (splashCommonModel.advertBean == null ||
                    TextUtils.isEmpty(splashCommonModel.advertBean.photo)) {
                splashCommonModel.TASK_TOTAL_NUMBER--;
            }
        }
        getSplashCommonPresenter().requestPermission();
        getSplashCommonPresenter().requestCorrectTime();
        getSplashCommonPresenter().verifyLogin();
        getSplashCommonPresenter().copyAndUnzipTheme();
        getSplashCommonPresenter().checkGooglePayIsReady();
    }

    @Override
    public void preloadOpenScreenAdvert() {
        // No advert image is preloaded while a language choice is pending, matching the task count
        // set in initData.
        if (!getSplashCommonPresenter().isChangeLanguage()) {
            getSplashCommonPresenter().preloadOpenScreenAdvert(ivAdvert);
        }
    }

    private void programRunLinkSkip() {
        // If MainActivity is already running, any link from this launch is posted to it as a
        // ReceivesMessageJumpEvent with empty extra fields, and the splash closes.
        if (ActivityManager.getInstance().isMainActivityExist()) {
            String link = getLink();
            if (!TextUtils.isEmpty(link)) {
                EventBus.getDefault().post(new ReceivesMessageJumpEvent(link, "", "", ""));
            }
            finish();
        }
    }

    /**
     * @return 获取跳转链接
     */
    private String getLink() {
        // A link from the VIEW intent's data wins over the "url" extra. When a "bid" extra exists,
        // a notification-opened event is sent with the bid and the chosen link. Each call can send
        // that event again.
        String intentLink = getIntentLink();
        String link;
        if (!TextUtils.isEmpty(intentLink)) {
            link = intentLink;
        } else {
            link = getActionLink();
        }
        if (!TextUtils.isEmpty(getBid())) {
            PushEventTracker.Companion.getInstance().sendPushEvent(
                    PushEventTracker.Events.NOTIFICATION_OPENED.getMark(), getBid(), link);
        }
        return link;
    }

    private String getIntentLink() {
        String result = "";
        Intent intent = getIntent();
        Uri schemaUri = intent.getData();
        // Data whose scheme starts with "growing." is only logged, and the method returns an empty
        // string.
        if (schemaUri != null && schemaUri.getScheme().startsWith("growing.")) {
            Log.d(TAG, "GrowingIO url scheme, not process");
        } else if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            String data = intent.getData().toString();
            if (!TextUtils.isEmpty(data)) {
                Uri uri = Uri.parse(data.replace("#", ""));
                if (uri != null && uri.getQueryParameter("link") != null) {
                    result = "#" + uri.getQueryParameter("link");
                }
            }
        }
        return result;
    }

    private String getActionLink() {
        String result = "";
        Intent intent = getIntent();
        Uri schemaUri = intent.getData();
        if (schemaUri != null && schemaUri.getScheme().startsWith("growing.")) {
            Log.d(TAG, "GrowingIO url scheme, not process");
        } else {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Scans the extras for the "url" key and returns its value at once; with no extras
                // or no such key, the result stays empty.
                for (String key : extras.keySet()) {
                    if (!TextUtils.isEmpty(key)) {
                        if (TextUtils.equals(key, "url")) {
                            result = (String) extras.get(key);
                            return result;
                        }
                    }
                }
            }
        }
        return result;
    }

    private String getBid() {
        String result = "";
        Intent intent = getIntent();
        Uri schemaUri = intent.getData();
        if (schemaUri != null && schemaUri.getScheme().startsWith("growing.")) {
            Log.d(TAG, "GrowingIO url scheme, not process");
        } else {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    if (!TextUtils.isEmpty(key)) {
                        // Same scan as getActionLink, but for the "bid" key that identifies the
                        // push message for tracking.
                        if (TextUtils.equals(key, "bid")) {
                            result = (String) extras.get(key);
                            return result;
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    public SplashInitHomePresenter getSplashInitHomePresenter() {
        // Each presenter is created on first use, bound to the shared model and attached to this
        // activity as its view; later calls return the same instance.
        if (splashInitHomePresenter == null) {
            splashInitHomePresenter = new SplashInitHomePresenter<>(context, splashCommonModel);
            splashInitHomePresenter.attachView(this);
        }
        return splashInitHomePresenter;
    }

    @Override
    public SplashCommonPresenter getSplashCommonPresenter() {
        if (splashCommonPresenter == null) {
            splashCommonPresenter = new SplashCommonPresenter<>(context, splashCommonModel);
            splashCommonPresenter.attachView(this);
        }
        return splashCommonPresenter;
    }

    @Override
    public SplashHandlerPresenter getSplashHandlerPresenter() {
        if (splashHandlerPresenter == null) {
            splashHandlerPresenter = new SplashHandlerPresenter<>(context, splashCommonModel);
            splashHandlerPresenter.attachView(this);
        }
        return splashHandlerPresenter;
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        switch (v.getId()) {
            case R.id.v_skip:
                btnSkip();
                break;
            case R.id.iv_advert_splash:
                // Tapping the advert sets skipLink to the advert's url before leaving, so
                // MainActivity receives that link instead of the one from the launch intent; the
                // click is tracked afterwards.
                if (splashCommonModel.advertBean != null) {
                    skipLink = splashCommonModel.advertBean.url;
                    btnSkip();
                    OpenAdvertEventTracker.Companion.getInstance().sendBrowseEvent(
                            OpenAdvertEventTracker.Events.LANDING_PAGE_CLICK.getMark(), splashCommonModel.advertBean.url);
                }
                break;
            default:
                break;
        }
    }

    /**
     * description: 跳转主界面
     */
    private void btnSkip() {
        // Marks the skip in the shared model and stops the splash handler, so no later handler
        // callback starts MainActivity again.
        splashCommonModel.isClickSkip = true;
        getSplashHandlerPresenter().removeSplashHandler();
        startMainActivity();
    }

    /**
     * description: 跳转主界面
     */
    @Override
    public synchronized void startMainActivity() {
        // On the first call with a pending language choice, the app id is requested from the
        // stored location, and nothing is launched yet. A location of exactly (0, 0) counts as
        // unknown; changeLanguage(0) then calls back here and, with the flag now false, goes on to
        // launch.
        if (getSplashCommonPresenter().isChangeLanguage() && requestChangeLanguage) {
            requestChangeLanguage = false;
            if (splashCommonModel.geosBean != null && (splashCommonModel.geosBean.lat != 0 || splashCommonModel.geosBean.lng != 0)) {
                getSplashCommonPresenter().requestAppId(splashCommonModel.geosBean.lat, splashCommonModel.geosBean.lng);
            } else {
                changeLanguage(0);
            }
            return;
        }
        if (isStartMainActivity) {
            return;
        }
        isStartMainActivity = true;

        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_HOME_SHIPPING_ADDRESS_DTO", splashCommonModel.shippingAddress);
        bundle.putParcelable("", splashCommonModel.geosBean);
        // A link already set from an advert click takes priority; otherwise the link is read from
        // the intent now.
        if (TextUtils.isEmpty(skipLink)) {
            skipLink = getLink();
        }
        bundle.putString("KEY_SKIP_LINK", skipLink);
        if (splashCommonModel.homeAdvertEvent != null) {
            // Posted as sticky, so MainActivity receives the home advert event even if it
            // registers with EventBus after this post.
            EventBus.getDefault().postSticky(splashCommonModel.homeAdvertEvent);
        }
        startActivity(MainActivity.class, bundle);
        finish();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setAdvertCountDownText(int countDown) {
        // Shows the skip label followed by the remaining seconds; for example, a countdown of 3
        // shows the label with "3" appended.
        tvCountDown.setText(getString(R.string.splash_advertSkip) + countDown);
        tvCountDown.setBackgroundResource(R.drawable.contact_input_bgm);
    }

    @Override
    public void setAdvertViewVisible() {
        rlAdvertLayout.setVisibility(View.VISIBLE);
        if (splashCommonModel != null && splashCommonModel.advertBean != null) {
            OpenAdvertEventTracker.Companion.getInstance().sendBrowseEvent(OpenAdvertEventTracker.Events.LANDING_PAGE_VIEW.getMark(),
                    splashCommonModel.advertBean.url);
        }
    }

    @Override
    public void refreshShippingAddressList() {

    }

    @Override
    public void showConnectionFailsDialog() {
        // A new dialog is created only when none exists or the previous one is no longer showing,
        // so repeated failures do not stack dialogs.
        if (connectionFailsDialog == null || !connectionFailsDialog.isShowing()) {
            String desc = context.getResources().getString(R.string.splash_connectionFails);
            String btnText = context.getResources().getString(R.string.dialogBtn_iSee);
            connectionFailsDialog = CusPopupDialog.show(context, PopupDialogDto.createOneDescOneButton
                    (desc, btnText), null);
        }
    }

    private void showChangeLanguage() {
        RelativeLayout rlSplash = findViewById(R.id.rl_splash);
        // Replaces the whole splash layout with the language picker; both picker callbacks take
        // the same path with the chosen type.
        rlSplash.removeAllViews();
        rlSplash.addView(new ChangeLanguageView(this, new ChangeLanguageListener() {
            @Override
            public void changeChinese(String languageType) {
                chanLanguageGoToMain(languageType);
            }

            @Override
            public void changeEnglish(String languageType) {
                chanLanguageGoToMain(languageType);
            }
        }));
    }

    private void chanLanguageGoToMain(String languageType) {
        // Cached cart goods are cleared only when the chosen language differs from the cached one,
        // so reselecting the current language keeps the cart.
        if (!TextUtils.equals(languageType, CacheManager.getLanguageType(context))) {
            CartDto.clearCartGoodsCache();
        }
        CacheManager.setChangeLanguage(context, false);
        CacheManager.setLanguageType(context, languageType);
        // "zh-CN" is mapped to language "zh" with region "CN", because passing the whole string as
        // a language would not split out the region; any other type is used as a bare language
        // code.
        UdeskUtils.changeLocal(this, "zh-CN".equals(languageType) ? new Locale("zh", "CN") : new Locale(languageType));
        startMainActivity();
    }

    /**
     * description 语言切换
     *
     * @param type 类型 1：显示语言选择页，其他：进入主界面
     */
    @Override
    public void changeLanguage(int type) {
        // 1 shows the language picker; any other value goes on to startMainActivity.
        if (type == 1) {
            showChangeLanguage();
        } else {
            startMainActivity();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the handler's pending work before destruction keeps its callbacks from reaching
        // this activity after it is gone.
        getSplashHandlerPresenter().removeSplashHandler();
        super.onDestroy();
    }

    /**
     * description:语言切换接口
     */
    public interface ChangeLanguageListener {
        void changeChinese(String languageType);

        void changeEnglish(String languageType);
    }
}
