/*
 * Base activity that wires a subclass's view binding, theme, status bar, optional state layout and
 * locale into the Android lifecycle. attachBaseContext runs first and swaps in a context built for
 * the locale from getLocale; onCreate then applies the overlay theme, inflates the binding, sets
 * the status-bar style, and calls initView, the default page state and initData in that order.
 * Subclasses customise it by overriding hook methods that by default return 0, null or true.
 */
package ca.jalvabex.android.im.common.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.statelayout.StateLayout;

import java.lang.reflect.Method;
import java.util.Locale;

public abstract class IMBaseActivity<T extends ViewBinding> extends AppCompatActivity implements IMBaseInit, IMBaseClickListener {

    protected T mViewBinding;
    private Locale mLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setNavigationBarColor(Color.BLACK);
        // setTheme must come before initBinding inflates views, or the overlay attributes would
        // not reach them; 0 or a negative id keeps the manifest theme.
        if (getOverlayTheme() > 0) {
            setTheme(getOverlayTheme());
        }
        mViewBinding = initBinding();
        setContentView(mViewBinding.getRoot());
        initStatusBarStyle();
        initView();
        // Without a state layout no page state is shown; by default state 0 calls showInitView
        // with a null message.
        if (getStateLayout() != null) {
            setPageState(getDefPageState(),null);
        }
        initData();
    }

    // Page states: 0 init, 1 loading, 2 content, 3 empty, 4 error
    protected void setPageState(int pageState, String message) {
        // Values outside 0 to 4, for example 5, match no branch and change nothing; the content
        // state ignores the message.
        if (getStateLayout() != null) {
            if (pageState == 0) {
                getStateLayout().showInitView(message);
            } else if (pageState == 1) {
                getStateLayout().showProgressView(message);
            } else if (pageState == 2) {
                getStateLayout().showContentView();
            } else if (pageState == 3) {
                getStateLayout().showEmptyView(message);
            } else if (pageState == 4) {
                getStateLayout().showErrorView(message);
            }
        }
    }


    protected int getOverlayTheme() {
        return 0;
    }

    protected int getDefPageState() {
        return 0;
    }

    protected StateLayout getStateLayout() {
        return null;
    }

    @Override
    public void addClickViews(View... views) {
        for (View v : views) {
            // Each view gets its own ClickProxy wrapping this activity as the listener.
            v.setOnClickListener(new ClickProxy(this));
        }
    }

    protected boolean isLightStatusBar() {
        return true;
    }

    private void initStatusBarStyle() {
        setAndroidNativeLightStatusBar(isLightStatusBar());
    }

    public void setAndroidNativeLightStatusBar(boolean dark) {
        View decor = getWindow().getDecorView();
        // true adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark status-bar icons, while
        // false uses LAYOUT_STABLE instead; both lay content out behind the status bar.
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    protected void onDestroy() {
       super.onDestroy();
       // Dropping the binding lets its views be collected after the activity is destroyed.
       mViewBinding = null;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so newBase is the only context available to getLocale.
        Context context = updateResources(newBase, getLocale(newBase));
        super.attachBaseContext(context != null ? context : newBase);
    }

    protected Locale getLocale(Context context){
        return null;
    }

    private static Context updateResources(Context context, Locale locale) {
        Configuration config = context.getResources().getConfiguration();
        config.locale = locale;
        return fixCreateConfigurationContextNoMethod(context, config);
    }

    private static Context fixCreateConfigurationContextNoMethod(
            Context context, Configuration configuration) {
        try {
            // Class.getMethod throws rather than returning null when the method is absent, so that
            // case goes to the catch and returns the unchanged context.
            final Method method = context.getClass().getMethod("createConfigurationContext",
                    Configuration.class);
            if (method != null) {
                return context.createConfigurationContext(configuration);
            }
            final Resources resources = context.getResources();
            final DisplayMetrics metrics = resources.getDisplayMetrics();
            final Method updateMethod = resources.getClass().getMethod("updateConfiguration",
                    Configuration.class, DisplayMetrics.class);
            if (updateMethod != null) {
                resources.updateConfiguration(configuration, metrics);
            }
            return context;
        } catch (Exception e) {
            e.printStackTrace();
            return context;
        }
    }



    /**
     * Called in onCreate once any overlay theme is set, before setContentView; it must not return
     * null because its root becomes the content view.
     */
    protected abstract T initBinding();
}
