// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): under the SDK's own (obfuscated) name, which the in-repo Alipay+ webview kit
// (StandardWebActivity) uses as such, com.alipay.ams.component.k2.a_2: the fragment a
// container shows its web page in.
package com.alipay.ams.component.k2;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alipay.ams.component.f1.d;

/** Shows the web view of its holder (an empty frame when there is none) and keeps the page's state. */
public class a_2 extends Fragment {

    private d webConfig;
    private String url;
    private boolean transparentTitle;
    private boolean loading;
    private int progress;

    public d c() {
        return webConfig;
    }

    public void a(d webConfig) {
        this.webConfig = webConfig;
    }

    public void a(String url) {
        this.url = url;
    }

    public void a(boolean transparentTitle) {
        this.transparentTitle = transparentTitle;
    }

    /** A page started loading. */
    public void e() {
        loading = true;
    }

    /** A page finished loading. */
    public void f() {
        loading = false;
    }

    public void a(int progress) {
        this.progress = progress;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (webConfig != null && webConfig.a != null) {
            if (webConfig.a.getParent() instanceof ViewGroup) {
                ((ViewGroup) webConfig.a.getParent()).removeView(webConfig.a);
            }
            if (url != null) {
                webConfig.a.loadUrl(url);
            }
            return webConfig.a;
        }
        return new FrameLayout(inflater.getContext());
    }
}
