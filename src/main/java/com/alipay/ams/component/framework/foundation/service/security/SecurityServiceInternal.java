/*
 * Initializes a device-security SDK once per scene string and collects three values from it: a
 * GAID, a security code and an apdid token, exposed through getters and timer-based polling.
 * Instances are cached per scene, and initStatus moves from UNDO to DOING under a lock, then to
 * DONE when SDK init succeeds or back to UNDO when it fails. initSync runs SDK init on the calling
 * thread, starts the three fetches and waits up to 1800 ms on a latch for their callbacks.
 * initWithCallback runs SDK init on TaskExecutor, starts the fetches only after it succeeds, and
 * merges their results through MultiCallbackMerger. The fetch callbacks fill the value fields and
 * the finish flags that the polling methods read to decide whether to answer at once or keep
 * checking.
 */
package com.alipay.ams.component.framework.foundation.service.security;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.alipaysecuritysdk.common.config.Configuration;
import com.alipay.alipaysecuritysdk.common.model.InitResultListener;
import com.alipay.alipaysecuritysdk.common.model.TokenResult;
import com.alipay.alipaysecuritysdk.face.APDID;
import com.alipay.alipaysecuritysdk.face.APSecuritySdk;
import com.alipay.ams.component.callback.ResultCallback;
import com.alipay.ams.component.executor.TaskExecutor;
import com.alipay.ams.component.framework.security.SecurityServicePollingCallback;
import com.alipay.ams.component.framework.security.SecurityUtil;
import com.alipay.ams.component.log.LogUtil;
import com.alipay.ams.component.merge.MultiCallbackMerger;
import com.alipay.ams.component.param.SecurityInitParam;
import com.alipay.ams.component.report.ErrorReporter;
import com.alipay.ams.component.sdk.AMSBaseConfiguration;
import com.alipay.ams.component.tracker.EventTracker;
import com.alipay.plus.webview.kit.log.AlipayLog;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityServiceInternal {
    public static final String TAG = "SecurityService";
    /**
     * One instance per scene key, so each scene has its own values, finish flags and init
     * lifecycle.
     */
    private static final ConcurrentHashMap<String, SecurityServiceInternal> instances = new ConcurrentHashMap<>();
    private static final String INIT_STATUS_DONE = "DONE";
    private static final String INIT_STATUS_UNDO = "UNDO";
    private static final String INIT_STATUS_DOING = "DOING";
    /**
     * Volatile because it is written on the SDK init thread, which can be a TaskExecutor thread,
     * and read by callers and timer threads in isInitDone.
     */
    private volatile String initStatus = INIT_STATUS_UNDO;
    final private String scene;
    private SecurityInitParam initParam;
    /**
     * Starts empty, and token polling treats an empty value as not yet available.
     */
    private String apdidToken = "";
    private String securityCode;
    private String gaid;
    /**
     * These three flags are set in both the success and the failure branch of their fetch
     * callbacks, so they mean the attempt ended, not that a value was obtained.
     */
    private boolean getSecurityFinish = false;
    private boolean getAdidFinish = false;
    private boolean getApdidTokenFinish = false;

    private SecurityServiceInternal(String scene) {
        this.scene = scene;
    }

    /**
     * 检查是否集成 SecuritySDK
     */
    public static boolean checkSecuritySDKIntegration(AMSBaseConfiguration configuration) {
        // Probes for the SDK class by name. A missing SDK then gives false instead of a linkage
        // error, and SDK_INTEGRATION_ERROR is reported only when a configuration is given.
        try {
            Class.forName("com.alipay.alipaysecuritysdk.face.APSecuritySdk");
            return true;
        } catch (ClassNotFoundException e) {
            LogUtil.error("DeviceMsgInit.checkSecuritySDKIntegration", e);
            if (configuration != null) {
                ErrorReporter.reportError(configuration, "SDK_INTEGRATION_ERROR", "miss security sdk dependent packages", null);
            }
            return false;
        }
    }

    /**
     * The outer lookup avoids locking once an instance exists. The second lookup under the class
     * lock stops two racing threads from creating separate instances for the same scene.
     * ConcurrentHashMap rejects null keys, so a null scene throws.
     */
    public static SecurityServiceInternal getInstance(String scene) {
        if (instances.get(scene) == null) {
            synchronized (SecurityServiceInternal.class) {
                if (instances.get(scene) == null) {
                    instances.put(scene, new SecurityServiceInternal(scene));
                }
            }
        }
        return instances.get(scene);
    }

    /**
     * Requests the apdid token asynchronously and reports through initApdidTokenCallback once. If
     * initToken itself throws, the callback gets false and getApdidTokenFinish stays unchanged.
     */
    private void initApdidTokenFromSDK(SecurityInitParam config, ResultCallback<Boolean> initApdidTokenCallback) {
        if (config == null) {
            EventTracker.create("a3753.b101271.c388193.d513044").addParam("scene", scene)
                    .addParam("errorMessage", "config is null ")
                    .send();
        }
        Map<String, String> tokenParams = new HashMap<>();
        //预留参数定义，目前无参数可传递
        tokenParams.put("tid", "");
        tokenParams.put("userId", "");
        AlipayLog.d(TAG, "#" + scene + "#" +
                "security initSecuritySDKToken() appName: " + config.getAppName());
        // Captured before the call so the listener can report how long the token request took.
        long startTime = System.currentTimeMillis();
        try {
            // The listener may run on another thread. The callback reports true only when the
            // SDK returns a successful result, and apdidToken starts as "" and is only replaced on success.
            APDID.initToken(config.getAppName(), tokenParams, new InitResultListener() {
                @Override
                public void onResult(Boolean resultCode, TokenResult tokenResult, String s) {
                    if (resultCode && tokenResult != null) {
                        apdidToken = tokenResult.apdidToken;
                        LogUtil.info(TAG, "init apdidToken success#" + scene + "#hasValue" + !TextUtils.isEmpty(tokenResult.apdidToken)
                                + "#msg: " + s);
                        long timeCost = System.currentTimeMillis() - startTime;
                        EventTracker.create("a3753.b101271.c388193.d512439").addParam("timeCost", timeCost).send();
                    } else {
                        LogUtil.info(TAG, "init apdidToken failed#" + scene + "#msg: " + s);
                        long timeCost = System.currentTimeMillis() - startTime;
                        EventTracker.create("a3753.b101271.c388189.d513035")
                                .addParam("errorMessage", s)
                                .addParam("timeCost", timeCost)
                                .send();
                    }

                    // Set on both outcomes, so getTokenByPolling stops waiting once any result has
                    // arrived.
                    getApdidTokenFinish = true;
                    initApdidTokenCallback.callback(resultCode && tokenResult != null);
                }
            });
        } catch (Exception e) {
            EventTracker.create("a3753.b101271.c388193.d513044")
                    .addParam("errorMessage", "Exception")
                    .addParam("scene", scene)
                    .send();
            LogUtil.error("SecurityService#initApdidToken failed", e);
            initApdidTokenCallback.callback(false);
        }
    }

    /**
     * Fetches the GAID through SecurityUtil. On failure the gaid field keeps its previous value,
     * which is null until a success, and only the finish flag changes.
     */
    private void initGaid(Context context, ResultCallback<Boolean> initGaidCallback) {
        long startTime = System.currentTimeMillis();
        SecurityUtil.getAdidCode(context, new SecurityUtil.ParamCallback() {
            @Override
            public void onFailed(String msg) {
                getAdidFinish = true;
                EventTracker.create("a3753.b101271.c388193.d513038").setErrorCode("sdk_error_getGaidFailed")
                        .addParam("timeCost", System.currentTimeMillis() - startTime)
                        .addParam("errorMessage", msg).send();
                LogUtil.error("SecurityService#initGaid", msg);
                initGaidCallback.callback(false);
            }

            @Override
            public void onSuccess(String gaid) {
                // The qualified name is needed because the callback parameter shadows the field.
                SecurityServiceInternal.this.gaid = gaid;
                getAdidFinish = true;
                EventTracker.create("a3753.b101271.c388193.d512434")
                        .addParam("timeCost", System.currentTimeMillis() - startTime)
                        .send();
                LogUtil.info(TAG, "init GAID success#" + scene + "#hasValue:" + !TextUtils.isEmpty(SecurityServiceInternal.this.gaid));
                initGaidCallback.callback(true);
            }
        });
    }

    /*
     * 获取SecurityCode
     * */
    private void initSecurityCodeFromSDK(ResultCallback<Boolean> initCodefromSDKfinishCallback) {

        // Same pattern as initGaid: securityCode is assigned only on success, and
        // getSecurityFinish is set on both outcomes before the callback runs.
        SecurityUtil.getSecurityCode(new SecurityUtil.ParamCallback() {
            @Override
            public void onFailed(String msg) {
                getSecurityFinish = true;
                LogUtil.error("SecurityService#initSecurityCode", msg);
                initCodefromSDKfinishCallback.callback(false);
            }

            @Override
            public void onSuccess(String code) {
                SecurityServiceInternal.this.securityCode = code;
                getSecurityFinish = true;
                LogUtil.info(TAG, "init securityCode success#" + scene + "#hasValue:" + !TextUtils.isEmpty(securityCode));
                initCodefromSDKfinishCallback.callback(true);
            }
        });

    }

    /**
     * 初始化环境采集SDK
     *
     * @param beforePayment 是否在支付前，仅用埋点区分使用
     */
    private void initSecuritySDK(boolean beforePayment, Context context, SecurityInitParam config, ResultCallback<Boolean> initSDKCallback) {
        // Moves the blocking SDK init off the caller's thread, so initSDKCallback runs on the
        // executor thread.
        TaskExecutor.execute(() -> {
            initSDKCallback.callback(initSecuritySDK(beforePayment, context, config));
        });
    }

    /**
     * True only after APSecuritySdk configuration and init completed without an exception.
     */
    private boolean isInitDone() {
        return TextUtils.equals(INIT_STATUS_DONE, initStatus);
    }

    private void respEnvData(SecurityServicePollingCallback callback) {
        callback.respEnvInfoWithSecurityCode(getEnvInfoJsonStringWithSecCodeAndGaid());
    }

    private void respTokenValue(SecurityServicePollingCallback callback) {
        callback.respApdidToken(SecurityUtil.getApdidTokenJson(apdidToken));
    }

    public String getApdidToken() {
        return this.apdidToken;
    }

    /*
     *获取SecurityCode  和 GAID
     * */
    public String getEnvInfoJsonStringWithSecCodeAndGaid() {
        JSONObject jsonObject;

        try {

            // Writes "" back into the fields when they are null or empty, so the JSON always
            // carries both keys. For example, securityCode "abc" and gaid null give
            // {"securityCode":"abc","gaid":""} and leave gaid set to "".
            if (TextUtils.isEmpty(securityCode)) securityCode = "";
            if (TextUtils.isEmpty(gaid)) gaid = "";

            jsonObject = new JSONObject();
            jsonObject.put("securityCode", securityCode);
            jsonObject.put("gaid", gaid);

        } catch (JSONException e) {
            LogUtil.error("DeviceMsgInit.getEnvData", e);
            // A JSONException falls back to an empty object, so the method returns "{}" instead of
            // throwing.
            jsonObject = new JSONObject();
        }

        return jsonObject.toString();
    }

    public String getGaid() {
        return this.gaid;
    }

    public String getSecurityCode() {
        return this.securityCode;
    }

    public void getSecurityCodeByPolling(int time, int interval, SecurityServicePollingCallback callback) {
        LogUtil.info(TAG, String.format("#%s#getTokenByPolling: time=%s , interval=%s", scene, time, interval));
        // Answers at once when the security code attempt has ended and either SDK init is not DONE
        // or the GAID attempt has also ended. Otherwise it polls.
        if ((!isInitDone() || getAdidFinish) && getSecurityFinish) {
            respEnvData(callback);
            return;
        }
        // Timer.schedule rejects a period of zero or less, so 0 becomes 1 ms.
        if (interval == 0) {
            interval = 1;
        }
        final Timer timer = new Timer();
        int finalInterval = interval;
        timer.schedule(new TimerTask() {
            // Number of checks allowed. For example, time 1000 and interval 300 give ceil(3.33) =
            // 4 checks, the first one run without delay.
            public int pollingTimes = (int) Math.ceil((double) time / finalInterval);

            @Override
            public void run() {
                // Stops early only when both values are non-empty. Otherwise it answers with
                // whatever is present once the checks run out. With time 0 the count starts at 0,
                // so the first run answers at once.
                if (TextUtils.isEmpty(securityCode) || TextUtils.isEmpty(gaid)) {
                    pollingTimes--;
                    if (pollingTimes <= 0) {
                        respEnvData(callback);
                        timer.cancel();
                    }
                    // Logged on every empty check, including the one that has just cancelled the
                    // timer.
                    AlipayLog.i(TAG, "getEnvInfo times: " + pollingTimes);
                } else {
                    respEnvData(callback);
                    timer.cancel();
                }
            }
        }, 0, interval);
    }

    public void getTokenByPolling(int time, int interval, SecurityServicePollingCallback callback) {
        // Answers immediately when SDK init is not DONE or the token attempt has already ended.
        // Waiting is only needed while a started request is still in flight.
        if (!isInitDone() || getApdidTokenFinish) {
            respTokenValue(callback);
            return;
        }
        if (interval == 0) {
            interval = 1;
        }
        final Timer timer = new Timer();
        int finalInterval = interval;
        timer.schedule(new TimerTask() {
            // Same count rule as getSecurityCodeByPolling: ceil(time / interval) checks.
            public int pollingTimes = (int) Math.ceil((double) time / finalInterval);

            @Override
            public void run() {
                // Only the token is checked, and a non-empty value ends polling on the first run
                // that sees it.
                if (TextUtils.isEmpty(apdidToken)) {
                    pollingTimes--;
                    if (pollingTimes <= 0) {
                        respTokenValue(callback);
                        timer.cancel();
                    }
                    LogUtil.info(TAG, "getTokenByPolling#empty times poll: " + pollingTimes);
                } else {
                    LogUtil.info(TAG, "getTokenByPolling#token times: " + pollingTimes);
                    respTokenValue(callback);
                    timer.cancel();
                }
            }
        }, 0, interval);
    }

    /**
     * Blocking init. Returns true only when SDK init succeeded and all three fetches reported
     * success within 1800 ms. Each early exit returns false before initStatus is touched, so it
     * stays UNDO.
     */
    public boolean initSync(boolean beforePayment, Context context, SecurityInitParam config, AMSBaseConfiguration configuration) {
        try {
            LogUtil.info(TAG, "start init#" + scene + "#status:" + initStatus + "#pre:" + beforePayment);
            if (config == null) {
                return false;
            }
            if (com.alipay.ams.component.config.ConfigUtils.isSecurityFeatureDisabled(configuration)) {
                LogUtil.info(TAG, "SecurityService disableSecurityFeature");
                return false;
            }
            //检查是否集成SDK
            if (!checkSecuritySDKIntegration(configuration)) {
                LogUtil.error("SecurityService#initSecurity", scene + "#not import SDK");
                return false;
            }

            // The check and the set happen under one lock, so only one caller per instance moves
            // the status from UNDO to DOING. Later calls return false, even after a successful
            // init.
            synchronized (this) {
                if (!TextUtils.equals(INIT_STATUS_UNDO, initStatus)) {
                    AlipayLog.i(TAG, "SecurityService has start init");
                    return false;
                }

                initStatus = INIT_STATUS_DOING;
            }
            initParam = config;

            // A one-element array so the anonymous callback can update the combined result. Each
            // report is ANDed in, so a single false makes the result false.
            boolean[] isSecurityComponentsSuccess = {true};
            // The count of 3 matches the three fetches started below, and each fetch reports
            // through componentCallback.
            final CountDownLatch countDownLatch = new CountDownLatch(3);
            ResultCallback componentCallback = new ResultCallback<Boolean>() {
                @Override
                public void callback(Boolean isSuccess) {
                    countDownLatch.countDown();
                    isSecurityComponentsSuccess[0] = isSecurityComponentsSuccess[0] && isSuccess;
                }
            };
            // SDK init runs synchronously here and sets initStatus to DONE or UNDO before the
            // fetches start. The fetches are started whatever this result is.
            boolean isSdkInitSuccess = initSecuritySDK(beforePayment, context, config);
            initGaid(context, componentCallback);
            initSecurityCodeFromSDK(componentCallback);
            initApdidTokenFromSDK(config, componentCallback);
            // Waits at most 1800 ms. If a fetch has not reported by then, await returns false and
            // so does the method, but the fetches continue and may still fill the fields later.
            boolean isLatchCountDowned = countDownLatch.await(1800, TimeUnit.MILLISECONDS);

            return isLatchCountDowned && isSdkInitSuccess && isSecurityComponentsSuccess[0];
        } catch (Exception e) {
            LogUtil.error(TAG, e);
        }
        return false;
    }

    /**
     * Asynchronous init. Each rejection path reports false through initResultCallback and returns,
     * using the same preconditions and UNDO check as initSync.
     */
    public void initWithCallback(boolean beforePayment, Context context, SecurityInitParam config,
                                 AMSBaseConfiguration configuration, ResultCallback<Boolean> initResultCallback) {
        try {
            LogUtil.info(TAG, "start init#" + scene + "#status:" + initStatus + "#pre:" + beforePayment);
            if (config == null) {
                initResultCallback.callback(false);
                return;
            }
            if (com.alipay.ams.component.config.ConfigUtils.isSecurityFeatureDisabled(configuration)) {
                LogUtil.info(TAG, "SecurityService disableSecurityFeature");
                initResultCallback.callback(false);
                return;
            }
            //检查是否集成SDK
            if (!checkSecuritySDKIntegration(configuration)) {
                LogUtil.error("SecurityService#initSecurity", scene + "#not import SDK");
                initResultCallback.callback(false);
                return;
            }

            synchronized (this) {
                if (!TextUtils.equals(INIT_STATUS_UNDO, initStatus)) {
                    AlipayLog.i(TAG, "SecurityService has start init");
                    initResultCallback.callback(false);
                    return;
                }

                initStatus = INIT_STATUS_DOING;
            }
            initParam = config;

            List<String> taskIds = new ArrayList<>();
            taskIds.add("initGaid");
            taskIds.add("initSecurityCodeFromSDK");
            taskIds.add("initApdidTokenFromSDK");
            // Results are keyed by the three task ids above. The listener reports true from
            // onAllComplete and false from onTasksHasError.
            MultiCallbackMerger multiCallbackMerger = new MultiCallbackMerger(taskIds, new MultiCallbackMerger.CompletionListener() {
                @Override
                public void onAllComplete(HashMap<String, Object> results) {
                    initResultCallback.callback(true);
                }

                @Override
                public void onTasksHasError(Throwable throwable) {
                    initResultCallback.callback(false);
                }
            });
            // The three fetches start only inside this callback, so they always run after SDK init
            // has finished on the executor thread.
            initSecuritySDK(beforePayment, context, config, new ResultCallback<Boolean>() {
                @Override
                public void callback(Boolean sdkInitSuccess) {
                    try {
                        if (!sdkInitSuccess) {
                            // On SDK init failure none of the fetches is started, and an Exception
                            // is put into the merger under the key "initWithCallback".
                            multiCallbackMerger.putResult("initWithCallback", new Exception("Init Security SDK failed"));
                            return;
                        }

                        initGaid(context, new ResultCallback<Boolean>() {
                            @Override
                            public void callback(Boolean gaidSuccess) {
                                // Passes the GAID outcome to the merger as reported.
                                multiCallbackMerger.putResult("initGaid", gaidSuccess);
                            }
                        });

                        initSecurityCodeFromSDK(new ResultCallback<Boolean>() {
                            @Override
                            public void callback(Boolean isSuccess) {
                                // Records true for this task whatever isSuccess holds.
                                multiCallbackMerger.putResult("initSecurityCodeFromSDK", true);
                            }
                        });

                        initApdidTokenFromSDK(config, new ResultCallback<Boolean>() {
                            @Override
                            public void callback(Boolean isSucess) {
                                // Records true for this task whatever isSucess holds.
                                multiCallbackMerger.putResult("initApdidTokenFromSDK", true);
                            }
                        });
                    } catch (Exception e) {
                        // An exception while starting the fetches is reported directly as false.
                        LogUtil.error(TAG, e);
                        initResultCallback.callback(false);
                    }
                }
            });

        } catch (Exception e) {
            LogUtil.error(TAG, e);
            initResultCallback.callback(false);
        }
    }

    /**
     * Sends a start event chosen by beforePayment, then configures and initializes APSecuritySdk.
     * Success sets DONE and any failure resets to UNDO, so a later initSync or initWithCallback
     * can pass the UNDO check and try again.
     */
    private boolean initSecuritySDK(boolean beforePayment, Context context, SecurityInitParam config) {
        EventTracker.create(beforePayment ? "a3753.b101271.c388193.d512427" : "a3753.b101271.c388193.d512435").send();
        if (config == null) {
            // A null config also resets the status to UNDO, so the instance is not left stuck in
            // DOING.
            initStatus = INIT_STATUS_UNDO;
            EventTracker.create("a3753.b101271.c388193.d513045")
                    .setLevel(AlipayLog.c.ERROR)
                    .addParam("errorMessage", "securityConfig is null ")
                    .send();
            return false;
        }
        AlipayLog.i(TAG, "security initSecurity param : " + config);
        // Workspace id and app id go into this map, which is passed to
        // Configuration.createConfiguration together with the gateway.
        Map<String, String> config33Container = new HashMap<>();
        config33Container.put("workspaceid", config.getWorkspaceId());
        config33Container.put("appid", config.getAppId());
        try {
            APSecuritySdk
                    .getInstance()
                    .configuration(
                            Configuration.createConfiguration(
                                    config.getGateway(), 0, config33Container, false, "1"))
                    .init(context, config.getAppName(), config.getAppKey());
            // DONE is the state that isInitDone and both polling methods check.
            initStatus = INIT_STATUS_DONE;
            EventTracker.create(beforePayment ? "a3753.b101271.c388193.d512426" : "a3753.b101271.c388193.d512377").send();
            LogUtil.info(TAG, "init securitySDK success#" + scene);
            return true;
        } catch (Exception e) {
            initStatus = INIT_STATUS_UNDO;
            // The error event carries the config's string form as its message.
            String errorMessage = "";
            if (config != null) {
                errorMessage = config.toString();
            }
            EventTracker.create("a3753.b101271.c388193.d513045")
                    .addParam("errorMessage", errorMessage)
                    .send();
            LogUtil.error("SecurityService#initSecuritySDK", e);
            return false;
        }
    }
}
