/*
 * Hosts a web page in an activity. onCreate reads the page params from the intent extras and
 * builds the page bridge. Once the bridge's callback fires, it adds the web view fragment and
 * applies the title bar style. The overridden one-letter methods update the title text, title
 * colour, title bar visibility and progress, and close the page. Pause, resume and back are sent
 * to the web page by event name through the a2 dispatcher, only when a handler is registered for
 * this web view's instance id. Back falls back to web history and then finish.
 */
package com.alipay.plus.webview.render.page;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.ams.component.f1.b;
import com.alipay.ams.component.f1.e;
import com.alipay.ams.component.i1.a_2;
import com.alipay.ams.component.m1.c;
import com.alipay.ams.component.n2.d;
import com.alipay.plus.webview.kit.log.AlipayLog;
import com.alipay.plus.webview.render.R;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class StandardWebActivity extends a_2 implements b {

    /**
     * Filled in onCreate from the intent extras. isUrlEmpty checks its c field. b_3 decides
     * whether the bridge sets up the page and is passed to the fragment. t turns on FLAG_SECURE, u
     * is parsed as a rotation angle and k is the title bar style.
     */
    public c params;

    public com.alipay.ams.component.f1.d webConfig;
    /**
     * Taken from webConfig.a in onCreate. It stays null when b_3 is empty and is cleared again by
     * clearWebState.
     */
    public WebView webView;

    public ViewGroup titleLayout;
    public TextView titleView;

    public com.alipay.ams.component.k2.a_2 webViewFragment;

    public d pageBridge;

    /**
     * Read at the end of onCreate, so a subclass must set it before calling super.onCreate.
     */
    public boolean statusBarEnabled=true;

    /**
     * "always" and "auto" call b(true) and "none" calls b(false). Any other value, including null,
     * leaves the title bar as it is.
     */
    public final void initStatusBar(String style) {
        AlipayLog.d("StandardWebActivityTag","initStatusBar "+style);
        if (TextUtils.equals("always",style)||TextUtils.equals("auto",style)) {
            b(true);
        } else if(TextUtils.equals("none",style)) {
            b(false);
        }
    }

    public int getLayoutResId() {
        return R.layout.alipay_activity_standard_web;
    }

    public String getFragmentClassName() {
        return com.alipay.ams.component.k2.a_2.class.getName();
    }

    /**
     * inputUrl is not used. When no web view exists, the id is null, and JSONObject.put with a
     * null value removes the key, so an empty object is returned.
     */
    @Override
    public JSONObject c(String inputUrl) {
        JSONObject instanceParams = new JSONObject();
        try {
            instanceParams.put("webViewInstanceId", getWebViewInstanceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return instanceParams;
    }

    /**
     * Prefers the webView field and falls back to the fragment's view. A web view whose hashCode
     * is 12345 yields "12345", the same on every call, and the dispatcher uses that string as the
     * key for registered handlers.
     */
    public String getWebViewInstanceId(){
        if(webView!=null){
            return String.valueOf(webView.hashCode());
        } else if (webViewFragment!=null && webViewFragment.c()!=null
                && webViewFragment.c().a!=null){
            return String.valueOf(webViewFragment.c().a.hashCode());
        }
        return null;
    }

    public com.alipay.ams.component.f1.c getPageProvider() {
        return pageBridge;
    }

    public c getPageParams() {
        return params;
    }

    /**
     * Returns with only a log when the n1 check on this activity fails. It steps back through the
     * webView field's history and finishes the activity once there is none.
     */
    public final void handleBackPressed() {
        if (!com.alipay.ams.component.n1.a_2.a(this)) {
            com.alipay.ams.component.f2.b.a("StandardWebActivityTag", "handleBackPressed: activity not running! ");
            return;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * The callback only logs the result, so a failed dispatch neither goes back in history nor
     * finishes.
     */
    public void dispatchBackToWeb(){
        if (com.alipay.ams.component.a2.a_2.a().b(getWebViewInstanceId(), "back")) {
            com.alipay.ams.component.a2.a_2.a().a(webView, "back", null, new com.alipay.ams.component.s1.c() {
                @Override
                public void a(boolean success, JSONObject ret) {
                    AlipayLog.d("StandardWebActivityTag", "onBackPressed: onWebCallback " + success);
                }
            });
        }
    }

    /**
     * The fragment is created from getFragmentClassName so subclasses can supply another class,
     * which must still be a k2.a_2 or the cast throws. It replaces whatever tab_page_container
     * holds, so a second call swaps in a new fragment. commitAllowingStateLoss avoids an exception
     * when the activity state is already saved.
     */
    public final void showWebViewFragment() {
        AlipayLog.d("StandardWebActivityTag","showWebViewFragment");
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) { // can not attach fragment
            return;
        }
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        webViewFragment = (com.alipay.ams.component.k2.a_2) Fragment.instantiate(getApplicationContext(), getFragmentClassName());
        webViewFragment.a(webConfig);
        webViewFragment.a(params.b_3);
        transaction.replace(R.id.tab_page_container, webViewFragment, "pa_container_view").commitAllowingStateLoss();
    }

    public boolean isUrlEmpty() {
        if (TextUtils.isEmpty(params.c)){
            return true;
        } else {
            return false;
        }
    }

    /**
     * With no "back" handler registered, the native back handling runs. Otherwise
     * handleBackPressed runs when the dispatch call returns false or when the web callback reports
     * failure.
     */
    @Override
    public void onBackPressed() {
        AlipayLog.d("StandardWebActivityTag", "onBackPressed: ");
        if (!com.alipay.ams.component.a2.a_2.a().b(getWebViewInstanceId(), "back")) {
            handleBackPressed();
            return;
        }
        final AtomicBoolean handled = new AtomicBoolean(false);
        boolean success = com.alipay.ams.component.a2.a_2.a().a(webView, "back", null, new com.alipay.ams.component.s1.c() {
            @Override
            public void a(boolean success, JSONObject ret) {
                AlipayLog.d("StandardWebActivityTag", "onBackPressed: onWebCallback " + success);
                handled.set(true);

                if (!success) {
                    handleBackPressed();
                }
            }
        });
        if (!success) {
            handleBackPressed();
        }
    }

    /**
     * When the URL is empty, onCreate returns right after setting the layout. The title views,
     * back button and bridge are then never set up, and onResume finishes the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        AlipayLog.d("StandardWebActivityTag", "WebActivity onCreate start: ");

        params=c.a(getIntent().getExtras());
        setContentView(getLayoutResId());
        if (isUrlEmpty()) return; // nothing to load without a url

        // don't allow screen capture
        if(params.t){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // rotate the content view by the configured angle
        if(!TextUtils.isEmpty(params.u)) {
            // A value such as "90" rotates the content view 90 degrees clockwise. A value that
            // does not parse, such as "abc", is logged and leaves it unrotated.
            try{
                getWindow().getDecorView().findViewById(android.R.id.content).setRotation(Float.parseFloat(params.u));
            }catch (Exception e){
                com.alipay.ams.component.f2.b.a("StandardWebActivityTag","screenRotateAngle is invalid:"+params.u);
            }
        }

        pageBridge = new d(this,this,params);

        if (!TextUtils.isEmpty(params.b_3)) {
            webConfig= pageBridge.c();
            // The fragment is shown only when the bridge fires this callback, and the title bar
            // style is applied then, once the title layout and the fragment exist. webView is
            // taken from the config right away.
            pageBridge.a(new e(){
                @Override
                public void a(){
                        showWebViewFragment();
                        initStatusBar(params.k);
                }
            });
            webView = webConfig.a;
        } else {
            com.alipay.ams.component.f2.b.a("StandardWebActivityTag","onCreate: originalUrl is null");
        }

        titleLayout = findViewById(R.id.title_layout);
        titleView = findViewById(R.id.h5_ll_lv_nav_title);

        View backLayout = findViewById(R.id.h5_lv_nav_back_loading);
        if(backLayout!=null) {
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        // Subclasses that clear statusBarEnabled keep their own window styling.
        if(statusBarEnabled){
            AlipayLog.d("StandardWebActivityTag","setStatusBar...");
            applyStatusBarStyle();
        }

        AlipayLog.d("StandardWebActivityTag", "WebActivity onCreate end");
    }

    public void applyStatusBarStyle(){
        getWindow().getDecorView();
        // dark status bar text on a white status bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.WHITE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AlipayLog.d("StandardWebActivityTag", "Container activity onDestroy.");
        // pageBridge is null when onCreate returned early on an empty URL.
        if (pageBridge != null) {
            pageBridge.f();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // dispatch pause to web
        if (com.alipay.ams.component.a2.a_2.a().b(getWebViewInstanceId(),"pause")) {
            com.alipay.ams.component.a2.a_2.a().a(webView, "pause", null, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // dispatch resume to web
        if (com.alipay.ams.component.a2.a_2.a().b(getWebViewInstanceId(),"resume")) {
            com.alipay.ams.component.a2.a_2.a().a(webView, "resume", null, null);
        }

        // This completes the early return in onCreate: a page without a URL closes as soon as it
        // resumes.
        if(isUrlEmpty()){
            com.alipay.ams.component.f2.b.a("StandardWebActivityTag", "onResume: url is null finish()...");
            this.finish();
        }
    }

    /**
     * With background true, the title is always replaced. With false, it only fills an empty
     * title, so "Pay" is ignored when "Cart" is already shown.
     */
    @Override
    public void a(String title, boolean background) {
        if (titleView != null) {
            if (background) {
                titleView.setText(title);
            } else {
                if (TextUtils.isEmpty(titleView.getText())) {
                    titleView.setText(title);
                }
            }
        }
    }

    /**
     * true sets the title layout GONE and false makes it VISIBLE. Before the bridge callback has
     * added the fragment, the fragment part is only logged.
     */
    @Override
    public void b(boolean showTitleBar) {
        if (titleLayout != null) {
            titleLayout.setVisibility(showTitleBar ? View.GONE : View.VISIBLE);
        }
        if (webViewFragment != null) {
            webViewFragment.a(showTitleBar);
        } else {
            com.alipay.ams.component.f2.b.a("StandardWebActivityTag", "onSetTransparentTitle fragment is null");
        }
    }

    /**
     * back forces the white colour resource. Otherwise -1 leaves the colour unchanged, and since
     * opaque white as an ARGB int is also -1, that colour is skipped too.
     */
    @Override
    public void a(int color, boolean back) {
        if (titleView != null) {
            if (back) {
                titleView.setTextColor(getResources().getColor(R.color.alipay_h5_white));
            } else {
                if (color != -1) {
                    titleView.setTextColor(color);
                }
            }
        }
    }

    /**
     * The config and view references are cleared before finishing. Afterwards getWebViewInstanceId
     * can only use the fragment's view.
     */
    @Override
    public boolean a() {
        clearWebState();
        finish();
        return true;
    }

    public void clearWebState(){
        webConfig=null;
        webView=null;
    }

    /**
     * The url is not used. Only the fragment's e() runs, and nothing happens before the fragment
     * exists.
     */
    @Override
    public void b(String url) {
        if (webViewFragment != null) {
            webViewFragment.e();
        }
    }

    /**
     * Returns the title layout height in pixels, and 0 when there is no title layout or before it
     * has been laid out.
     */
    @Override
    public int b() {
        if (titleLayout != null) {
            return titleLayout.getHeight();
        }
        return 0;
    }

    @Override
    public void a(int progress) {
        if (webViewFragment != null) {
            webViewFragment.a(progress);
        }
    }

    /**
     * The url is not used. Only the fragment's f() runs, and nothing happens before the fragment
     * exists.
     */
    @Override
    public void a(String url) {
        if (webViewFragment != null) {
            webViewFragment.f();
        }
    }

}
