/*
 * Hybrid web activity that opens a page from a launch intent carrying its URL under "url". After
 * the base activity's setup it applies the AndroidBug5497Workaround helper to itself, and it hands
 * page loading to a CustomerWebViewClient.
 */
package com.ca.jalvabex.customer.app.hybrid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebViewClient;

import ca.jalvabex.common.hybrid.CustomerBaseHybridActivity;
import ca.jalvabex.common.ktx.AndroidBug5497Workaround;

import com.ca.jalvabex.customer.app.hybrid.client.CustomerWebViewClient;

public class CommonHybridWebView extends CustomerBaseHybridActivity {
    public CommonHybridWebView() {
        super();
    }

    /**
     * Stores the URL under the "url" key, the same key the three-argument overload uses, and
     * launches from the given context.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, CommonHybridWebView.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument form, but also passes a free-form string under the "extra" key.
     */
    public static void start(Context context, String url, String extra) {
        Intent intent = new Intent(context, CommonHybridWebView.class);
        intent.putExtra("url", url);
        intent.putExtra("extra", extra);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so the workaround acts on the activity once the base setup
        // has run.
        AndroidBug5497Workaround.Companion.assistActivity(this);
    }

    @Override
    protected WebViewClient getWebViewClient() {
        // A new client is built on each call from the base activity's loading delegate, this
        // activity, and the request manager taken from its instrumentation.
        return new CustomerWebViewClient(mLoadingDelegate, this, this.instrumentation.getHBWebRequestManager());
    }

}
