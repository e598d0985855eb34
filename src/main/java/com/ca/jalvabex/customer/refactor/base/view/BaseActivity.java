/*
 * Base screen for the MVP activities. onCreate sets the window, the status bar color and the
 * layout, has the subclass inject its presenter, and attaches itself as the presenter's view. It
 * then locks the orientation, restarts to the splash screen if state was restored, and calls
 * initView and initData. Clicks pass a 300 ms double-tap filter before reaching
 * onNotFastClickCallBack. One lazily made loading dialog is shown and hidden on request, then
 * closed in onDestroy, where the presenter is detached. attachBaseContext wraps the base context
 * in the language saved in the cache.
 */
package com.ca.jalvabex.customer.refactor.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ca.jalvabex.android.utils.language.LanguageUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.splash.EnSplashActivityCompat;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.manager.ActivityManager;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.refactor.base.implement.IPresenter;
import com.ca.jalvabex.customer.refactor.base.implement.IView;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import ca.jalvabex.android.utils.toolbar.StatusBarUtils;

import java.lang.reflect.Field;

import javax.inject.Inject;

/**
 * Subclasses supply the presenter type, the layout id, the injection, the view setup and the click
 * handling.
 */
public abstract class BaseActivity<T extends IPresenter> extends AppCompatActivity implements IView, View.OnClickListener {
    protected final String TAG = getClass().getSimpleName();

    /**
     * Time of the last click that passed the filter. It starts at 0, so the first click always
     * passes.
     */
    long lastClick = 0;
    @Inject
    protected T mPresenter;
    @Inject
    protected Context context;
    //加载网络请求数据的加载框
    private Dialog loadingDialog;

    //是否是全屏显示
    protected boolean supportFullScreen(){
        return false;
    }
    /**
     * 去实现  dagger注解初始化presenter对象注入内容
     */
    protected abstract void inject();

    @LayoutRes
    protected abstract int getLayoutId();

    abstract protected void initView();

    abstract protected void initData();

    /**
     *
     * @return true: 设置状态栏
     */
    protected boolean setStatusBar(){
        return false;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags and requestWindowFeature must come before setContentView; Android rejects
        // feature requests once content is set.
        if (supportFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//hide status bar and other os-level chrome
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        StatusBarUtils.setStatusBarColor(this, R.color.color_FFFFFF,true);
        setContentView(getLayoutId());
        //此处注意，执行inject()依赖就把mPresenter初始化完成
        inject();//  注入依赖
        // Relies on inject() having set mPresenter; calling this earlier would hit a null
        // presenter.
        mPresenter.attachView(this); //将P绑定到V
        //不继承封装的方法设置
        if (setStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Any exception from setting the orientation is swallowed, so onCreate goes on to the view
        // setup.
        try {
            // true locks landscape rather than allowing free rotation; false locks portrait.
            if (allowScreenRotate()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
        }
        // Runs before initView and initData, which still run afterwards even when a restart has
        // been started.
        restartToSplashAfterCrash(savedInstanceState);
        //在这里写了统一的界面初始化操作
        initView();
        initData();
    }

    /**
     * 通过反射将屏幕方向重置为未指定
     */
    private boolean fixOrientation() {
        // Writes unspecified into the activity's private stored orientation. If the field cannot
        // be read or written, it prints the trace and returns false.
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    protected boolean allowScreenRotate() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // The own loading dialog is closed here rather than through the overridable
        // dismissLoadingDialog, which in MyBaseActivity closes the app-wide DialogManager dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        //（退出后销毁）
        mPresenter.detachView(); //解除绑定
    }
    /**
     * 判断Activity是否被系统杀死 如果被系统回收就重启
     *
     * @param savedInstanceState
     */
    private void restartToSplashAfterCrash(Bundle savedInstanceState) {
        // Any non-null saved state counts as a restore. The task is then cleared, the splash is
        // started and the process is ended.
        if (savedInstanceState != null) { //app被系统杀死了
            Intent intent = new Intent(this, EnSplashActivityCompat.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            //关闭其他的activity
            ActivityManager.getInstance().finishAllActivitiesAndKillProcess();
        }
    }

    public void startActivity(Class<? extends Activity> clazz) {
        // Same as the two-argument form with no extras.
        startActivity(clazz, null);
    }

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
        // Take clicks at 1000, 1200 and 1400 ms. The second is fast (200 ≤ 300) and does not move
        // lastClick. The third is therefore measured from 1000, gives 400 and passes.
        if (time - lastClick <= 300) {
            return true;
        }
        lastClick = time;
        return false;
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        // Passed to VdsAgent before the filter, so every click reaches it, fast repeats included.
        VdsAgent.onClick(this, view);
        if (!isFastClick()){
            onNotFastClickCallBack(view);
        }
    }
    /**
     * 处理点击事件回调
     * @param view
     */
    public abstract void onNotFastClickCallBack(View view);

    @Override
    public void showLoadingDialog() {
        // The dialog is made once and reused. If LoadingDialog.getDialog returns null, the call
        // does nothing, and a later call tries again.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.getDialog(this);
            if (loadingDialog == null) return;
        }
        if (!loadingDialog.isShowing()) {
            // A tap outside the dialog cannot dismiss it.
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
            VdsAgent.showDialog(loadingDialog);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Chooses the language from the cached English setting. A null result from updateResources
        // falls back to the unchanged context.
        Context context = LanguageUtils.updateResources(newBase, CacheManager.isEnglishLanguage(FTApplication.getApp()));
        super.attachBaseContext(context == null ? newBase : context);
    }

    @Override
    public AssetManager getAssets() {
        return getResources().getAssets();
    }
}
