package com.ca.jalvabex.customer.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ca.jalvabex.android.utils.language.LanguageUtils;

import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.library.okhttp3.request.RequestCall;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Base screen of the first generation (customer.business.*): the subclass gives its layout, sets
 * up its views and data, and receives debounced clicks. Screens that return true from
 * {@link #isRegisterEventBus()} get EventBus events while they live.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected final String TAG = getClass().getSimpleName();

    /**
     * This activity, set in onCreate.
     */
    protected Context context;

    /**
     * Time of the last accepted click in ms; 0 lets the first click through.
     */
    private long lastClick = 0;

    //加载网络请求数据的加载框
    private Dialog loadingDialog;

    /**
     * Requests the screen started; all are cancelled in onDestroy.
     */
    public List<RequestCall> requestCallList = new ArrayList<RequestCall>();

    /**
     * Whether the layout is drawn under a transparent status bar; call
     * {@link #setSteepStatusBar(boolean)} before super.onCreate to change it.
     */
    private boolean isSteepStatusBar = true;

    public void setSteepStatusBar(boolean isSteepStatusBar) {
        this.isSteepStatusBar = isSteepStatusBar;
    }

    @LayoutRes
    protected abstract int setLayoutId();

    protected abstract void initView();

    /**
     * Loads the screen's data after {@link #initView()}; screens with nothing to load keep this.
     */
    protected void initData() {
    }

    /**
     * @return true: 注册EventBus
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (isSteepStatusBar) {
            steepStatusBar();
        }
        // Orientation request failures are swallowed so onCreate goes on.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }
        setContentView(setLayoutId());
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (isRegisterEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        dismissLoadingDialog();
        for (RequestCall call : requestCallList) {
            if (call != null) call.cancel();
        }
        requestCallList.clear();
        super.onDestroy();
    }

    /**
     * 沉浸式状态栏: the content goes under a transparent status bar.
     */
    private void steepStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(clazz, null);
    }

    /**
     * data may be null; extras are added only when present.
     */
    public void startActivity(Class<? extends Activity> clazz, Bundle data) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<? extends Activity> clazz, Bundle data, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 判断是否快速点击  300ms内点击两次默认快速点击
     *
     * @return false:非快速点击 true:快速点击
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClick <= 300) {
            return true;
        }
        lastClick = time;
        return false;
    }

    @Override
    public void onClick(View view) {
        if (!isFastClick()) {
            onNotFastClickCallBack(view);
        }
    }

    /**
     * 处理点击事件回调
     */
    public abstract void onNotFastClickCallBack(View view);

    public void showLoadingDialog() {
        // Created on first use; when LoadingDialog.getDialog returns null, nothing is shown.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.getDialog(this);
            if (loadingDialog == null) return;
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the cached language before any resource is loaded.
        Context context = LanguageUtils.updateResources(newBase, CacheManager.isEnglishLanguage(newBase));
        super.attachBaseContext(context == null ? newBase : context);
    }

    @Override
    public AssetManager getAssets() {
        // Assets come from the language-adjusted resources so they match attachBaseContext.
        return getResources().getAssets();
    }
}
