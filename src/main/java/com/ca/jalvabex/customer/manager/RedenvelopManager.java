/*
 * Asks the server whether a red envelope popup should appear and, when the reply carries data,
 * opens an H5 web page that receives that data. Two requests lead there: a JSON POST to
 * events/trigger naming a scene, and a GET to triggers/{id}. Both send the headers built by
 * RequestUtils and treat an empty or "{}" body as nothing to show. Otherwise they hand the body to
 * gotoNotifyWebActivity before telling the optional listener. Callers share one instance obtained
 * from getInstance.
 */
package com.ca.jalvabex.customer.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.business.h5.H5InteractionWebActivity;
import com.ca.jalvabex.customer.utils.Logger;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.google.gson.Gson;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.builder.GetBuilder;
import com.library.okhttp3.builder.PostStringBuilder;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;

public class RedenvelopManager {

    /**
     * Callback used by both requests; each response leads to exactly one of these two methods, and
     * passing null skips the callback entirely.
     */
    public interface ShowRedenvelopListener {
        /**
         * 请求成功，包含返回数据的处理
         */
        void onSuccessed(String data);

        /**
         * 请求失败，和 request 数据信息UI处理
         */
        void failed();
    }

    private static RedenvelopManager instance;

    /**
     * Created lazily on the first call; the synchronized modifier makes concurrent first calls
     * share one instance. Since the manager has no other fields, sharing it carries no state from
     * one request to the next.
     */
    public static synchronized RedenvelopManager getInstance() {
        if (instance == null) {
            instance = new RedenvelopManager();
        }
        return instance;
    }

    /**
     * The context must be an Activity, because a non-empty reply goes to gotoNotifyWebActivity,
     * which casts it. The type is sent to the server as the scene and is also passed on as the
     * page type.
     */
    public void requestNotify(final Context context, final String type, final ShowRedenvelopListener showRedenvelopListener) {

        String url = FTApplication.getApp().getBaseUrl() + "events/trigger";

        Map<String, String> params = new HashMap<>();
        params.put("scene", type);
        final String json = new Gson().toJson(params);

        PostStringBuilder builder = OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json).url(url);

        builder.headers(RequestUtils.assembleRequestHeaders())
                .build()
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception e, int id, String requestTag) {
                        LogUtils.d("请求红包数据", "请求红包数据----error----:" + e.toString() + "body:" + requestTag);
                        if (showRedenvelopListener != null) {
                            showRedenvelopListener.failed();
                        }
                    }

                    @Override
                    public void onSuccess(String data, Headers headers, int id) {
                        LogUtils.d("请求红包数据", "请求红包数据----body----:" + data);

                        // The test is exact: a body such as "{ }" with a space is neither empty
                        // nor equal to "{}", so it still opens the popup and reports success.
                        if (TextUtils.isEmpty(data) || TextUtils.equals("{}", data)) {
                            if (showRedenvelopListener != null) {
                                showRedenvelopListener.failed();
                            }
                        } else {
                            // The page is started before the listener hears of success. If the
                            // activity was already finishing, no page opens, yet onSuccessed is
                            // still called.
                            gotoNotifyWebActivity(context, data, type);
                            if (showRedenvelopListener != null) {
                                showRedenvelopListener.onSuccessed(data);
                            }
                        }
                    }
                });
    }

    // 请求红包弹窗页面
    public void requestPullNewRedEnvelopes(final Context context, final int triggerId, final ShowRedenvelopListener showRedenvelopListener) {

        // The triggerId is appended as decimal text, so 42 gives the base URL followed by
        // triggers/42. The base URL must end in a slash for the path to join correctly.
        String url = FTApplication.getApp().getBaseUrl() + "triggers/" + triggerId;
        GetBuilder builder = OkHttpUtils.get().url(url);
        builder.headers(RequestUtils.assembleRequestHeaders()).build().execute(new BodyAndHeadersCallback() {

            @Override
            public void onFailed(Exception e, int id, String requestTag) {
                Logger.e("请求红包数据", "拉新红包   --------   请求\"拉新红包\"数据 ---error--- " + requestTag);
                if (showRedenvelopListener != null) {
                    showRedenvelopListener.failed();
                }
            }

            @Override
            public void onSuccess(String data, Headers headers, int id) {
                Logger.e("请求红包数据", "拉新红包   --------   请求\"拉新红包\"数据 --- " + data);
                // Uses the same emptiness test as requestNotify with the branches swapped; the
                // page type is fixed to "AllNewUser" instead of being taken from the caller.
                if (!TextUtils.isEmpty(data) && !TextUtils.equals("{}", data)) {
                    gotoNotifyWebActivity(context, data, "AllNewUser");
                    if (showRedenvelopListener != null) {
                        showRedenvelopListener.onSuccessed(data);
                    }
                } else {
                    if (showRedenvelopListener != null) {
                        showRedenvelopListener.failed();
                    }
                }
            }
        });
    }

    // 弹出弹窗
    public void gotoNotifyWebActivity(Context context, String data, String flag) {

        // The cast throws ClassCastException for a non-Activity context such as the application
        // context, so both request methods need an Activity.
        Activity activity = (Activity) context;
        // A finishing activity gets no popup, and this return does not report back, so callers
        // cannot tell that the page was skipped.
        if (activity.isFinishing()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("KEY_REDENVELOP_DATA_JSON", data);
        // The page URL comes from the app config, not from the reply; the reply JSON travels as a
        // separate extra for the page to read.
        bundle.putString("KEY_H5_WEBVIEW_URL", FTApplication.getConfig().getRedEnvelope());
        bundle.putBoolean("KEY_H5_WEBVIEW_LUCENCY", true);
        bundle.putString("KEY_H5_WEBVIEW_TYPE", flag);

        Intent intent = new Intent(context, H5InteractionWebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // Must come right after startActivity to replace the default transition with the fade pair
        // for this launch.
        activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }
}
