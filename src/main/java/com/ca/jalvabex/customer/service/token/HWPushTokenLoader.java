/*
 * Obtains a Huawei push token on a single background thread. It opens agconnect-services.json from
 * assets, overlays it onto the AGConnect config, reads client/app_id, and requests a token for
 * that id with scope "HCM". Results go to the callback tagged HW_PUSH. A missing stream, an empty
 * token or any exception reports onFail, and every callback runs on the executor thread rather
 * than the caller's.
 */
package com.ca.jalvabex.customer.service.token;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.utils.Logger;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HWPushTokenLoader implements TokenLoader {
    /**
     * Each loader instance has its own single-thread executor, so repeated load calls on one
     * instance run one after another in call order.
     */
    private ExecutorService mSingleExecutor = Executors.newSingleThreadExecutor();

    @Override
    public void load(final Context context, @NonNull final TokenLoaderCallback callback) {
        if (callback == null) {
            return;
        }
        mSingleExecutor.execute(() -> {
            // Try-with-resources closes the asset stream after the overlay, including when a later
            // step throws.
            try (InputStream inputStream = loadPushServiceConfigFromAssets(context)) {
                if (inputStream == null) {
                    callback.onFail(HW_PUSH, LOAD_ERROR_CODE, LOAD_FAIL);
                } else {
                    AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(context);
                    config.overlayWith(inputStream);
                    // The app id is read only after overlayWith has applied the asset file.
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    // getToken blocks the current thread, which here is the executor thread.
                    String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");

                    if (TextUtils.isEmpty(token)) {
                        callback.onFail(HW_PUSH, LOAD_ERROR_CODE, DEVICE_TOKEN_NULL);
                    } else {
                        callback.onLoad(HW_PUSH, token);
                    }
                }
            } catch (Exception ex) {
                Logger.d("tokenLoader", "" + ex.getMessage());
                // The exception message can be null and is passed to onFail unchanged.
                callback.onFail(HW_PUSH, LOAD_ERROR_CODE, ex.getMessage());
            }
        });
    }

    /**
     * A null return makes load report LOAD_FAIL, and a thrown exception is reported with its
     * message. Subclasses can override this to supply the config stream another way.
     */
    protected InputStream loadPushServiceConfigFromAssets(Context context) throws Exception {
        return context.getAssets().open("agconnect-services.json");
    }
}
