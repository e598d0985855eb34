/*
 * Lets the user pick Chinese or English on the splash screen, then starts unpacking a default
 * tab-bar theme archive, asks for location permissions and loads the splash configuration through
 * the presenter. The choice lives in two flags that selectedCh and selectedEn keep mutually
 * exclusive, and updateBtnBackGround writes it to the cache on every tap, not only on OK. When the
 * permission request completes, loadConfig runs, and the view callbacks requestSuccess or
 * requestFailed take the outcome. requestSuccess applies the locale, clears the first-login and
 * language flags, prefetches data and routes onward by language, the in-city flag and the
 * English-enabled flag. Every Rx subscription sits in one CompositeDisposable that onDestroy
 * disposes.
 */
package com.ca.jalvabex.customer.app.splash.language;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwner;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.MainCompatActivity;
import com.ca.jalvabex.customer.app.splash.EnSplashActivityCompat;
import com.ca.jalvabex.customer.app.splash.email.CheckEmailActivity;
import com.ca.jalvabex.customer.app.splash.injection.component.DaggerSplashComponent;
import com.ca.jalvabex.customer.app.splash.net.response.SplashConfigBean;
import com.ca.jalvabex.customer.app.splash.presenter.ILanguageSelectView;
import com.ca.jalvabex.customer.app.splash.presenter.LanguageSelectPresenter;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.base.MyBaseFragment;
import com.ca.jalvabex.customer.dto.CartDto;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.ZipAssetsManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.Logger;
import com.ca.jalvabex.customer.utils.SystemUtil;
import com.ca.jalvabex.customer.utils.UdeskUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Locale;

/**
 * The type argument makes mPresenter a LanguageSelectPresenter, which
 * ChangeLanguageFragment_MembersInjector sets during inject().
 */
public class ChangeLanguageFragment extends MyBaseFragment<LanguageSelectPresenter> implements ILanguageSelectView {

    private final static String TAG = ChangeLanguageFragment.class.getSimpleName();
    /**
     * Set by a cast in initView, so the host must be an EnSplashActivityCompat or initView throws
     * ClassCastException; requestSuccess calls dismissSplash on it.
     */
    private EnSplashActivityCompat activity;
    private Button mSelectChBt;
    private Button mSelectEnBt;
    private Button mSelectOKBt;
    private String mSavedLanguage;

    /**
     * After initView exactly one of these is true, because selectedByDefault calls selectedCh or
     * selectedEn, and each of those sets one flag and clears the other.
     */
    private boolean isSelectCh = false;
    private boolean isSelectEn = false;
    public static final int ELEVATION = 8;
    /**
     * Passed to startActivityForResult on the host activity, so the email check result goes to the
     * activity's onActivityResult and not to this fragment.
     */
    public static final int REQUEST_CODE = 100;
    /**
     * Holds the theme-unzip and permission subscriptions so that onDestroy can cancel them
     * together.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void inject() {
        // Builds a new splash component on each call and injects this fragment's members through
        // it.
        DaggerSplashComponent.create().inject(this);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.acitivity_language_select;
    }

    @Override
    protected void initData() {

    }

    /**
     * Compares only the language part of the configuration locale with that of Locale("zh"), so
     * zh_CN and zh_TW both give true and en_US gives false; any exception is logged and counts as
     * false.
     */
    private boolean isZh() {
        Locale locale = null;
        try {
            locale = getResources().getConfiguration().locale;
            String language = locale.getLanguage();
            if (locale.getLanguage().equals(new Locale("zh", "", "").getLanguage())) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            LogUtils.d("error", e.getMessage());
            return false;
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initView(View view) {
        activity = (EnSplashActivityCompat) getActivity();
        mSelectChBt = (Button) view.findViewById(R.id.bt_language_select_ch);
        mSelectEnBt = (Button) view.findViewById(R.id.bt_language_select_en);
        mSelectOKBt = (Button) view.findViewById(R.id.bt_language_select_ok);
        // Keeps the English button text as written instead of forcing capitals.
        mSelectEnBt.setAllCaps(false);

        Locale.getDefault().getCountry();
        // Read before selectedByDefault on the next line, because that call reaches
        // updateBtnBackGround, which overwrites the cached language; swapping the two lines would
        // make the OK check compare the new choice with itself.
        mSavedLanguage = CacheManager.getLanguageType(getActivity());
        selectedByDefault();

        mSelectEnBt.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               selectedEn();
                                           }
                                       }
        );

        mSelectChBt.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               selectedCh();
                                           }
                                       }
        );

        mSelectOKBt.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               if (getActivity() == null) {
                                                   return;
                                               }
                                               if (!isSelectCh && !isSelectEn) {
                                                   if (isZh()) {
                                                       CusToast.showToast(getActivity(), "请选择语言");
                                                   } else {
                                                       CusToast.showToast(getActivity(), "please select your language");
                                                   }
                                               } else {
                                                   // Example: the cache held "en" when the screen
                                                   // opened and Chinese is chosen, so "zh-CN" differs
                                                   // from "en" and the cart goods cache is cleared; a
                                                   // null saved value also differs and clears it.
                                                   String selectLanguage = isSelectCh ? "zh-CN" : "en";
                                                   String oldLanguage = mSavedLanguage;
                                                   if (!TextUtils.equals(selectLanguage, oldLanguage)) {
                                                       CartDto.clearCartGoodsCache();
                                                   }
                                                   mSelectOKBt.setBackgroundResource(R.drawable.bg_language_ok_select);
                                                   // The activity is cast to Activity inside
                                                   // requestPermissionsObserver for RxPermissions.
                                                   requestPermissions(getActivity());
                                               }
                                           }
                                       }
        );
    }

    private void selectedByDefault() {
        // The default comes from SystemUtil.isChLanguage, not from the language already saved in
        // the cache.
        if (SystemUtil.isChLanguage()) {
            selectedCh();
        } else {
            selectedEn();
        }
    }

    private void selectedEn() {
        // The flags must be set before updateBtnBackGround, which reads them to style the buttons
        // and save the language.
        isSelectEn = true;
        isSelectCh = false;
        mSelectOKBt.setBackgroundResource(R.drawable.bg_language_ok_select);
        updateBtnBackGround();

    }

    private void selectedCh() {
        isSelectCh = true;
        isSelectEn = false;
        mSelectOKBt.setBackgroundResource(R.drawable.bg_language_ok_select);
        updateBtnBackGround();
    }

    /**
     * 全局定位权限申请
     */
    private Observable<Permission> requestPermissionsObserver(Context context) {
        // requestEach emits one Permission for each of the two location permissions and then
        // completes; a denial is emitted as a value, not as an error.
        return new RxPermissions((Activity) context)
                .requestEach(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public void requestPermissions(Context context) {
        // Starts the theme unpacking on the io scheduler and returns at once, so it runs alongside
        // the permission dialog and is not awaited before the config loads.
        copyAndUnzipTheme();
        //在启动页弹出权限申请框
        Disposable subscribe = requestPermissionsObserver(context)
                .subscribe(permission -> {
                        }
                        , throwable -> {
                        }
                        , () -> {
                            // The fragment may be detached by the time the dialog closes, so the
                            // config is loaded only while an activity is attached.
                            if (getActivity() != null) {
                                // Loadconfig
                                showLoadingDialog();
                                mPresenter.loadConfig(getActivity());
                            }
                        });

        mCompositeDisposable.add(subscribe);

    }


    /**
     * 拷贝并解压默认的tabbar主题
     */
    protected void copyAndUnzipTheme() {
        // Runs on the io scheduler. The zip is copied only when it is absent on disk, but it is
        // unzipped on every call. A failure reaches the error consumer and is logged as an
        // exception.
        Disposable disposable = Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            if (emitter == null) {
                return;
            }
            try {
                String baseDir = ZipAssetsManager.getBaseDir(FTApplication.getApp());
                String outPath = baseDir + ZipAssetsManager.TABBAR_THEME_PATH;
                // The archive name is the fixed text plus ".zip", and the same name is passed to
                // copyBigDataToSD as its source name.
                String zipPath = baseDir + ZipAssetsManager.TABBAR_THEME_PATH + "1588829972998" + ".zip";
                if (!ZipAssetsManager.isFileExist(zipPath)) {
                    ZipAssetsManager.createFile(zipPath);
                    // APP安装后首次解压默认图标
                    try {
                        ZipAssetsManager.copyBigDataToSD(FTApplication.getApp(), zipPath, "1588829972998" + ".zip");
                    } catch (Exception e) {
                        // A half-written zip would be taken as present on every later start.
                        new File(zipPath).delete();
                        throw e;
                    }
                }
                // Runs whether the zip was just copied or already there, so the theme files under
                // outPath are extracted again on every call.
                ZipAssetsManager.upZipFile(new File(zipPath), outPath);
                LogUtils.e(TAG, "copy and unzip completed !");
                emitter.onNext(true);
            } catch (Exception e) {
                emitter.onError(e);
            }
            // After onError the emitter ignores this call, so the subscriber sees either a value
            // followed by completion or only the error.
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .subscribe(aBoolean -> Logger.v(TAG, "copyAndUnzipTheme Success"), throwable -> Logger.v(TAG, "copyAndUnzipTheme exception"));
        mCompositeDisposable.add(disposable);


    }


    /**
     * 更新语言按钮的背景及文字颜色，并保存所选语言
     */
    @SuppressLint("ResourceAsColor")
    private void updateBtnBackGround() {
        // Each branch styles one button, and the selected one also saves its code ("zh-CN" or
        // "en") to the cache; since the flags are exclusive, only one write happens per call.
        if (!isSelectCh) {
            mSelectChBt.setBackgroundResource(R.drawable.bg_language_unselect);
            mSelectChBt.setTextColor(getResources().getColor(R.color.color_666666));
        } else {
            mSelectChBt.setBackgroundResource(R.drawable.bg_language_select);
            mSelectChBt.setTextColor(getResources().getColor(R.color.color_1CB9B6));
            CacheManager.setLanguageType(getActivity(), "zh-CN");
        }

        if (!isSelectEn) {
            mSelectEnBt.setBackgroundResource(R.drawable.bg_language_unselect);
            mSelectEnBt.setTextColor(getResources().getColor(R.color.color_666666));
        } else {
            mSelectEnBt.setBackgroundResource(R.drawable.bg_language_select);
            mSelectEnBt.setTextColor(getResources().getColor(R.color.color_1CB9B6));
            CacheManager.setLanguageType(getActivity(), "en");

        }
        // With neither flag set the OK button's clickable state is left as it is; otherwise it is
        // made clickable.
        if (!isSelectCh && !isSelectEn) {

        } else {
            mSelectOKBt.setClickable(true);
        }
    }


    @Override
    public void requestSuccess(SplashConfigBean splashConfigBean) {
        LogUtils.d("splashConfigBean", JsonParseUtils.parseObjectToJson(splashConfigBean));

        dismissLoadingDialog();


        // Saves the chosen code again and switches the app locale to match it.
        CacheManager.setLanguageType(getActivity(), isSelectCh ? "zh-CN" : "en");
        // Chinese uses language "zh" with country "CN"; English uses language "en".
        UdeskUtils.changeLocal(getActivity(), isSelectCh ? new Locale("zh", "CN") : new Locale("en"));
        // Read before setFirstLogin clears it, so the English routing below uses the value from
        // before this success.
        boolean firstLogin = CacheManager.isFirstLogin(getActivity());
        CacheManager.setFirstLogin(getActivity(), false);
        CacheManager.setHasLanguage(getActivity(), false);

        // Both requests are started before any navigation below, so they are issued even when the
        // activity is about to finish.
        mPresenter.requestCitiesList();   //切换语言的时候先提前请求城市列表


        mPresenter.requestHotConfig();

        // Routing: Chinese in the city dismisses the splash; Chinese outside it opens the main
        // screen, finishes and returns. English in the city depends on getEnableEn(); English
        // outside it opens the main screen. getPoi() and getWechat() are used without a null
        // check.
        if (isSelectCh && splashConfigBean.getPoi().isInCity()) {
            activity.dismissSplash(splashConfigBean);
        } else if (isSelectCh && !splashConfigBean.getPoi().isInCity()) {
            startActivity(new Intent(getActivity(), MainCompatActivity.class));
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        //如果在城市范围内并且选择英语
        if (isSelectEn && splashConfigBean.getPoi().isInCity()) {
            // getEnableEn() values other than 1 or 0 match neither branch, and for an in-city
            // English choice nothing happens.
            if (splashConfigBean.getWechat().getEnableEn() == 1) {
                activity.dismissSplash(splashConfigBean);
            } else if (splashConfigBean.getWechat().getEnableEn() == 0) {
                // 未开放英语时，非首次登录进入邮箱校验页
                if (!firstLogin) {
                    Intent intent = new Intent(getActivity(), CheckEmailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("KEY_MAIN_SPLASHCONFIG", splashConfigBean);
                    intent.putExtras(bundle);
                    if (getActivity() != null) {
                        getActivity().startActivityForResult(intent, REQUEST_CODE);
                    }
                } else {
                    activity.dismissSplash(splashConfigBean);
                }
            }

        }
        // 如果选择英语但不在范围内
        if (isSelectEn && !splashConfigBean.getPoi().isInCity()) {
            startActivity(new Intent(getActivity(), MainCompatActivity.class));
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (isSelectCh && !splashConfigBean.getPoi().isInCity()) {
            startActivity(new Intent(getActivity(), MainCompatActivity.class));
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void requestFailed(String errorMessage) {
        dismissLoadingDialog();
        // The loading dialog is dismissed even when the fragment is detached, but the retry dialog
        // needs an attached activity.
        if (getActivity() == null) {
            return;
        }

        // Confirm shows the loading dialog and calls loadConfig again, so a failure can be retried
        // any number of times; cancel ends the whole process with System.exit(0).
        CusPopupDialog.show(getActivity(), PopupDialogDto.createOneTitleOneDescTwoButton("", getResources().getString(R.string.splash_connectedFail), getResources().getString(R.string.splash_confirm), getResources().getString(R.string.splash_dismiss)), false, new PopupDialogListener() {
            @Override
            public void onConfirmClickListener() {
                showLoadingDialog();
                mPresenter.loadConfig(getActivity());
            }

            @Override
            public void onCancelClickListener() {
                System.exit(0);
            }
        });
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        // Gives the presenter this fragment's lifecycle to tie its work to.
        return this;
    }

    @Override
    public void onDestroy() {
        // Disposing cancels a permission request or an unzip that is still running; a disposed
        // composite disposes anything added to it later at once.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        super.onDestroy();
    }
}
