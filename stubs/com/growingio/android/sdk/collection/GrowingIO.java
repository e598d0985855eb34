// Stand-in for GrowingIO 2.x (com.growingio.android:vds-android-agent):
// com.growingio.android.sdk.collection.GrowingIO, the agent's entry point.
package com.growingio.android.sdk.collection;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.View;

import org.json.JSONObject;

import java.util.List;

/**
 * The agent sends what it collects to GrowingIO's servers, which this build has no access to.
 * This stand-in keeps the user and variables it is given in memory and only logs the events;
 * nothing leaves the process.
 */
public class GrowingIO {

    private static final String TAG = "GrowingIO";
    private static final GrowingIO INSTANCE = new GrowingIO();

    private volatile Configuration configuration;
    private volatile String userId;
    private volatile JSONObject peopleVariable;
    private volatile JSONObject evar;
    private volatile JSONObject visitor;

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public static GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        INSTANCE.configuration = configuration;
        return INSTANCE;
    }

    public static void trackBanner(View banner, List<String> bannerDescriptions) {
        Log.d(TAG, "banner " + bannerDescriptions);
    }

    public GrowingIO track(String eventName, JSONObject variables) {
        Log.d(TAG, eventName + ":" + variables);
        return this;
    }

    public GrowingIO setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public GrowingIO clearUserId() {
        this.userId = null;
        return this;
    }

    public GrowingIO setPeopleVariable(JSONObject variables) {
        this.peopleVariable = variables;
        return this;
    }

    public GrowingIO setEvar(JSONObject variables) {
        this.evar = variables;
        return this;
    }

    public GrowingIO setVisitor(JSONObject variables) {
        this.visitor = variables;
        return this;
    }

    public GrowingIO setPageName(Activity activity, String name) {
        Log.d(TAG, "page " + name);
        return this;
    }
}
