/*
 * Shows the standard web page edge to edge. Before the parent's onCreate runs, it turns off the
 * parent's white status bar styling and sets the window to fullscreen with a transparent status
 * bar and hidden navigation. The back key goes to the web page instead of the parent's back
 * handling. Landscape adds no behaviour of its own.
 */
package com.alipay.plus.webview.render.page;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alipay.plus.webview.kit.log.AlipayLog;
import com.alipay.plus.webview.render.R;

public class FullScreenActivity extends StandardWebActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.alipay_activity_fullscreen_land_popup_layout;
    }

    @Override
    public void onCreate(Bundle bundle){
        // This must be set before super.onCreate, which reads the flag at its end. Otherwise
        // applyStatusBarStyle would replace the system UI flags set below with light-status only.
        statusBarEnabled=false;
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                |View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        super.onCreate(bundle);
        AlipayLog.d("FullLandScreenPopupActivity","FullLandScreenPopupActivity:onCreate()");
    }

    public static class Landscape extends FullScreenActivity{

    }

    @Override
    public void onBackPressed() {
        // Back is forwarded only when a "back" handler is registered for this web view. With none,
        // pressing back does nothing and the activity stays open.
        dispatchBackToWeb();
    }

}
